/*
 * Checks the tabs of the main screen against the stub store. It covers the recommended and nearby
 * lists with their one-time greet buttons, paging to the end and pull-to-refresh, the message list
 * loading on selection and on a mail-update event, rows whose data names no user, and the entries
 * of the personal page. crowd and others set up and count the users that a list pages through, and
 * scrollToEnd drives paging until no load-more footer is left. rows, visible, started, tab and row
 * poll views, assert on intents or look views up, and waitFor is used wherever data arrives later
 * from the store.
 */
package com.telbevel.jiaoyou;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chengren.yueai.R;
import com.telbevel.AppCase;
import com.telbevel.core.BaseListFragment;
import com.telbevel.event.UpDateMailEvent;
import com.telbevel.model.MsgBox;
import com.telbevel.model.Nearby;
import com.telbevel.model.YuanFen;
import com.telbevel.pull.BaseListAdapter;
import com.telbevel.pull.PullRecycler;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TabsTest extends AppCase {

    @Test
    public void recommendedUsersPageGreetOnceAndOpenAProfile() throws Exception {
        Store.User me = store().addUser("我", "0", "30");
        // With me, ten crowd users and a in the store, the first page holds 10 rows and a must be
        // among the rows laid out.
        crowd(10);
        Store.User a = store().addUser("小美", "1", "25");
        MainActivity main = loggedIn(me);
        RecyclerView list = list(main.yuanfenListFragment);
        waitFor(rows(list, 10));
        View row = row(list, a.nickName);
        // The row text joins name, age with 歲, and city, separated by double tabs.
        assertTrue(texts(row).contains("[小美\t\t25歲\t\t台北]"));

        // On the second greet click only a toast says a greeting was already sent, and the button
        // ends unselected.
        row.findViewById(R.id.hello).performClick();
        row.findViewById(R.id.hello).performClick();
        assertEquals(main.getString(R.string.has_hello), ShadowToast.getTextOfLatestToast());
        assertFalse(row.findViewById(R.id.hello).isSelected());
        // After settling, exactly one message from me to a is stored, so the second click sent
        // nothing.
        settle();
        assertEquals(1, store().messages(me.id, a.id).size());

        // A row click opens a's profile with the uid and nickname passed as extras.
        row.performClick();
        Intent open = started(UserInfoActivity.class);
        assertEquals(a.id, open.getStringExtra("uid"));
        assertEquals(a.nickName, open.getStringExtra("nickName"));

        // Paging to the end must show every non-service user except me; with only these users and
        // service accounts in the store, that is 10 crowd users plus a, so 11 rows.
        assertEquals(others(me), scrollToEnd(list));
        // Pull-to-refresh must bring the list back to a first page of 10 rows.
        find(main.yuanfenListFragment.getView(), PullRecycler.class).onRefresh();
        waitFor(rows(list, 10));
    }

    @Test
    public void nearbyShowsDistancesGreetsOnceAndOpensAProfile() throws Exception {
        Store.User me = store().addUser("我", "1", "28");
        // crowd(11) alternates genders 0 and 1 with ages 20 to 30, and the first page still fills
        // to 10 rows.
        crowd(11);
        MainActivity main = loggedIn(me);
        RecyclerView list = list(main.fujinListFragment);
        waitFor(rows(list, 10));
        // The user is taken from the uid that the click passed, and the test then checks that the
        // row showed that user's nickname; the fujin extra marks the nearby list as the source.
        View row = list.getChildAt(0);
        row.performClick();
        Intent open = started(UserInfoActivity.class);
        assertEquals("fujin", open.getStringExtra("fujin"));
        Store.User a = store().user(open.getStringExtra("uid"));
        assertEquals(a.nickName, ((TextView) row.findViewById(R.id.tv_nick)).getText().toString());
        // The content is the age with 歲 and then a distance with one decimal in km, for example
        // 25歲\t\t3.4km.
        assertTrue(((TextView) row.findViewById(R.id.tv_content)).getText().toString()
                .matches(a.age + "歲\t\t\\d+\\.\\dkm"));

        // Here a repeated greet changes the button text to the already-greeted label instead of
        // showing a toast.
        TextView hello = row.findViewById(R.id.hello);
        hello.performClick();
        hello.performClick();
        assertEquals(main.getString(R.string.hashello), hello.getText().toString());
        settle();
        assertEquals(1, store().messages(me.id, a.id).size());

        assertEquals(others(me), scrollToEnd(list));
    }

    @Test
    public void messagesRefreshOnSelectAndOpenTheChat() throws Exception {
        Store.User me = store().addUser("我", "0", "30");
        Store.User a = store().addUser("阿蘭", "1", "26");
        Store.User b = store().addUser("阿珍", "1", "27");
        MainActivity main = loggedIn(me);
        RecyclerView list = list(main.xinxiListFragment);
        // Two greetings reach me while the messages tab is not selected; after settling the list
        // is still empty, so it loads only when the tab is selected.
        settle();
        post(a, "/msg/dazhaohu", "uid", me.id);
        // The short sleep keeps b's greeting newer than a's, which is why b's row comes first.
        Thread.sleep(20);
        post(b, "/msg/dazhaohu", "uid", me.id);
        settle();
        assertEquals(0, list.getAdapter().getItemCount());

        tab(main, 1);
        waitFor(rows(list, 2));
        assertTrue(texts(list.getChildAt(0)).startsWith("[阿珍] [未讀]"));
        View row = row(list, a.nickName);
        row.performClick();
        // Opening a row marks that row read right away.
        assertTrue(texts(row).contains("[已讀]"));
        Intent open = started(ChatActivity.class);
        assertEquals(a.id, open.getStringExtra("uid"));
        assertEquals(a.nickName, open.getStringExtra("nickName"));
        assertNotNull(open.getStringExtra("msgBoxId"));

        // the page's view comes again (as from a back stack), the fragment stays
        main.getSupportFragmentManager().beginTransaction().detach(main.xinxiListFragment).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(main.xinxiListFragment).commitNow();
        // The list is looked up again in the new view and fills back to both rows.
        RecyclerView again = list(main.xinxiListFragment);
        waitFor(rows(again, 2));
        // Once the conversations are deleted in the store, a posted UpDateMailEvent must reload
        // the recreated list to empty.
        store().removeConversations(me.id);
        EventBus.getDefault().post(new UpDateMailEvent());
        waitFor(() -> again.getAdapter().getItemCount() == 0);
    }

    @Test
    public void aRowWithoutItsUserShowsButOpensAndGreetsNobody() throws Exception {
        Store.User me = store().addUser("我", "0", "30");
        store().setUserType(me.id, "3"); // the badges show
        MainActivity main = loggedIn(me);
        settle(); // the lists' first pages have come
        Nearby near = new Nearby();
        near.setIsSayHello("0");
        YuanFen match = new YuanFen();
        match.setIsSayHello("0");
        Object[][] fragmentRow = {{main.fujinListFragment, near}, {main.yuanfenListFragment, match}, {main.xinxiListFragment, new MsgBox()}};
        for (Object[] c : fragmentRow) {
            // mDataList is private in BaseListFragment, so it is reached by reflection and the
            // item is inserted at the front.
            Field data = BaseListFragment.class.getDeclaredField("mDataList");
            data.setAccessible(true);
            ((List<Object>) data.get(c[0])).add(0, c[1]);
            RecyclerView list = list((Fragment) c[0]);
            // The adapter is notified and scrolled to the top, and idling lays out position 0 so
            // that its view holder exists.
            list.getAdapter().notifyDataSetChanged();
            list.scrollToPosition(0);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.findViewHolderForAdapterPosition(0).itemView;
            row.performClick();
            row.findViewById(R.id.hello).performClick();
        }
        settle();
        // No activity was started at all: neither the row clicks nor the greet clicks opened a
        // profile or a chat.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void meShowsTheSavedUserAndOpensEachEntry() throws Exception {
        Store.User me = store().addUser("阿傑", "0", "31");
        // Area 4 and height 178 appear on the page as 台中 and 178cm, while 120 coins and 30 VIP
        // days get their own labels.
        me.area = "4";
        me.height = "178";
        store().setCoins(me.id, 120);
        store().setVip(me.id, 30);
        MainActivity main = loggedIn(me);
        View page = main.tabFragment.getView();
        assertEquals("阿傑\n\n台中\n\n31歲\t\t178cm", ((TextView) page.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("美元 120", ((TextView) page.findViewById(R.id.tv_points)).getText().toString());
        assertEquals("VIP:30", ((TextView) page.findViewById(R.id.tv_vip_days)).getText().toString());
        // The points entry is polled until it shows; the online-service entry is still GONE before
        // tab 3 is selected.
        waitFor(visible(page.findViewById(R.id.wodejifen)));
        settle();
        assertEquals(View.GONE, page.findViewById(R.id.zaixiankefu).getVisibility());

        tab(main, 3);
        waitFor(visible(page.findViewById(R.id.zaixiankefu)));
        // entries and screens are parallel arrays, so the i-th view must start the i-th screen;
        // two pairs of entries open the same screen.
        int[] entries = {R.id.iv_head, R.id.gerenxiangce, R.id.ll_info, R.id.gerenziliao, R.id.wodeaimu, R.id.wodeliwu,
                R.id.wodejifen, R.id.vip_ll, R.id.vip_points, R.id.lianxikefu, R.id.zaixiankefu, R.id.setting};
        Class<?>[] screens = {PhotoActivity.class, PhotoActivity.class, MyInfoActivity.class, MyInfoActivity.class,
                WoDeAiMuActivity.class, GiftActivity.class, JifenZhiActivity.class, PayActivity.class,
                ChargeActivity.class, ContactActivity.class, KefuActivity.class, SettingActivity.class};
        for (int i = 0; i < entries.length; i++) {
            page.findViewById(entries[i]).performClick();
            // started consumes each intent, so the next round sees only the intent of its own
            // click.
            started(screens[i]);
        }
    }

    static void crowd(int n) {
        // Adds n users with no nickname, alternating genders from 0 and ages rising from 20; n=3
        // gives genders 0, 1, 0 and ages 20, 21, 22.
        for (int i = 0; i < n; i++) {
            store().addUser(null, i % 2 == 0 ? "0" : "1", String.valueOf(20 + i));
        }
    }

    static int others(Store.User me) {
        int n = 0;
        // Walks the user ids upward from 100001 and stops at the first id that has no user,
        // counting each user that is not a service account and not me.
        for (int id = 100001; store().user(String.valueOf(id)) != null; id++) {
            if (!store().user(String.valueOf(id)).kefu && id != Integer.parseInt(me.id)) {
                n++;
            }
        }
        return n;
    }

    /** Scrolls to the end, up and down again, until that asks for no further page; returns the rows then. */
    static int scrollToEnd(RecyclerView list) throws Exception {
        final BaseListAdapter adapter = (BaseListAdapter) list.getAdapter();
        Callable<Boolean> loaded = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list counts as loaded when its last item is not the load-more footer.
                return !adapter.isLoadMoreFooter(adapter.getItemCount() - 1);
            }
        };
        // Each round scrolls up a little and then far down, so the list sees a new scroll toward
        // the end and can ask for the next page; after 50 rounds that each wait for loading, the
        // test fails.
        for (int i = 0; i < 50; i++) {
            list.scrollBy(0, -100);
            list.scrollBy(0, 100000);
            if (loaded.call()) {
                return adapter.getItemCount();
            }
            waitFor(loaded);
        }
        throw new AssertionError("paging never stops");
    }

    static Intent started(Class<?> screen) {
        // Consumes the next started intent; a null intent or a different target class fails the
        // test.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void tab(MainActivity main, int i) {
        TabLayout tabs = view(main, R.id.tablayout);
        ((View) tabs.getTabAt(i).getCustomView().getParent()).performClick();
    }

    static Callable<Boolean> rows(final RecyclerView list, final int n) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Ready only once the adapter holds exactly n items and layout has settled with
                // children on screen, so a count above n never matches.
                return list.getAdapter().getItemCount() == n && list.getChildCount() > 0 && !list.isLayoutRequested();
            }
        };
    }

    static Callable<Boolean> visible(final View v) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return v.getVisibility() == View.VISIBLE;
            }
        };
    }

    static View row(RecyclerView list, String nick) {
        // Only attached children are searched, so a row scrolled out of view fails with the texts
        // of the whole list in the message.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(nick)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(nick + " not shown: " + texts(list));
    }

    static RecyclerView list(Fragment fragment) {
        return find(fragment.getView(), RecyclerView.class);
    }
}
