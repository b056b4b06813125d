/*
 * Drives the points form through the app's UI against the test server's Store: points earned from
 * received gifts are exchanged for coins and withdrawn, the ledger pages in, and bad amounts or
 * account choices are turned away before anything is booked. Each test creates its users in the
 * Store and opens the form through pointsForm. It then clicks views and waits on the Callable
 * conditions built by rows, text and shown, because replies arrive asynchronously. Assertions read
 * both the widgets and the Store, so a screen that drifts from the server state fails.
 */
package com.telbevel.jiaoyou;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.telbevel.AppCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class JifenTest extends AppCase {

    @Test
    public void pointsFromGiftsAreExchangedAndWithdrawnAndTheLedgerPages() throws Exception {
        Store.User me = store().addUser("小美", "1", "24");
        Store.User fan = store().addUser("阿德", "0", "30");
        // The fan gets 20 × 136 = 2720 coins, and each of the 20 sends below credits the receiver
        // 136 points, so the form opens at 2720.
        store().setCoins(fan.id, 20 * 136);
        for (int i = 0; i < 20; i++) {
            post(fan, "/Msg/sendgift", "to_uid", me.id, "typeid", "1", "giftCounts", "2");
        }
        JifenZhiActivity form = pointsForm(me);
        EditText amount = view(form, R.id.jifen);
        waitFor(text(amount, "2720"));

        // Exchanging 600 takes the field to 2720 − 600 = 2120 and puts 600 coins on the receiver's
        // account.
        amount.setText("600");
        form.findViewById(R.id.commit).performClick();
        waitFor(text(amount, "2120"));
        assertEquals(600, store().coins(me.id));
        // With rb_weixin chosen the commit is a withdrawal: points drop to 2120 − 500 = 1620, but
        // the coin balance stays at 600.
        form.findViewById(R.id.rb_weixin).performClick();
        amount.setText("500");
        ((EditText) view(form, R.id.zhanghao)).setText("wx-8808");
        ((EditText) view(form, R.id.zhanghaoming)).setText("林小美");
        form.findViewById(R.id.commit).performClick();
        waitFor(text(amount, "1620"));
        assertEquals("submitted", ShadowToast.getTextOfLatestToast());
        assertEquals(600, store().coins(me.id));

        // The ledger lists newest first, so its first three rows are the pending withdrawal, the
        // 600 row and the last gift.
        form.findViewById(R.id.right_text).performClick();
        MingXiActivity ledger = next(MingXiActivity.class);
        final RecyclerView list = find(ledger.findViewById(R.id.fragLayout), RecyclerView.class);
        // The first page holds 20 of the 22 entries, which are 20 gifts, the exchange and the
        // withdrawal.
        waitFor(rows(list, 20));
        String first = texts(list.getChildAt(0)) + texts(list.getChildAt(1)) + texts(list.getChildAt(2));
        assertTrue(first, first.contains("[提現審核中]") && first.contains("[-500]"));
        assertTrue(first, first.contains("[提現成功]") && first.contains("[-600]"));
        assertTrue(first, first.contains("[來自 阿德 2 個]") && first.contains("[+136]"));
        // One scroll to the end loads the last 2 rows; a second scroll finds nothing more, so the
        // "no data" toast comes and the count stays at 22.
        list.scrollBy(0, 100000);
        waitFor(rows(list, 22));
        list.scrollBy(0, 100000);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "no data".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(22, list.getAdapter().getItemCount());
    }

    @Test
    public void theFormKeepsToTheBalanceAndTheAccountAndTheServerToTheMinimum() throws Exception {
        Store.User me = store().addUser("小雯", "1", "22");
        store().setJifen(me.id, 700);
        String points = "{\"perCoin\":1,\"tipnum\":\"500\",\"zsbi\":\"1\",\"bizhong\":\"USD\",\"tip\":\"每次至少提現500積分。\"}";
        store().setData("points", JSON.parseObject(points)); // a reply without the cash ratio
        JifenZhiActivity form;
        // The finally block puts the xjbi value back whether or not opening works, so the requests
        // made later in this test see it.
        try {
            form = pointsForm(me);
            waitFor(text(view(form, R.id.jifen), "700"));
        } finally {
            store().setData("points", JSON.parseObject(points).fluentPut("xjbi", "0.01"));
        }
        EditText amount = view(form, R.id.jifen);

        // 701 is one over the 700 balance; the toast is checked with no wait, so the form rejects
        // it locally without a request.
        amount.setText("701");
        form.findViewById(R.id.commit).performClick();
        assertEquals(form.getString(R.string.jifenbuzutixian), ShadowToast.getTextOfLatestToast());
        // 300 passes the local balance check, so the refusal comes back from the server as the
        // toast waited for below.
        amount.setText("300");
        form.findViewById(R.id.commit).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "at least 500 points".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // With rb_paypal chosen and the account fields never filled, the form stops at the
        // querentixianxinxi toast at once.
        form.findViewById(R.id.rb_paypal).performClick();
        amount.setText("600");
        form.findViewById(R.id.commit).performClick();
        assertEquals(form.getString(R.string.querentixianxinxi), ShadowToast.getTextOfLatestToast());
        // settle lets any stray request finish first, so the unchanged 700 and the empty ledger
        // show that nothing was booked.
        settle();
        assertEquals(700, store().jifen(me.id));
        assertTrue(store().ledger(me.id).isEmpty());
    }

    /**
     * Condition for waitFor: true only while the adapter holds exactly n rows, so more rows than
     * expected also keep it false.
     */
    static Callable<Boolean> rows(final RecyclerView list, final int n) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == n;
            }
        };
    }

    /**
     * Condition that the field's text equals value exactly; the form rewrites this field with the
     * balance, which is how the tests see a reply land.
     */
    static Callable<Boolean> text(final EditText field, final String value) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return field.getText().toString().equals(value);
            }
        };
    }

    static Callable<Boolean> shown(final View v) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return v.getVisibility() == View.VISIBLE;
            }
        };
    }

    /** The points entry of the Me tab, which shows once /Jifen/init allows it. */
    static JifenZhiActivity pointsForm(Store.User me) throws Exception {
        MainActivity main = loggedIn(me);
        // The click has to wait until the entry becomes visible.
        waitFor(shown(main.findViewById(R.id.wodejifen)));
        main.findViewById(R.id.wodejifen).performClick();
        return next(JifenZhiActivity.class);
    }
}
