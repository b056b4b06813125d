/*
 * Drives the chat screen end to end against the server that AppCase starts, using users created in
 * its store. Helpers open a chat from the messages tab, read rendered rows through ChatActivity's
 * static adapter, read stored messages back, and start the push service. Each test sets up
 * accounts, VIP status or coins in the store, acts in the app, and checks both the screen and the
 * store. The static open-chat state is cleared before every test.
 */
package com.telbevel.jiaoyou;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chengren.yueai.R;
import com.telbevel.AppCase;
import com.telbevel.model.Msg;
import com.telbevel.sample.HTML5Activity;
import com.telbevel.socket.CoreService;
import com.telbevel.xml.UserInfoXml;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;

import me.iwf.photopicker.PhotoPickerActivity;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatTest extends AppCase {

    /** The open chat is kept in statics, which outlive a test. */
    @Before
    public void noOpenChat() {
        // Clearing both keeps one test's messages out of the next test's rows and counts.
        ChatActivity.uid = null;
        ChatActivity.listMsg.clear();
    }

    /** The activity the system reports on top of the task (Robolectric keeps no task list). */
    public static void onTop(Class<? extends Activity> activity) {
        // Builds a single task whose top is the given activity and installs it on the shadow
        // ActivityManager, so code asking for running tasks sees that activity in front.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), activity);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    /** Starts the socket service as the system does after MainActivity's startService. */
    public static void startPush(Store.User user) throws Exception {
        // The service is built from the intent the app asked to start and given one start command.
        // The wait ends when the server counts the user as connected.
        Robolectric.buildService(CoreService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        waitFor(() -> store().online(user.id));
    }

    static ActivityController<ChatActivity> nextChat() throws Exception {
        // Waits for the app to ask for ChatActivity, runs it through setup with that intent, then
        // waits until its message list holds at least one entry.
        Intent intent = started(ChatActivity.class);
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        waitFor(() -> !ChatActivity.listMsg.isEmpty());
        return chat;
    }

    /** The messages tab, then the conversation at its top. */
    static ActivityController<ChatActivity> chatFromMessages(MainActivity main) throws Exception {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The recycler is the first child of pullRecycler's first child. Row 0 exists only once
        // the conversation list has been loaded and bound, so the click waits for it.
        RecyclerView list = (RecyclerView) ((ViewGroup) ((ViewGroup) main.xinxiListFragment.getView()
                .findViewById(R.id.pullRecycler)).getChildAt(0)).getChildAt(0);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return nextChat();
    }

    static View row(int position) {
        // A new row view on each call, so it shows the message at that position as the list is
        // now.
        return ChatActivity.adapter.getView(position, null, ChatActivity.lv_chat);
    }

    static String shown(View row, int id) {
        TextView text = row.findViewById(id);
        // Hidden text reads as null, which lets a test tell which side of a row is in use.
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : null;
    }

    /** Waits for the next activity the app starts and checks its class. */
    static Intent started(Class<? extends Activity> expected) throws Exception {
        final Intent[] intent = new Intent[1];
        // Polls the queue of started activities; reading an intent also takes it off the queue.
        waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), intent[0].getComponent().getClassName());
        return intent[0];
    }

    static Store.Msg last(Store.User a, Store.User b) {
        // The store's messages between the two users, newest last; get throws when there are none.
        List<Store.Msg> list = store().messages(a.id, b.id);
        return list.get(list.size() - 1);
    }

    @Test
    public void aVipWritesTextPhotoAndLinkAndLeavingMarksTheConversationRead() throws Exception {
        // b's greeting puts the conversation in a's messages tab; a is made VIP so its texts go
        // through.
        Store.User a = store().addUser("阿明", "0", "30"), b = store().addUser("小雨", "1", "22");
        store().setVip(a.id, 30);
        post(b, "/msg/dazhaohu", "uid", a.id);
        MainActivity main = loggedIn(a);
        ActivityController<ChatActivity> controller = chatFromMessages(main);
        ChatActivity chat = controller.get();
        assertEquals(1, ChatActivity.listMsg.size());
        // The greeting is the only message, shown on the left, and its time shows the first 16
        // characters of its creation date.
        assertEquals(last(a, b).content, shown(row(0), R.id.left_content));
        assertEquals(ChatActivity.listMsg.get(0).getCreateDate().substring(0, 16), shown(row(0), com.utils.R.id.time));

        ((EditText) view(chat, R.id.et_send)).setText("今晚有空嗎");
        chat.findViewById(R.id.send).performClick();
        // The sent text appears on the right at once, before the server has it; the wait then
        // confirms it was stored.
        assertEquals("今晚有空嗎", shown(row(1), R.id.right_content));
        assertNull(shown(row(1), R.id.left_content));
        waitFor(() -> "今晚有空嗎".equals(last(a, b).content));

        ((EditText) view(chat, R.id.et_send)).setText("www.example.com");
        chat.findViewById(R.id.send).performClick();
        // Tapping a sent link opens HTML5Activity with the text as its url.
        row(2).findViewById(R.id.right_content).performClick();
        assertEquals("www.example.com", started(HTML5Activity.class).getStringExtra("url"));
        Msg empty = new Msg(); // one with no content
        empty.setUid(b.id);
        ChatActivity.listMsg.add(empty);
        // Tapping the left text of a message with no content must not throw. The entry is removed
        // afterwards so later counts are unaffected.
        row(3).findViewById(R.id.left_content).performClick();
        ChatActivity.listMsg.remove(empty);

        store().setVip(a.id, 0); // the membership ends while chatting: the server refuses the next text
        ((EditText) view(chat, R.id.et_send)).setText("在嗎");
        chat.findViewById(R.id.send).performClick();
        // The list holds only the greeting and the two earlier texts, so the refused text is not
        // kept, and a failure toast is shown.
        waitFor(() -> ChatActivity.listMsg.size() == 3);
        assertEquals(chat.getString(R.string.fasongshibai), ShadowToast.getTextOfLatestToast());
        // VIP is restored so the photo can be sent.
        store().setVip(a.id, 30);

        // A 64 by 48 PNG in the public pictures folder gives the photo picker one picture to list.
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "me.png");
        picture.getParentFile().mkdirs();
        FileOutputStream png = new FileOutputStream(picture);
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        png.close();
        // Opens the extra panel and then asks for a photo, which first requests permission to read
        // storage.
        chat.findViewById(R.id.add_send).performClick();
        chat.findViewById(R.id.add_photo).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(chat).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Granting the permission and delivering the result makes the chat start the picker for a
        // result.
        chat.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick.intent).setup().get();
        // The picker's list is the first child of its content view; tapping item 0 chooses the
        // picture written above.
        ListView photos = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        photos.performItemClick(null, 0, 0);
        // The picker's result goes back to the chat. The upload ends with a fourth message whose
        // content starts with imageUrl:, shown as an image on the right.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitFor(() -> ChatActivity.listMsg.size() == 4 && ChatActivity.listMsg.get(3).getContent().startsWith("imageUrl:"));
        assertEquals(View.VISIBLE, row(3).findViewById(R.id.right_image).getVisibility());

        store().setVip(b.id, 30);
        post(b, "/msg/xiexin", "uid", a.id, "content", "好啊");
        // After b's message, the server lists a's conversation as unread.
        assertTrue(post(a, "/msg/xinxiang").contains("\"isRead\":\"0\""));
        chat.findViewById(R.id.back_img).performClick();
        // Leaving and destroying the chat must lead the server to mark the conversation read.
        controller.pause().stop().destroy();
        waitFor(() -> post(a, "/msg/xinxiang").contains("\"isRead\":\"1\""));

        chatFromMessages(main);
        // Reopened, the chat lists four messages while the server holds five: the greeting, the
        // three a sent, and b's reply.
        assertEquals(4, ChatActivity.listMsg.size());
        assertEquals(5, store().messages(a.id, b.id).size());
    }

    @Test
    public void theInterceptSendsANonVipToPayButNeverInAKefuChat() throws Exception {
        Store.User a = store().addUser("阿明", "0", "30"), b = store().addUser("小雨", "1", "22");
        post(b, "/msg/dazhaohu", "uid", a.id);
        ChatActivity chat = chatFromMessages(loggedIn(a)).get();
        EditText text = view(chat, R.id.et_send);
        text.setText("在嗎");
        // Without VIP, both a send tap and a reply tap open PayActivity.
        chat.findViewById(R.id.send).performClick();
        started(PayActivity.class);
        chat.findViewById(R.id.reply).performClick();
        started(PayActivity.class);
        settle();
        // After the network settles, the typed text is still in the field and nothing beyond the
        // greeting was stored.
        assertEquals("在嗎", text.getText().toString());
        assertEquals(1, store().messages(a.id, b.id).size());

        Store.User kefu = store().byAccount("kefu01");
        // A chat with the kefu01 account, marked by the kefu extra.
        chat = open(ChatActivity.class, new Intent(chat, ChatActivity.class)
                .putExtra("uid", kefu.id).putExtra("nickName", kefu.nickName).putExtra("kefu", "kefu"));
        settle();
        ((EditText) view(chat, R.id.et_send)).setText("請問怎麼儲值");
        chat.findViewById(R.id.send).performClick();
        waitFor(() -> "請問怎麼儲值".equals(last(a, kefu).content));
        // The text reached the server and no payment screen was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aGiftIsPaidFromCoinsAndTooFewCoinsGoToRecharge() throws Exception {
        Store.User a = store().addUser("小雨", "1", "22"), b = store().addUser("阿明", "0", "30");
        // a has 100 coins; b's greeting opens the conversation.
        store().setCoins(a.id, 100);
        post(b, "/msg/dazhaohu", "uid", a.id);
        ChatActivity chat = chatFromMessages(loggedIn(a)).get();

        chat.findViewById(R.id.songliwu).performClick();
        settle();
        // The dialog opens on one gift costing 68, and a count of 2 makes 136.
        assertEquals("68", ((TextView) dialogView(R.id.jinbishu)).getText().toString());
        ((EditText) dialogView(R.id.liwushu)).setText("2");
        assertEquals("136", ((TextView) dialogView(R.id.jinbishu)).getText().toString());
        dialogView(R.id.dialog_two_btn_sure).performClick();
        // 136 is more than a's 100 coins, so confirming opens ChargeActivity and no coins are
        // taken.
        started(ChargeActivity.class);
        assertEquals(100, store().coins(a.id));

        chat.findViewById(R.id.songliwu).performClick();
        settle();
        dialogView(R.id.dialog_two_btn_sure).performClick();
        waitFor(() -> ChatActivity.listMsg.size() == 2);
        // One gift: 100 - 68 = 32 coins are left for a, b gains 68 points, and the locally saved
        // bean count follows.
        assertEquals(32, store().coins(a.id));
        assertEquals(68, store().jifen(b.id));
        assertEquals("32", UserInfoXml.getBeanCount());
        assertEquals("送出了 X 1 玫瑰", ((TextView) view(chat, R.id.gift_shumu)).getText().toString());
        assertEquals("送出了 1個玫瑰", shown(row(1), R.id.right_gift_name));

        chat.findViewById(R.id.songliwu).performClick();
        settle();
        dialogView(R.id.dialog_two_btn_sure).performClick();
        // Now 32 is below 68, so a toast appears and ChargeActivity opens.
        assertEquals(chat.getString(R.string.jifenbuzu), ShadowToast.getTextOfLatestToast());
        started(ChargeActivity.class);

        // Asking b for a gift adds a right-hand text row and stores a request message.
        chat.findViewById(R.id.add_send).performClick();
        chat.findViewById(R.id.add_liwu).performClick();
        settle();
        dialogView(R.id.dialog_two_btn_sure).performClick();
        assertEquals("您向對方索要了1個玫瑰", shown(row(2), R.id.right_content));
        waitFor(() -> "suoyaoid:1|1".equals(last(a, b).content));
    }

    @Test
    public void aRedPacketIsSentAndClaimedOnce() throws Exception {
        Store.User a = store().addUser("阿明", "0", "30"), b = store().addUser("小雨", "1", "22");
        // a has 200 coins to pay for the packet.
        store().setCoins(a.id, 200);
        post(b, "/msg/dazhaohu", "uid", a.id);
        ChatActivity chat = chatFromMessages(loggedIn(a)).get();
        chat.findViewById(R.id.add_send).performClick();
        chat.findViewById(R.id.add_hongbao).performClick();
        FaHongbaoActivity send = next(FaHongbaoActivity.class);
        ((EditText) view(send, R.id.jine)).setText("30");
        send.findViewById(R.id.fahongbao).performClick();
        waitFor(() -> ChatActivity.listMsg.size() == 2);
        // Entering 30 leaves 134 of 200 coins, so 66 are taken. The stored message carries 66 and
        // the default wish text, and the send screen closes itself.
        assertEquals(134, store().coins(a.id));
        assertEquals("sendhbao:66|0|" + chat.getString(R.string.gongxifacai), last(a, b).content);
        assertTrue(send.isFinishing());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.right_hongbao).getVisibility());

        // Logged in as b, the same conversation shows the packet on the left as not yet claimed.
        chat = chatFromMessages(loggedIn(b)).get();
        View packet = row(1);
        assertEquals(chat.getString(R.string.lingquhongbao), shown(packet, R.id.lingquhongbao));
        packet.findViewById(R.id.left_hongbao).performClick();
        settle();
        // Opening the packet credits b with 66 points and shows the amount in the next screen, and
        // the row switches to its viewed label.
        dialogView(R.id.kai).performClick();
        ChakanHongbaoActivity opened = next(ChakanHongbaoActivity.class);
        assertEquals("美元66", ((TextView) view(opened, R.id.jine)).getText().toString());
        assertEquals(66, store().jifen(b.id));
        assertEquals(chat.getString(R.string.chakanhongbao), shown(row(1), R.id.lingquhongbao));
        // A second claim sent straight to the server with the packet message's audioTime fails,
        // and b's points stay at 66.
        assertTrue(post(b, "/msg/receivehongbao", "to_uid", a.id, "audioTime", last(a, b).audioTime).contains("\"isSucceed\":\"0\""));
        assertEquals(66, store().jifen(b.id));
    }

    @Test
    public void pushesShowTheBannerOnTheMainScreenAndLandInTheOpenChat() throws Exception {
        Store.User a = store().addUser("阿明", "0", "30"), b = store().addUser("小雨", "1", "22");
        // b is VIP so its texts go through. a gets the push service running and the main screen on
        // top.
        store().setVip(b.id, 30);
        MainActivity main = loggedIn(a);
        startPush(a);
        onTop(MainActivity.class);
        post(b, "/msg/xiexin", "uid", a.id, "content", "哈囉");
        View banner = view(main, R.id.yemei);
        // The push shows the banner with sender and text, vibrates for 600 ms and starts main's
        // media player.
        waitFor(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals("小雨: 哈囉", ((TextView) view(main, R.id.yemei_content)).getText().toString());
        assertEquals(600, shadowOf(main.vibrator).getMilliseconds());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(main.mediaPlayer).getState());

        banner.performClick();
        nextChat();
        // With the chat on top, the next push lands in its list instead of the banner.
        onTop(ChatActivity.class);
        assertEquals(1, ChatActivity.listMsg.size());
        post(b, "/msg/xiexin", "uid", a.id, "content", "在忙嗎");
        waitFor(() -> ChatActivity.listMsg.size() == 2);
        assertEquals("在忙嗎", shown(row(1), R.id.left_content));
        String longer = new String(new char[400]).replace('\0', '好'); // more than the 1024 bytes of one read
        // 400 characters of three UTF-8 bytes each make 1200 bytes, and the message must still
        // show whole.
        post(b, "/msg/xiexin", "uid", a.id, "content", longer);
        waitFor(() -> ChatActivity.listMsg.size() == 3);
        assertEquals(longer, shown(row(2), R.id.left_content));

        // A pushed gift request shows as a text and opens the gift dialog with the requested count
        // filled in.
        post(b, "/msg/xiexin", "uid", a.id, "content", "suoyaoid:1|2");
        waitFor(() -> ChatActivity.listMsg.size() == 4);
        assertEquals("對方向您索要了2個玫瑰", shown(row(3), R.id.left_content));
        settle();
        assertEquals("2", ((EditText) dialogView(R.id.liwushu)).getText().toString());
    }
}
