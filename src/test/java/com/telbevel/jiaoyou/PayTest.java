/*
 * Checks what paid features do when purchases go through billing or through other installed pay
 * apps, using the test server's Store for pay failures, orders and balances. PaidBilling replaces
 * an activity's mHelper so purchases succeed at once while consuming still runs the parent's code.
 * install registers packages with the shadow package manager so the app sees them as present, and
 * payFails and ordered are waitFor conditions on the Store. The tests assert that neither VIP
 * status nor coins follow a successful purchase. They also check that purchase buttons route to
 * the installed pay app or to the store page that the otherPayList data names.
 */
package com.telbevel.jiaoyou;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telbevel.AppCase;
import com.telbevel.pay.IabHelper;
import com.telbevel.pay.IabResult;
import com.telbevel.pay.Purchase;
import com.telbevel.utils.PayUtils;
import com.telbevel.xml.PackageInfoXml;
import com.telbevel.xml.UserInfoXml;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PayTest extends AppCase {

    /** Billing set to paid by the test alone: every purchase goes through; consuming still fails as in the stand-in. */
    static class PaidBilling extends IabHelper {
        /**
         * Skus passed to consumeAsync, in call order; the tests compare its toString with a single
         * expected sku.
         */
        final List<String> consumed = new ArrayList<>();

        PaidBilling(Activity activity) {
            super(activity, null);
        }

        @Override
        public void launchPurchaseFlow(Activity act, final String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
            mRequestCode = requestCode;
            // The result is delivered synchronously inside the call, with response code 0 and a
            // fixed order id, so the listener runs before launchPurchaseFlow returns.
            listener.onIabPurchaseFinished(new IabResult(0), new Purchase() {
                @Override
                public String getSku() {
                    return sku;
                }

                @Override
                public String getOrderId() {
                    return "GPA.0001";
                }
            });
        }

        @Override
        public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
            // Records the sku before handing over, so the list shows each consume attempt whatever
            // the parent then does.
            consumed.add(purchase.getSku());
            super.consumeAsync(purchase, listener);
        }
    }

    static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // Registering the package with the shadow package manager makes later package lookups in
        // the same test find it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static Callable<Boolean> payFails(final String uid, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Counts the uid's entries in the Store's pay-failure list, so a wait for count n
                // passes only after exactly n failures for that user.
                return Collections.frequency(store().payFails(), uid) == count;
            }
        };
    }

    static Callable<Boolean> ordered(final String order) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Orders are matched as whole strings of the form uid|n|sku, as the tests build
                // them.
                return store().orders().contains(order);
            }
        };
    }

    @Test
    public void vipIsNeverGrantedByTheBillingStandIn() throws Exception {
        Store.User user = store().addUser("阿強", "0", "28");
        loggedIn(user).findViewById(R.id.vip_ll).performClick();
        PayActivity pay = next(PayActivity.class);
        // settle lets the pay screen's first requests finish before the web view is driven.
        settle();
        pay.showPayWebView(server.baseUrl() + "/pay");
        WebView web = view(pay, R.id.webView);
        // With activity checks on, an intent that no installed app resolves cannot start, so the
        // client returns false for the weixin URL; the checks are switched off again so later
        // clicks start activities as usual.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://pay")); // no app takes it
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        // No billing package is installed yet, so day30 shows the one-button dialog with
        // pay_tip_message instead of buying; idling the main looper lets the dialog appear.
        pay.findViewById(R.id.day30).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pay.getString(R.string.pay_tip_message),
                ((TextView) dialogView(com.utils.R.id.dialog_one_btn_content)).getText().toString());

        // Once com.android.vending is installed, ding30 and FeiDingPayActivity's day90 reach the
        // billing helper, and each adds one pay failure for the user in the Store.
        install("com.android.vending");
        pay.findViewById(R.id.ding30).performClick();
        waitFor(payFails(user.id, 1));
        FeiDingPayActivity feiDing = open(FeiDingPayActivity.class, new Intent());
        feiDing.findViewById(R.id.day90).performClick();
        waitFor(payFails(user.id, 2));

        // With PaidBilling, day30 goes through: the Store records uid|1|v30 and v30 is consumed,
        // yet neither the Store nor UserInfoXml shows VIP afterwards.
        PaidBilling paid = new PaidBilling(pay);
        pay.mHelper = paid;
        pay.findViewById(R.id.day30).performClick();
        waitFor(ordered(user.id + "|1|v30"));
        // settle lets the consume and any follow-up requests finish before state is read.
        settle();
        assertEquals("[v30]", paid.consumed.toString());
        assertFalse(store().vip(user));
        assertFalse(UserInfoXml.getIsMonthly());
        assertNull(UserInfoXml.getVipDayNum());
    }

    @Test
    public void coinsShowTheBalanceAndNoPackIsGranted() throws Exception {
        Store.User user = store().addUser("小芳", "1", "25");
        store().setCoins(user.id, 120);
        MainActivity main = loggedIn(user);
        PackageInfoXml.setPackageInfoParams(null); // the pay apps' list has not come
        main.findViewById(R.id.vip_points).performClick();
        ChargeActivity charge = next(ChargeActivity.class);
        // The balance shown is the 120 set in the Store.
        assertEquals("120", ((TextView) charge.findViewById(R.id.zuanshishu)).getText().toString());

        install("com.android.vending");
        int[] packs = {R.id.zuan300, R.id.zuan600, R.id.zuan1000, R.id.zuan2000, R.id.zuan5000};
        // Each of the five packs, tried through the unchanged helper, adds exactly one pay
        // failure, so the wait for i + 1 checks them one by one.
        for (int i = 0; i < packs.length; i++) {
            charge.findViewById(packs[i]).performClick();
            waitFor(payFails(user.id, i + 1));
        }

        // A paid purchase from zuan600 records uid|3|jb500 and consumes jb500, but the coin
        // balance stays 120 in both the Store and UserInfoXml.
        PaidBilling paid = new PaidBilling(charge);
        charge.mHelper = paid;
        charge.findViewById(R.id.zuan600).performClick();
        waitFor(ordered(user.id + "|3|jb500"));
        settle();
        assertEquals("[jb500]", paid.consumed.toString());
        assertEquals(120, store().coins(user.id));
        assertEquals("120", UserInfoXml.getBeanCount());
    }

    @Test
    public void purchasesGoToThePayAppTheServerNamesOrToItsStorePage() throws Exception {
        // Status 1 with two pay apps of types 2 and 3; the finally block resets the data to status
        // 0 and an empty list so the Store is not left with it.
        store().setData("otherPayList", JSON.parseObject("{\"otherGooglePayStatus\":\"1\",\"payinfolist\":["
                + "{\"type\":\"2\",\"packagename\":\"com.pay.two\",\"activityname\":\"com.pay.two.Vip\",\"activitynamezuan\":\"com.pay.two.Coins\"},"
                + "{\"type\":\"3\",\"packagename\":\"com.pay.three\",\"activityname\":\"com.pay.three.Vip\",\"activitynamezuan\":\"com.pay.three.Coins\"}]}"));
        try {
            MainActivity main = loggedIn(store().addUser("阿德", "0", "33"));
            main.findViewById(R.id.vip_ll).performClick();
            // With neither app installed, the VIP button opens the store page of the type 3 app.
            assertEquals("market://details?id=com.pay.three", next().getDataString());

            // With only com.pay.two installed, the coins button starts its activitynamezuan class
            // and passes this app's package and MainActivity's name as extras.
            install("com.pay.two");
            main.findViewById(R.id.vip_points).performClick();
            Intent other = next();
            assertEquals("com.pay.two.Coins", other.getComponent().getClassName());
            assertEquals("com.chengren.yueai", other.getStringExtra(PayUtils.ZIJIPACKAGE_NAME));
            assertEquals(MainActivity.class.getName(), other.getStringExtra(PayUtils.ZIJI_ACTIVITYNAME));

            // Once com.pay.three is also installed, the VIP button starts its activityname class
            // instead of the store page.
            install("com.pay.three");
            main.findViewById(R.id.vip_ll).performClick();
            assertEquals("com.pay.three.Vip", next().getComponent().getClassName());
        } finally {
            store().setData("otherPayList", JSON.parseObject("{\"otherGooglePayStatus\":\"0\",\"payinfolist\":[]}"));
        }
    }

    /**
     * Pops the next recorded start intent without launching it, so successive calls read the
     * intents in the order they were started.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
