/*
 * Drives the settings screens of a logged-in main screen through Robolectric against the stub
 * store. It covers the sound and vibration toggles and how a PushType 4 broadcast obeys them, then
 * the account-switch grid of saved logins, then the customer-service entries that end in a chat.
 * Each test creates its users in the store, reaches a screen by taps and picks up the screen
 * started next. The helpers settings, push and logIn chain those taps so a test can repeat them,
 * and the main looper is idled after broadcasts and long clicks so queued UI work has run before
 * the assertions.
 */
package com.telbevel.jiaoyou;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.telbevel.AppCase;
import com.telbevel.xml.PlatInfoXml;
import com.telbevel.xml.SetXml;
import com.telbevel.xml.UserInfoXml;

import org.junit.Test;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import stubserver.Store;

import static com.telbevel.jiaoyou.JifenTest.rows;
import static com.telbevel.jiaoyou.ProfileTest.find;
import static com.telbevel.jiaoyou.ProfileTest.fragment;
import static com.telbevel.jiaoyou.ProfileTest.items;
import static com.telbevel.jiaoyou.ProfileTest.row;
import static com.telbevel.jiaoyou.ProfileTest.started;
import static com.telbevel.jiaoyou.ProfileTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppCase {

    @Test
    public void soundAndVibrationTogglesPersistAndThePushesFollowThem() throws Exception {
        MainActivity main = loggedIn(store().addUser("阿明", "0", "30"));
        SettingActivity setting = settings(main);
        // The switch-account entry is GONE here; the second test shows it VISIBLE once two type-3
        // users have logged in.
        assertEquals(View.GONE, setting.findViewById(R.id.qiehuan).getVisibility());
        // Each click flips its setting, and after one click each, both values read back from the
        // saved preferences are false.
        setting.findViewById(R.id.voice_set).performClick();
        setting.findViewById(R.id.shake_set).performClick();
        assertFalse(SetXml.getVoice() || SetXml.getShake());
        // With both off, the push must neither start the player nor vibrate, so the shadow
        // vibrator records 0 ms.
        push(main);
        assertFalse(main.mediaPlayer.isPlaying());
        assertEquals(0, shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        // Settings is reopened to check that the off state was kept: the voice toggle's selected
        // state is rebuilt from what was saved.
        setting = settings(main);
        assertFalse(setting.findViewById(R.id.voice_set).isSelected());
        setting.findViewById(R.id.voice_set).performClick();
        setting.findViewById(R.id.shake_set).performClick();
        // With both turned on again, the same push plays the sound and vibrates for the 600 ms the
        // shadow vibrator records.
        push(main);
        assertTrue(main.mediaPlayer.isPlaying());
        assertEquals(600, shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        ((AudioManager) main.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // The ringer is set to silent before a fresh main screen is built and pushed to; sound is
        // still on in settings, yet that screen must not play.
        MainActivity silent = Robolectric.buildActivity(MainActivity.class).setup().get();
        push(silent);
        assertFalse(silent.mediaPlayer.isPlaying());

        // Exit opens the login screen and finishes settings, so the user is back at login.
        setting.findViewById(R.id.exit).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(setting.isFinishing());
    }

    /**
     * Taps the main screen's setting entry and returns the SettingActivity that entry started.
     */
    private static SettingActivity settings(MainActivity main) throws Exception {
        tab(main, R.id.setting);
        return next(SettingActivity.class);
    }

    private static void push(MainActivity main) {
        // The payload is JSON with PushType 4; idling the main looper afterwards lets the receiver
        // run before the caller checks sound or vibration.
        main.sendBroadcast(new Intent("com.chengren.yueai").putExtra("chengren.yueai", "{\"PushType\":\"4\",\"msg\":\"hi\"}"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchAccountListsTheSavedAccountsLogsInDeletesAndAdds() throws Exception {
        Store.User a = store().addUser("甲", "0", "30"), b = store().addUser("乙", "1", "28");
        b.nickName = ""; // saved without a name: listed by account
        // Both users are type 3 before any login happens.
        store().setUserType(a.id, "3");
        store().setUserType(b.id, "3");
        // Three logins in turn: a through loggedIn, a again with the login form left as prefilled,
        // and then b typed in, leaving b as the current user.
        MainActivity main = loggedIn(a);
        main = logIn(main, null);
        main = logIn(main, b);
        SettingActivity setting = settings(main);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.qiehuan).getVisibility());
        setting.findViewById(R.id.qiehuan).performClick();
        QieHuanActivity qiehuan = next(QieHuanActivity.class);
        final GridView grid = view(qiehuan, R.id.tab_user);
        // a shows its nickname and account on two lines, while b, which has an empty nickname,
        // shows its account alone; a is listed first.
        assertEquals("[甲\n" + a.account + "] [" + b.account + "] ", items(grid));
        // Only b's cell has the current-account marker selected, because b logged in last.
        assertFalse(grid.getAdapter().getView(0, null, grid).findViewById(R.id.dangqian).isSelected());
        assertTrue(grid.getAdapter().getView(1, null, grid).findViewById(R.id.dangqian).isSelected());

        // A long click on b's cell asks whether to delete it; idling lets the confirm dialog
        // appear before its sure button is pressed.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        dialogView(R.id.dialog_two_btn_sure).performClick();
        assertEquals("[甲\n" + a.account + "] ", items(grid));
        // The deletion also drops b from the saved switch list in preferences, not only from the
        // grid.
        assertFalse(PlatInfoXml.getQieHuan().contains(b.account));

        // Clicking a's cell logs in as a and starts a new main screen, and the saved uid and user
        // name become a's.
        grid.performItemClick(null, 0, 0);
        next(MainActivity.class);
        assertEquals(a.id, UserInfoXml.getUID());
        assertEquals(a.account, UserInfoXml.getUserName());

        // Add leaves the grid for the login screen so that another account can be entered.
        qiehuan.findViewById(R.id.add).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    /** Settings → exit → the login screen, with the account typed in (or as prefilled), → a new main screen. */
    private static MainActivity logIn(MainActivity main, Store.User as) throws Exception {
        settings(main).findViewById(R.id.exit).performClick();
        LoginActivity login = next(LoginActivity.class);
        if (as != null) {
            ((EditText) view(login, R.id.et_account)).setText(as.account);
            ((EditText) view(login, R.id.et_pwd)).setText(as.password);
        }
        // The caller must use the returned MainActivity, the one started after this login, in
        // place of its old reference.
        login.findViewById(R.id.login).performClick();
        return next(MainActivity.class);
    }

    @Test
    public void customerServiceShowsMyIdAndTheKefuAccountsThatOpenAKefuChat() throws Exception {
        Store.User me = store().addUser("阿明", "0", "30");
        MainActivity main = loggedIn(me);
        tab(main, R.id.lianxikefu);
        ContactActivity contact = next(ContactActivity.class);
        // The contact screen shows the user-id label followed directly by the user's id.
        assertEquals(contact.getString(R.string.yonghuid) + me.id, ((TextView) view(contact, R.id.tv_uid)).getText().toString());

        ((android.support.v4.view.ViewPager) view(main, R.id.viewpager)).setCurrentItem(3);
        // The personal page's online-service entry is polled until it is visible after the pager
        // selects page 3.
        final View entry = fragment(main, TabFragment.class).getView().findViewById(R.id.zaixiankefu);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return entry.getVisibility() == View.VISIBLE;
            }
        });
        entry.performClick();
        KefuActivity kefu = next(KefuActivity.class);
        RecyclerView list = find(kefu.getWindow().getDecorView(), RecyclerView.class);
        // The first row shows only the service account's name.
        assertEquals("[客服小美] ", texts(row(list, 0)));
        Fragment page = kefu.getSupportFragmentManager().getFragments().get(0); // its view comes again, it stays
        // Detaching and then attaching recreates the page's view while keeping the same fragment,
        // so the list must be found again in the new view and must fill back to one row.
        kefu.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        kefu.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        list = find(page.getView(), RecyclerView.class);
        waitFor(rows(list, 1));
        // A row click starts the chat in kefu mode; ChatActivity's static fields hold that mode
        // and the id of the kefu01 account.
        row(list, 0).performClick();
        next(ChatActivity.class);
        assertEquals("kefu", ChatActivity.kefu);
        assertEquals(store().byAccount("kefu01").id, ChatActivity.uid);
    }
}
