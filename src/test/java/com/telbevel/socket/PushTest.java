/*
 * Tests of the push connection kept by CoreService and of the Firebase message service. Each test
 * starts a logged-in user's socket, then drives the test server's store. A gift sent while the app
 * is in the background must become a notification with no vibration. A dropped or unreachable
 * connection must come back on the heartbeat and clear the saved chat markers. Repeated or sticky
 * starts must not add connector threads, and a Firebase message must only be logged.
 */
package com.telbevel.socket;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;
import com.telbevel.AppCase;
import com.telbevel.jiaoyou.MainActivity;
import com.telbevel.xml.ChatXml;
import com.telbevel.xml.SetXml;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.Store;

import static com.telbevel.jiaoyou.ChatTest.onTop;
import static com.telbevel.jiaoyou.ChatTest.startPush;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppCase {

    @Test
    public void inTheBackgroundAPushPostsANotificationAndTheSettingsSilenceIt() throws Exception {
        Store.User a = store().addUser("阿明", "0", "30"), b = store().addUser("小雨", "1", "22");
        MainActivity main = loggedIn(a);
        startPush(a);
        onTop(MainActivity.class);
        // Shake is off, so the check at the end expects no vibration.
        SetXml.setShake(false);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(main.getPackageName(), 1, null);
        // A cached process importance makes the app count as being in the background, where the
        // test expects a push to become a notification.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        // Gives b enough coins to pay for the gift.
        store().setCoins(b.id, 68);
        post(b, "/msg/sendgift", "to_uid", a.id, "typeid", "1", "giftCounts", "1");
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The push arrives on other threads, so the test polls for the notification.
        waitFor(() -> shadowOf(notifications).size() == 1);
        Notification n = shadowOf(notifications).getNotification(0);
        assertEquals("小雨: [禮物]", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(main.getString(com.chengren.yueai.R.string.liwuxunxi), n.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification opens MainActivity with the sender's uid.
        assertEquals(b.id, shadowOf(n.contentIntent).getSavedIntent().getStringExtra("uid"));
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        settle();
        assertEquals(0, shadowOf(main.vibrator).getMilliseconds());
    }

    @Test
    public void aLostOrUnreachableServerComesBackOnTheHeartbeatAndClearsTheChatMarkers() throws Exception {
        Store.User a = store().addUser("阿明", "0", "30"), b = store().addUser("小雨", "1", "22");
        loggedIn(a);
        startPush(a);
        ChatXml.setContent("x");
        store().drop(a.id);
        // At most 60 rounds; the loop stops once the marker is gone and the server sees a online
        // again.
        for (int i = 0; i < 60 && (ChatXml.getContent("x") != null || !store().online(a.id)); i++) {
            settle(); // heartbeats come every five seconds
        }
        assertNull(ChatXml.getContent("x"));
        assertTrue(store().online(a.id));
        // the next login goes out on the new connection, not on the lost one
        ServiceController<CoreService> service = start(b.id);
        waitFor(() -> store().loggedInOnSocket(b.id));

        // Destroying the service closes its connection, so b goes offline.
        service.destroy();
        waitFor(() -> !store().online(b.id));
        // While sockets are unreachable the start cannot connect. Reachability is restored in
        // finally so that the retries below, and later tests, can connect.
        store().socketsReachable(false);
        try {
            start(b.id);
            settle();
        } finally {
            store().socketsReachable(true);
        }
        // Allows up to 60 rounds for the heartbeat to reconnect b.
        for (int i = 0; i < 60 && !store().online(b.id); i++) {
            settle();
        }
        assertTrue(store().online(b.id));
    }

    @Test
    public void aSecondStartOrAStickyRestartKeepsTheOneConnection() throws Exception {
        Store.User a = store().addUser("阿明", "0", "30");
        loggedIn(a);
        startPush(a);
        // Threads are counted once a's connection is up; a second start and a restart must leave
        // the count unchanged.
        int threads = connectorThreads();
        start(a.id);
        // A null intent is what a sticky service receives when the system restarts it.
        Robolectric.buildService(CoreService.class).create().get().onStartCommand(null, 0, 3);
        settle();
        assertEquals(threads, connectorThreads());
        assertTrue(store().online(a.id));
    }

    /**
     * Starts CoreService for uid with start flags 0 and start id 2.
     */
    private static ServiceController<CoreService> start(String uid) {
        return Robolectric.buildService(CoreService.class,
                new Intent(RuntimeEnvironment.getApplication(), CoreService.class).putExtra("uid", uid)).create().startCommand(0, 2);
    }

    /** The threads that read, write and beat for the socket. */
    private static int connectorThreads() {
        // Counts threads whose current stack has a frame in a nested or anonymous class of
        // Connector. The break makes each thread count once, however many such frames it has.
        int n = 0;
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith(Connector.class.getName() + "$")) {
                    n++;
                    break;
                }
            }
        }
        return n;
    }

    @Test
    public void aFirebaseMessageIsOnlyLogged() {
        Bundle bundle = new Bundle();
        bundle.putString("from", "sender");
        bundle.putString("k", "v");
        bundle.putString("gcm.notification.body", "body");
        // The RemoteMessage here sets "from" aside, turns the gcm.notification.body key into the
        // notification body and keeps k as data.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(bundle));
        List<String> logged = new ArrayList<>();
        // Only error-level entries under the tag TAG are gathered.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAG")) {
            if (item.type == Log.ERROR) {
                logged.add(item.msg);
            }
        }
        assertTrue(logged.containsAll(Arrays.asList("From: sender", "Message data payload: {k=v}", "Message Notification Body: body")));
        // Apart from logging, the message sends no broadcast.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }
}
