/*
 * Tests work around the core screens: the update prompt and its download from both the welcome and
 * main screens, crash files uploaded at the next start, the care questionnaire shown after
 * registration, and payments made for another package. Each test prepares store data or
 * preferences, starts a screen with Robolectric, and then answers dialogs with answer. grantAsked
 * grants the storage permission the download asks for, and installs checks the install intent and
 * the downloaded file.
 */
package com.telbevel.jiaoyou;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSONObject;
import com.telbevel.AppCase;
import com.telbevel.download.MNUtils;
import com.telbevel.sample.WelcomeActivity;
import com.telbevel.utils.PayUtils;
import com.telbevel.xml.UserInfoXml;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpkeepTest extends AppCase {

    @Test
    public void anUpdateIsAskedDownloadedWithProgressAndInstalledThroughTheFileProvider() throws Exception {
        Store.User me = store().addUser("阿凱", "0", "35");
        store().setUserType(me.id, "3");
        JSONObject update = new JSONObject();
        update.put("apk", "yueai-1.0.7.apk");
        // An update entry that names an apk makes the app offer an update; finally clears it so
        // later tests never see it.
        store().setData("update", update);
        try {
            // The saved credentials let the welcome screen log in without the login form.
            UserInfoXml.setUserName(me.account);
            UserInfoXml.setPassword(me.password);
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            // Accepting the update asks for storage permission; once it is granted, the download
            // reaches 100% and installs as yueaiba.apk.
            answer(R.id.dialog_two_btn_sure);
            grantAsked(welcome);
            installs(welcome, "yueaiba.apk");
            assertEquals(100, ((ProgressBar) view(welcome, R.id.progressBar)).getProgress());

            // On a second start, cancelling lets login go on to the main screen, which asks again;
            // the permission is already granted, so no request is checked.
            Robolectric.buildActivity(WelcomeActivity.class).setup();
            answer(R.id.dialog_two_btn_cancel);
            MainActivity main = next(MainActivity.class);
            answer(R.id.dialog_two_btn_sure);
            assertEquals(View.VISIBLE, main.findViewById(R.id.ll_progress).getVisibility());
            // Accepting on the main screen shows its progress panel and installs as yueai.apk.
            installs(main, "yueai.apk");
            assertEquals(100, ((ProgressBar) view(main, R.id.progressBar)).getProgress());
        } finally {
            store().setData("update", null);
        }
    }

    @Test
    public void aCrashIsUploadedAtTheNextStartAndThenDeleted() throws Exception {
        Thread crashing = new Thread(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("crash 4711");
            }
        });
        // An uncaught exception on a plain thread must leave crash.txt in the external files dir;
        // join makes sure the handler has finished first.
        crashing.start();
        crashing.join();
        final File crash = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "crash.txt");
        assertTrue(crash.exists());
        int before = store().errorReports().size();
        // Logging in counts as the next start, and the poll waits until the file has been deleted.
        loggedIn(store().addUser("阿偉", "0", "29"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !crash.exists();
            }
        });
        List<File> reports = store().errorReports();
        // Exactly one new error report was stored, and it holds the exception message.
        assertEquals(before + 1, reports.size());
        assertTrue(new String(Files.readAllBytes(reports.get(before).toPath()), StandardCharsets.UTF_8).contains("crash 4711"));
    }

    @Test
    public void aNewUserIsAskedWhatHeCaresAboutAndEveryDismissalUploads() throws Exception {
        // A registration with nothing filled in leads to the main screen, and after idling the
        // care dialog is found by its DialogCare tag.
        Robolectric.buildActivity(WelcomeActivity.class).create();
        next(RegistActivity.class).findViewById(R.id.regist).performClick();
        MainActivity main = next(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        final DialogCare care = (DialogCare) main.getSupportFragmentManager().findFragmentByTag("DialogCare");
        RecyclerView options = care.getView().findViewById(R.id.recyclerView);
        // Options 0 and 3 are checked; they appear in the upload as 外貌 and 收入.
        options.getChildAt(0).performClick();
        options.getChildAt(3).performClick();
        // Rebinding row 0's holder to option 1 must uncheck it, and rebinding it back to option 0
        // must check it, so the checked state follows the option and not the recycled CheckBox.
        RecyclerView.ViewHolder first = options.getChildViewHolder(options.getChildAt(0));
        ((RecyclerView.Adapter) options.getAdapter()).bindViewHolder(first, 1); // the row recycled for another option
        assertFalse(((CheckBox) first.itemView).isChecked());
        ((RecyclerView.Adapter) options.getAdapter()).bindViewHolder(first, 0);
        assertTrue(((CheckBox) first.itemView).isChecked());
        ((EditText) care.getView().findViewById(R.id.et_other)).setText("興趣相投");
        // The right-hand title button submits the answers.
        care.getView().findViewById(R.id.right_text).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !care.isAdded();
            }
        });
        settle();
        // The upload joins the uid, the labels of the checked options and the free text with |.
        String sent = UserInfoXml.getUID() + "|外貌|收入|興趣相投";
        assertEquals("submit, then the dismissal it causes", 2, Collections.frequency(store().followInfos(), sent));
        assertEquals("thanks", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPaymentForAnotherAppIsHandedBackAndAResultHandedBackIsClaimed() throws Exception {
        Store.User me = store().addUser("阿華", "0", "31");
        MainActivity main = loggedIn(me);
        PackageManager pm = main.getPackageManager();
        // Both pay screens are exported, so another app can start them.
        assertTrue(pm.getActivityInfo(new ComponentName(main, PayActivity.class), 0).exported);
        assertTrue(pm.getActivityInfo(new ComponentName(main, ChargeActivity.class), 0).exported);
        PayTest.install("com.android.vending");
        // The extras name the calling package and the activity to return to.
        Intent caller = new Intent().putExtra(PayUtils.ZIJIPACKAGE_NAME, "com.other.app")
                .putExtra(PayUtils.ZIJI_ACTIVITYNAME, "com.other.app.PayBack");
        // The order count is recorded first, because a purchase made for another app must add no
        // order here.
        int claims = store().orders().size();
        PayActivity pay = open(PayActivity.class, caller);
        // The billing helper is replaced with PayTest's PaidBilling after the screen opens, so the
        // click goes through that helper.
        pay.mHelper = new PayTest.PaidBilling(pay);
        pay.findViewById(R.id.day90).performClick();
        // The 90-day VIP purchase is handed back to the caller's activity as type 1, 90 days,
        // 1000.0 and product v90.
        Intent back = started();
        assertEquals(new ComponentName("com.other.app", "com.other.app.PayBack"), back.getComponent());
        assertEquals(1, back.getIntExtra(PayUtils.TYPE, 0));
        assertEquals(90, back.getIntExtra(PayUtils.COUNTS, 0));
        assertEquals(1000.0, back.getDoubleExtra(PayUtils.MONEY, 0), 0);
        assertEquals("v90", back.getStringExtra(PayUtils.PRODUCTID));

        ChargeActivity charge = open(ChargeActivity.class, caller);
        charge.mHelper = new PayTest.PaidBilling(charge);
        charge.findViewById(R.id.zuan1000).performClick();
        // The 1000-coin charge hands back type 3 with 1500 coins, and the orders in the store stay
        // unchanged.
        Intent coins = started();
        assertEquals(3, coins.getIntExtra(PayUtils.TYPE, 0));
        assertEquals(1500, coins.getIntExtra(PayUtils.COUNTS, 0));
        settle();
        assertEquals(claims, store().orders().size());

        // Passing the returned extras to the main screen makes it claim the purchase as the order
        // me|1|v90, yet me does not become VIP or monthly.
        main.onNewIntent(new Intent(main, MainActivity.class).putExtras(back));
        waitFor(PayTest.ordered(me.id + "|1|v90"));
        settle();
        assertFalse(store().vip(me));
        assertFalse(UserInfoXml.getIsMonthly());
    }

    static Intent started() {
        // Idles the main looper first so that intents posted there have started, then takes the
        // next one, which may be null.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for a new question and answers it with the button. */
    static void answer(final int button) throws Exception {
        // Polls until the latest dialog is showing and contains the button, so an earlier dialog
        // without that button is never clicked.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(button) != null;
            }
        });
        dialogView(button).performClick();
    }

    private static void grantAsked(Activity screen) {
        // The permission request appears as a started intent with the request action, and only
        // write-external-storage may be asked for.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(asked.requestedPermissions));
        // The permission is granted in the shadow application and the result callback is called by
        // hand, because no system dialog answers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    private static void installs(Activity screen, String apk) throws Exception {
        // Expects a view intent with the apk MIME type through the fileProvider authority and a
        // path ending in the apk name, and the file in the cache path must hold the text the stub
        // serves.
        Intent started = nextIntent();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("application/vnd.android.package-archive", started.getType());
        assertEquals("com.chengren.yueai.fileProvider", started.getData().getAuthority());
        assertTrue(started.getData().getPath().endsWith("/" + apk));
        assertEquals("placeholder apk", new String(Files.readAllBytes(new File(MNUtils.getCachePath(screen), apk).toPath()), StandardCharsets.UTF_8));
    }
}
