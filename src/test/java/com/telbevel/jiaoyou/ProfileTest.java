/*
 * Drives the profile screens against the Store: another user's profile with its album, follow,
 * greeting, private message and report; the paged list of follows with its cancel buttons; editing
 * one's own profile through picker dialogs; adding and deleting album photos; and the received and
 * sent gift lists. Each test seeds users in the Store and logs in. It opens a screen from
 * TabFragment through tab or from a list row through row, then acts on views and dialogs and waits
 * on Store or adapter state. started pops the next start intent without launching it, so a test
 * can check where a button leads.
 */
package com.telbevel.jiaoyou;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.telbevel.AppCase;
import com.telbevel.sample.PictureBrowseActivity;
import com.telbevel.sample.YuanfenListFragment;
import com.telbevel.xml.UserInfoXml;
import com.view.HorizontalListView;
import com.view.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import me.iwf.photopicker.PhotoPickerActivity;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppCase {

    @Test
    public void aRowOpensTheProfileWithAlbumFollowGreetingAndReport() throws Exception {
        Store.User her = store().addUser("小花", "1", "26");
        // Age 26 and height 165 feed the expected texts below, and marriage "1" and work "2" come
        // out as the words in the second bracket.
        her.height = "165";
        her.marriage = "1";
        her.work = "2";
        her.monologue = "加我 abcd1234";
        // The two photos give the album two items.
        store().addPhoto(her, png(), "png", false);
        store().addPhoto(her, png(), "png", false);
        final Store.User me = store().addUser("阿明", "0", "30");
        MainActivity main = loggedIn(me);
        // Clicking the first row of YuanfenListFragment's list opens the profile, and the wait
        // covers its reply.
        row(fragment(main, YuanfenListFragment.class).getView(), 0).performClick();
        final UserInfoActivity info = next(UserInfoActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(info.findViewById(R.id.ziliao)).contains("小花");
            }
        });
        // texts joins every text view's content in brackets, so these checks find the blurbs and
        // the has_mingan and chakanlianxifangshi strings wherever they sit.
        String shown = texts(info.getWindow().getDecorView());
        assertTrue(shown, shown.contains("[台北\n\n26歲\t\t165cm] [我是小花,來自台北,26歲,165cm.\n\n未婚,工作：上班族。]"));
        assertTrue(shown, shown.contains("[" + info.getString(R.string.has_mingan) + "]"));
        assertTrue(shown, shown.contains("[" + info.getString(R.string.chakanlianxifangshi) + "]"));

        HorizontalListView album = view(info, R.id.horzontalListView);
        assertEquals(2, album.getAdapter().getCount());
        // Clicking position 1 opens the browser at the second photo, hence 2/2; moving the pager
        // to item 0 updates the index to 1/2.
        album.performItemClick(null, 1, 1);
        PictureBrowseActivity browse = next(PictureBrowseActivity.class);
        ViewPager pager = view(browse, R.id.viewpager);
        assertTrue(pager.getChildAt(0) instanceof PhotoView);
        assertEquals("2/2", ((TextView) view(browse, R.id.index)).getText().toString());
        pager.setCurrentItem(0);
        assertEquals("1/2", ((TextView) view(browse, R.id.index)).getText().toString());

        // Follow and greeting both go to the server; the wait holds until the Store has the follow
        // and at least one message, then the button reads quxiaoaimu.
        info.findViewById(R.id.guanzhu).performClick();
        info.findViewById(R.id.dazhaohu).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return store().follows(me.id, her.id) && !store().messages(me.id, her.id).isEmpty();
            }
        });
        assertEquals(info.getString(R.string.quxiaoaimu), ((TextView) view(info, R.id.guanzhu)).getText().toString());
        // Without a monthly plan, the private message and contact buttons both lead to
        // PayActivity; started takes the intents in order, so each check sees its own click.
        info.findViewById(R.id.sixin).performClick();
        assertEquals(PayActivity.class.getName(), started().getComponent().getClassName());
        info.findViewById(R.id.lianxifangshi).performClick();
        assertEquals(PayActivity.class.getName(), started().getComponent().getClassName());

        // Reporting the same user twice gives jubao_success and then jubao_chongfu, each followed
        // by the nickname.
        info.findViewById(R.id.jubao).performClick();
        ReportActivity report = next(ReportActivity.class);
        report.findViewById(R.id.report).performClick();
        assertEquals(report.getString(R.string.jubao_success) + "小花", ShadowToast.getTextOfLatestToast());
        report.findViewById(R.id.report).performClick();
        assertEquals(report.getString(R.string.jubao_chongfu) + "小花", ShadowToast.getTextOfLatestToast());

        // A second click on the follow button unfollows, and its text goes back to aimu.
        info.findViewById(R.id.guanzhu).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !store().follows(me.id, her.id);
            }
        });
        assertEquals(info.getString(R.string.aimu), ((TextView) view(info, R.id.guanzhu)).getText().toString());

        // As a monthly member, the private message button opens ChatActivity with the uid passed
        // through, even for uid 0 whose profile never loads.
        UserInfoXml.setIsMonthly();
        UserInfoActivity none = open(UserInfoActivity.class, new Intent().putExtra("uid", "0").putExtra("nickName", "無名"));
        settle(); // no such user: the profile never comes
        none.findViewById(R.id.sixin).performClick();
        Intent chat = started();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("0", chat.getStringExtra("uid"));
    }

    @Test
    public void myFollowsArePagedAndTheCancelButtonUnfollowsAndDropsTheRow() throws Exception {
        final Store.User me = store().addUser("阿明", "0", "30");
        // The eleven follows are made in order 0 to 10, and the list shows the latest first, 10
        // per page. Row 0 is therefore fans[10], and the eleventh row only comes after scrolling.
        final Store.User[] fans = new Store.User[11];
        for (int i = 0; i < 11; i++) {
            fans[i] = store().addUser("愛" + i, "1", "25");
            store().follow(me.id, fans[i].id);
        }
        MainActivity main = loggedIn(me);
        tab(main, R.id.wodeaimu);
        WoDeAiMuActivity aimu = next(WoDeAiMuActivity.class);
        final RecyclerView list = find(aimu.getWindow().getDecorView(), RecyclerView.class);
        assertEquals("[愛10] [25歲\t\t] [取消愛慕] ", texts(row(list, 0)));
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, 5000);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 11;
            }
        });
        // Both cancel buttons are taken before either click, so the second acts on fans[9]'s row
        // even though the first removal shifts positions; the wait needs both unfollows in the
        // Store and 11 − 2 = 9 rows.
        list.scrollToPosition(0);
        View cancel0 = row(list, 0).findViewById(R.id.hello), cancel1 = row(list, 1).findViewById(R.id.hello);
        cancel0.performClick();
        cancel1.performClick(); // before the first answer
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 9 && !store().follows(me.id, fans[10].id) && !store().follows(me.id, fans[9].id);
            }
        });
        assertEquals("[愛8] [25歲\t\t] [取消愛慕] ", texts(row(list, 0)));
        // With an expired token the server refuses the unfollow; the toast shows its reply, and
        // after settle the count is still 9.
        UserInfoXml.setToken("expired"); // the server refuses: the row stays
        row(list, 0).findViewById(R.id.hello).performClick();
        waitFor(() -> "please log in".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertEquals(9, list.getAdapter().getItemCount());
        // Clicking the row itself opens that fan's profile, identified by uid.
        row(list, 0).performClick();
        Intent profile = started();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("愛8", store().user(profile.getStringExtra("uid")).nickName);
    }

    @Test
    public void everyRowOfMyProfileTakesItsPickAndTheSaveReadsBack() throws Exception {
        final Store.User me = store().addUser("阿明", "0", "30");
        MainActivity main = loggedIn(me);
        tab(main, R.id.gerenziliao);
        MyInfoActivity my = next(MyInfoActivity.class);
        // type fills the text dialogs for nickname and contact.
        type(my, R.id.ll_nicheng, "大明");
        type(my, R.id.ll_lianxifangshi, "ming@example.com");
        // Each pair is a clickable row and the text view that shows its pick.
        int[][] rows = {{R.id.ll_nianling, R.id.tv_nianling}, {R.id.ll_shengao, R.id.tv_shengao},
                {R.id.ll_tizhong, R.id.tv_tizhong}, {R.id.ll_juzhudi, R.id.tv_juzhudi}, {R.id.ll_xuexing, R.id.tv_xuexing},
                {R.id.ll_shouru, R.id.tv_shouru}, {R.id.ll_xueli, R.id.tv_xueli}, {R.id.ll_gongzuo, R.id.tv_gongzuo},
                {R.id.ll_xiaohai, R.id.tv_xiaohai}, {R.id.ll_hunyin, R.id.tv_hunyin}};
        for (int[] row : rows) {
            my.findViewById(row[0]).performClick();
            // Idling the main looper lets the picker dialog show before its wheel is looked up.
            shadowOf(Looper.getMainLooper()).idle();
            WheelView wheel = dialogView(R.id.dialog_one_wheelview);
            // Index 2 on every wheel; the saved values below show what it maps to: age 20, height
            // 152, weight 42 and "3" for each coded field.
            wheel.setDefaultIndex(2);
            String picked = wheel.getSelectedText();
            dialogView(R.id.dialog_one_wheel_sure).performClick();
            // startsWith leaves room for any text the row adds after the pick.
            assertTrue(picked, ((TextView) view(my, row[1])).getText().toString().startsWith(picked));
        }
        ((EditText) view(my, R.id.et_xuanyan)).setText("喜歡音樂");
        my.findViewById(R.id.baocun).performClick();
        // The wait holds until the monologue is stored; the other fields are then read from the
        // same stored user.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "喜歡音樂".equals(store().user(me.id).monologue);
            }
        });
        Store.User saved = store().user(me.id);
        assertEquals("大明|20|152|42|3|ming@example.com|3|3|3|3|3|3", saved.nickName + "|" + saved.age + "|" + saved.height
                + "|" + saved.weight + "|" + saved.area + "|" + saved.email + "|" + saved.blood + "|" + saved.income
                + "|" + saved.education + "|" + saved.work + "|" + saved.wantBaby + "|" + saved.marriage);
        // After finish, a RESULT_CANCELED from MyInfoActivity still makes TabFragment show the new
        // nickname, area 3's name, age and height.
        settle();
        my.finish();
        shadowOf(main).receiveResult(new Intent(main, MyInfoActivity.class), Activity.RESULT_CANCELED, null);
        assertEquals("[大明\n\n桃園\n\n20歲\t\t152cm] ", texts(fragment(main, TabFragment.class).getView().findViewById(R.id.tv_content)));
    }

    @Test
    public void thePlusTilePicksCompressesAndUploadsAPhotoAndALongPressDeletesOne() throws Exception {
        final Store.User me = store().addUser("阿明", "0", "30");
        // One photo plus the add tile, which sits at position 0, gives the grid two items.
        store().addPhoto(me, png(), "png", false);
        MainActivity main = loggedIn(me);
        tab(main, R.id.gerenxiangce);
        final PhotoActivity photos = next(PhotoActivity.class);
        final GridView grid = view(photos, R.id.photoGv);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter().getCount() == 2;
            }
        });
        // A PNG is written to the public Pictures folder and the read permission granted, so the
        // picker has a file to list when the add tile is clicked.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        java.nio.file.Files.write(new File(pictures, "me.png").toPath(), png());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        grid.performItemClick(null, 0, 0);
        // The picker is started for a result; the test opens it from the recorded intent, picks
        // the first file and hands the picker's result code and intent back to PhotoActivity.
        ShadowActivity.IntentForResult pick = shadowOf(photos).getNextStartedActivityForResult();
        PhotoPickerActivity picker = open(PhotoPickerActivity.class, pick.intent);
        ListView files = find(picker.getWindow().getDecorView(), ListView.class);
        files.performItemClick(null, 0, 0);
        shadowOf(photos).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The upload counts as done once the Store has two photos and the grid three items.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return store().user(me.id).photos.size() == 2 && grid.getAdapter().getCount() == 3;
            }
        });
        // Luban's JPEG, not the PNG picked
        byte[] up = java.nio.file.Files.readAllBytes(store().user(me.id).photos.get(1).file.toPath());
        // Masking with 255 gives each byte's unsigned value, and ff d8 are the first two bytes of
        // any JPEG, its start-of-image marker.
        assertEquals("ffd8", Integer.toHexString(up[0] & 255) + Integer.toHexString(up[1] & 255));

        // Position 1 is the first photo after the add tile, the current avatar; the long-press
        // dialog's first item deletes it.
        final Store.Photo avatar = store().user(me.id).avatar;
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        ((ListView) dialogView(R.id.dialog_two_btn_content)).performItemClick(null, 0, 0);
        // Afterwards the deleted photo is gone and the only remaining photo becomes the avatar.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return store().user(me.id).photos.size() == 1 && grid.getAdapter().getCount() == 2;
            }
        });
        assertFalse(store().user(me.id).photos.contains(avatar));
        assertEquals(store().user(me.id).photos.get(0), store().user(me.id).avatar);
    }

    @Test
    public void myGiftsListReceivedAndSentGiftsByNameWithCounts() throws Exception {
        Store.User me = store().addUser("阿明", "0", "30");
        Store.User a = store().addUser("甲", "1", "22"), b = store().addUser("乙", "1", "23");
        // Received: gift 1 twice from a and once from b, plus gift 3 once; sent: gift 2 five
        // times.
        store().recordGift(a.id, me.id, 1, 2);
        store().recordGift(b.id, me.id, 1, 1);
        store().recordGift(b.id, me.id, 3, 1);
        store().recordGift(me.id, a.id, 2, 5);
        MainActivity main = loggedIn(me);
        tab(main, R.id.wodeliwu);
        GiftActivity gifts = next(GiftActivity.class);
        final GridView received = view(gifts, R.id.shoudaoGrid), sent = view(gifts, R.id.songchuGrid);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return received.getAdapter() != null && sent.getAdapter() != null;
            }
        });
        // Received counts are summed by gift type across senders, 2 + 1 = 3 for type 1.
        assertEquals("[玫瑰*3] [香水*1] ", items(received));
        assertEquals("[巧克力*5] ", items(sent));
        // The sent panel shows first, and clicking shoudao swaps the two panels.
        assertEquals(View.VISIBLE, gifts.findViewById(R.id.rl_songchu).getVisibility());
        gifts.findViewById(R.id.shoudao).performClick();
        assertEquals(View.VISIBLE, gifts.findViewById(R.id.rl_shoudao).getVisibility());
        assertEquals(View.GONE, gifts.findViewById(R.id.rl_songchu).getVisibility());
    }

    /**
     * Builds each item view straight from the adapter with no convertView, so the text is read
     * even if the grid has never laid out; order follows the adapter.
     */
    static String items(GridView grid) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            out.append(texts(grid.getAdapter().getView(i, null, grid)));
        }
        return out.toString();
    }

    /**
     * Clicks a view in the main screen's TabFragment, which opens the matching activity.
     */
    static void tab(MainActivity main, int id) {
        fragment(main, TabFragment.class).getView().findViewById(id).performClick();
    }

    /**
     * Opens the row's text dialog, idles the main looper so it shows, types into the dialog's edit
     * field and confirms.
     */
    static void type(Activity activity, int row, String text) {
        activity.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) dialogView(R.id.dialog_two_btn_content)).setText(text);
        dialogView(R.id.dialog_two_btn_sure).performClick();
    }

    /**
     * An 8×8 RGB image of zeroed pixels encoded as PNG, small but valid for picking and upload.
     */
    static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** The next started activity's intent, without starting it. */
    static Intent started() throws Exception {
        // The array lets the anonymous Callable hand the intent out; polling is needed because the
        // start can come only after an asynchronous reply.
        final Intent[] intent = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return intent[0] != null;
            }
        });
        return intent[0];
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        // Returns the first attached fragment of that type, and fails the test with the class name
        // when there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError(type.getName());
    }

    /** The row at the position of the first list in the view, once it is there. */
    static View row(View root, final int position) throws Exception {
        final RecyclerView list = find(root, RecyclerView.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Measuring and laying out at 480×400 on each poll binds the rows that fit, since
                // findViewHolderForAdapterPosition finds only laid-out rows; a position outside
                // that area is not found.
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 480, 400);
                return list.findViewHolderForAdapterPosition(position) != null;
            }
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
