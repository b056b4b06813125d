/*
 * End-to-end start flows over the test server. The first test registers from a fresh install,
 * passing through the terms page, the age wheel and the nickname dialog. It checks the account the
 * server stored against the one saved locally, then sees a second start log straight in. The
 * second test covers the login screen's empty, wrong and correct password paths. The third points
 * the app at an address that does not answer and checks that the splash stays until a tap retries
 * against the real server.
 */
package com.telbevel.sample;

import android.widget.EditText;
import android.widget.TextView;

import com.chengren.yueai.R;
import com.telbevel.AppCase;
import com.telbevel.jiaoyou.LoginActivity;
import com.telbevel.jiaoyou.MainActivity;
import com.telbevel.jiaoyou.RegistActivity;
import com.telbevel.jiaoyou.RegistXieYiActivity;
import com.telbevel.xml.PlatInfoXml;
import com.telbevel.xml.UserInfoXml;
import com.view.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppCase {

    @Test
    public void freshStartRegistersAndTheNextStartLogsIn() throws Exception {
        // With no saved account, creating the welcome screen leads to registration.
        Robolectric.buildActivity(WelcomeActivity.class).create();
        RegistActivity regist = next(RegistActivity.class);
        // Platform parameters are already fetched by the time the registration screen shows.
        assertNotNull(PlatInfoXml.getParams());

        regist.findViewById(R.id.xieyi).performClick();
        RegistXieYiActivity terms = next(RegistXieYiActivity.class);
        // The terms page is loaded from the server's base URL.
        assertEquals(server.baseUrl() + "/insi.html",
                shadowOf((android.webkit.WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl());

        regist.findViewById(R.id.ll_age).performClick();
        // Runs the posted work so the wheel dialog is showing before its views are looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The wheel's default choice is read before confirming, so it can be compared with the
        // label and with the age the server stores.
        String age = ((WheelView) dialogView(R.id.dialog_one_wheelview)).getSelectedText();
        dialogView(R.id.dialog_one_wheel_sure).performClick();
        // startsWith, because the label may hold more than the bare age.
        assertTrue(((TextView) regist.findViewById(R.id.tv_age)).getText().toString().startsWith(age));
        regist.findViewById(R.id.ll_nickname).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) dialogView(R.id.dialog_two_btn_content)).setText("小雨");
        dialogView(R.id.dialog_two_btn_sure).performClick();
        regist.findViewById(R.id.regist).performClick();
        next(MainActivity.class);

        // The account name saved on the device finds the user the server created, and that user's
        // password must equal the saved one.
        Store.User created = store().byAccount(UserInfoXml.getUserName());
        assertEquals("小雨", created.nickName);
        assertEquals(age, created.age);
        assertEquals(created.password, UserInfoXml.getPassword());
        assertNotNull(PlatInfoXml.getLiWu());

        // A second start with the saved credentials skips both registration and login.
        Robolectric.buildActivity(WelcomeActivity.class).create();
        next(MainActivity.class);
    }

    @Test
    public void loginChecksTheFieldsAndTheCredentials() throws Exception {
        Store.User user = store().addUser("阿明", "0", "30");
        // A saved account with a wrong password sends the welcome screen to the login screen,
        // which shows the saved account.
        UserInfoXml.setUserName(user.account);
        UserInfoXml.setPassword("wrong");
        Robolectric.buildActivity(WelcomeActivity.class).create();
        LoginActivity login = next(LoginActivity.class);
        EditText account = view(login, R.id.et_account);
        EditText password = view(login, R.id.et_pwd);
        assertEquals(user.account, account.getText().toString());

        password.setText("");
        login.findViewById(R.id.login).performClick();
        // With an empty password, the toast shows the account_no_empty string.
        assertEquals(login.getString(R.string.account_no_empty), ShadowToast.getTextOfLatestToast());

        password.setText("wrong");
        login.findViewById(R.id.login).performClick();
        // The server's refusal arrives asynchronously, so the test polls for the toast; no
        // activity may be started after it.
        waitFor(() -> "wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        password.setText(user.password);
        login.findViewById(R.id.login).performClick();
        next(MainActivity.class);
        // The correct password leads to the main screen and saves the server's user id.
        assertEquals(user.id, UserInfoXml.getUID());
    }

    @Test
    public void aServerThatDoesNotAnswerKeepsTheSplashUntilATapRetries() throws Exception {
        // Port 9 on the loopback address, where no server is expected. The finally block restores
        // the real address even if the checks fail, so the tap below and later tests reach the
        // server.
        System.setProperty("yueai.server", "http://127.0.0.1:9");
        WelcomeActivity welcome;
        try {
            welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            settle();
            // Without an answer from the server, the splash starts no other activity.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            System.setProperty("yueai.server", server.baseUrl());
        }
        welcome.findViewById(R.id.mWelcomeImg).performClick();
        next(RegistActivity.class);
    }
}
