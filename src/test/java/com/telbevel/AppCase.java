package com.telbevel;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbevel.jiaoyou.MainActivity;
import com.telbevel.sample.WelcomeActivity;
import com.telbevel.xml.UserInfoXml;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.StubServer;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The app under Robolectric against one stand-in server per run, which the fixed addresses are pointed at. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0, 0);
            System.setProperty("yueai.server", server.baseUrl());
        }
    }

    /**
     * Each test has a new application; the app's preference classes keep the context of the one they first saw,
     * so they are pointed at this test's. Media files play as a short sound, as a device would.
     */
    @Before
    public void freshApplication() throws Exception {
        for (String xml : new String[]{"PackageInfoXml", "PlatInfoXml", "GongGaoXml", "SetXml", "UrlXml", "PayXml",
                "UserInfoXml", "ChatXml"}) {
            Field context = Class.forName("com.telbevel.xml." + xml).getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        }
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(300, 0);
            }
        });
    }

    /** Replies still on their way land in the test that asked for them, not in the next one. */
    @After
    public void drainReplies() throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return OkHttpUtils.CLIENT.dispatcher().runningCallsCount() == 0;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Store store() {
        return server.store();
    }

    /** Runs the main looper (where the network callbacks land) until the condition holds, for ten seconds at most. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** Lets the network answer what the app asked, for what shows no sign of having arrived. */
    public static void settle() throws Exception {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** Waits for the next activity the app starts. */
    public static Intent nextIntent() throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    /** Waits for the next activity the app starts, checks its class and starts it as the system would. */
    public static <T extends Activity> T next(Class<T> expected) throws Exception {
        Intent started = nextIntent();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return open(expected, started);
    }

    public static <T extends Activity> T open(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Starts at the launcher with this account saved, as after an earlier login, and lands on the main screen. */
    protected static MainActivity loggedIn(Store.User user) throws Exception {
        UserInfoXml.setUserName(user.account);
        UserInfoXml.setPassword(user.password);
        Robolectric.buildActivity(WelcomeActivity.class).create();
        return next(MainActivity.class);
    }

    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** A view of the dialog shown last. */
    protected static <T extends View> T dialogView(int id) {
        T view = ShadowDialog.getLatestDialog().findViewById(id);
        assertNotNull(view);
        return view;
    }

    /** What another user's phone sends to the stand-in server; returns its answer. */
    public static String post(Store.User from, String path, String... params) throws Exception {
        StringBuilder body = new StringBuilder("token=" + store().login(from));
        for (int i = 0; i < params.length; i += 2) {
            body.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        OutputStream os = c.getOutputStream();
        os.write(body.toString().getBytes("UTF-8"));
        os.close();
        InputStream in = c.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int n; (n = in.read()) >= 0; ) {
            out.write(n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    /** The first view of this type in the tree. */
    public static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static <T extends View> T view(Activity activity, int id) {
        T view = activity.findViewById(id);
        assertNotNull(view);
        return view;
    }
}
