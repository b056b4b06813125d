/*
 * Sells VIP day packages through in-app billing and reports each purchase to the app's server.
 * setUpData wires the eight package buttons and starts billing setup, which sets iap_is_ok only on
 * success. A click checks that the com.android.vending package exists, then posts a message code
 * 0–7 to iapHandler, which launches the purchase for that entry of skus and remembers it in
 * payFail. mPurchaseFinishedListener then either stores the failure and queries web orders, or
 * reports the purchase through pay, saves it in PayXml and consumes it. mConsumeFinishedListener
 * finally stores the VIP day count.
 */
package com.telbevel.jiaoyou;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.telbevel.core.BaseActivity;
import com.telbevel.model.LoginBean;
import com.telbevel.model.PayBean;
import com.telbevel.pay.IabHelper;
import com.telbevel.pay.IabResult;
import com.telbevel.pay.Purchase;
import com.telbevel.request.RequestUtils;
import com.telbevel.xml.PayXml;
import com.telbevel.xml.PlatInfoXml;
import com.telbevel.xml.Url;
import com.telbevel.xml.UserInfoXml;
import com.utils.DialogUtils;
import com.utils.LogUtil;
import com.utils.TimeUtils;
import com.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class FeiDingPayActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.day30)
    Button day30;
    @BindView(R.id.day90)
    Button day90;
    @BindView(R.id.day180)
    Button day180;
    @BindView(R.id.day365)
    Button day365;
    @BindView(R.id.ding30)
    Button ding30;
    @BindView(R.id.ding90)
    Button ding90;
    @BindView(R.id.ding180)
    Button ding180;
    @BindView(R.id.ding365)
    Button ding365;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.back_img)
    ImageView back_img;

    // Set once the in-app billing setup has succeeded
    private boolean iap_is_ok = false;
    /**
     * Indices 0–3 are the ding packages and 4–7 the day packages, each in 30, 90, 180, 365 day
     * order; the handler launches the index equal to its message code, and both listeners match
     * the returned sku against these same entries.
     */
    private String[] skus = {"fxv30", "fxv90", "fxv180", "fxv365",
                            "v30", "v90", "v180", "v365"};
    /**
     * Created in initData, and disposed and nulled in onDestroy; the handler checks it for null
     * before launching.
     */
    IabHelper mHelper;
    static final int RC_REQUEST = 10001; // request code for the purchase flow
    /**
     * Runs on the looper of the thread that builds the activity. Message code n launches skus[n],
     * but only after billing setup has succeeded and while the helper exists; otherwise the user
     * sees the pay tip dialog.
     */
    Handler iapHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (iap_is_ok && mHelper != null) {
                    // Code 0 is the only subscription launch, and its sku depends on gender;
                    // initView uses the same test to choose the ding30 label.
                    if (!UserInfoXml.getGender()) {
                        mHelper.launchSubscriptionPurchaseFlow(FeiDingPayActivity.this, "fxvn30", RC_REQUEST, mPurchaseFinishedListener);
                    } else {
                        mHelper.launchSubscriptionPurchaseFlow(FeiDingPayActivity.this, skus[0], RC_REQUEST, mPurchaseFinishedListener);}
                    // Kept so that a failure can be stored through setPayFail and priced by
                    // isShowPayWeb.
                    payFail = skus[0];
                } else
                    showMessage(getString(R.string.pay_tip_message));
                break;
                case 1:
                    if (iap_is_ok && mHelper != null) {
                    // Codes 1–7 launch one-time purchases rather than subscriptions, with the same
                    // request code and finish listener.
                    mHelper.launchPurchaseFlow(FeiDingPayActivity.this, skus[1], RC_REQUEST, mPurchaseFinishedListener);
                    payFail = skus[1];
                } else
                    showMessage(getString(R.string.pay_tip_message));
                break;
                case 2:
                    if (iap_is_ok && mHelper != null) {
                    mHelper.launchPurchaseFlow(FeiDingPayActivity.this, skus[2], RC_REQUEST, mPurchaseFinishedListener);
                    payFail = skus[2];
                } else
                    showMessage(getString(R.string.pay_tip_message));
                break;
                case 3:
                    if (iap_is_ok && mHelper != null) {
                    mHelper.launchPurchaseFlow(FeiDingPayActivity.this, skus[3], RC_REQUEST, mPurchaseFinishedListener);
                    payFail = skus[3];
                } else
                    showMessage(getString(R.string.pay_tip_message));
                break;
                case 4:
                    if (iap_is_ok && mHelper != null) {
                    mHelper.launchPurchaseFlow(FeiDingPayActivity.this, skus[4], RC_REQUEST, mPurchaseFinishedListener);
                    payFail = skus[4];
                } else
                    showMessage(getString(R.string.pay_tip_message));
                break;
                case 5:
                    if (iap_is_ok && mHelper != null) {
                    mHelper.launchPurchaseFlow(FeiDingPayActivity.this, skus[5], RC_REQUEST, mPurchaseFinishedListener);
                    payFail = skus[5];
                } else
                    showMessage(getString(R.string.pay_tip_message));
                break;
                case 6:
                    if (iap_is_ok && mHelper != null) {
                    mHelper.launchPurchaseFlow(FeiDingPayActivity.this, skus[6], RC_REQUEST, mPurchaseFinishedListener);
                    payFail = skus[6];
                } else
                    showMessage(getString(R.string.pay_tip_message));
                break;
                case 7:
                    if (iap_is_ok && mHelper != null) {
                    mHelper.launchPurchaseFlow(FeiDingPayActivity.this, skus[7], RC_REQUEST, mPurchaseFinishedListener);
                    payFail = skus[7];
                } else
                    showMessage(getString(R.string.pay_tip_message));
                break;
                default:
                break;
            }
        }
    };


    /**
     * The latest successful purchase; pay sends the backup request only while this is set.
     */
    public Purchase purchaseNew;

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            // On failure, isShowPayWeb queries for a web order, yixiang is called with a listener
            // that ignores its outcome, and the launched sku is stored before returning, so
            // nothing is reported as paid or consumed.
            if (result.isFailure()) {
                // Handle error
                isShowPayWeb();
                RequestUtils.yixiang(new RequestUtils.OnCommonListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFail() {

                    }
                });
                // The stored sku stays until a later successful purchase reaches clearPayFail at
                // the end of this method.
                UserInfoXml.setPayFail(payFail);
                return;
            }
            // Set before pay runs so that pay's backup request can carry this purchase's full
            // text.
            purchaseNew = purchase;
            // The sku checks are separate ifs, but the entries are distinct, so at most one runs.
            // For example, sku v90 (skus[5]) calls pay("90", purchase, "1000", "0"), saves day 90,
            // amount 1000 and ding 0, and consumes the purchase. The ding packages save ding 1
            // instead.
            if (purchase.getSku().equals(skus[0])) {
                pay("30", purchase, "499", "0");
                PayXml.setPayDay("30");
                PayXml.setPayNum("499");
                PayXml.setPayDing("1");
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            }
            // fxvn30 is reported with amount 30 and day 30, but it is never passed to
            // consumeAsync, so mConsumeFinishedListener never sees it.
            if (purchase.getSku().equals("fxvn30")) {
                pay("30", purchase, "30", "0");
                PayXml.setPayDay("30");
                PayXml.setPayNum("30");
                PayXml.setPayDing("0");
            }
            if (purchase.getSku().equals(skus[1])) {
                pay("90", purchase, "1000", "0");
                PayXml.setPayDay("90");
                PayXml.setPayNum("1000");
                PayXml.setPayDing("1");
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            }
            if (purchase.getSku().equals(skus[2])) {
                pay("180", purchase, "1500", "0");
                PayXml.setPayDay("180");
                PayXml.setPayNum("1500");
                PayXml.setPayDing("1");
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            }
            if (purchase.getSku().equals(skus[3])) {
                pay("365", purchase, "2000", "0");
                PayXml.setPayDay("365");
                PayXml.setPayNum("2000");
                PayXml.setPayDing("1");
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            }
            if (purchase.getSku().equals(skus[4])) {
                pay("30", purchase, "499", "0");
                PayXml.setPayDay("30");
                PayXml.setPayNum("499");
                PayXml.setPayDing("0");
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            }
            if (purchase.getSku().equals(skus[5])) {
                pay("90", purchase, "1000", "0");
                PayXml.setPayDay("90");
                PayXml.setPayNum("1000");
                PayXml.setPayDing("0");
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            }
            if (purchase.getSku().equals(skus[6])) {
                pay("180", purchase, "1500", "0");
                PayXml.setPayDay("180");
                PayXml.setPayNum("1500");
                PayXml.setPayDing("0");
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            }
            if (purchase.getSku().equals(skus[7])) {
                pay("365", purchase, "2000", "0");
                PayXml.setPayDay("365");
                PayXml.setPayNum("2000");
                PayXml.setPayDing("0");
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            }
            // Reached on every successful result, including an sku that no branch matches.
            UserInfoXml.clearPayFail();
        }
    };

    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener =
    new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {

            // Only a successful consume acts; a failed one shows nothing and stores no day count.
            // The day count follows the position in skus and is the same for ding and day
            // packages. setIsMonthly runs after any successful consume, whether or not an sku
            // matched.
            if (result.isSuccess()) {
                // successfully consumed, so record the purchased VIP days
                if (purchase.getSku().equals(skus[0])) {
                    showMessage(getString(R.string.pay_success));
                    UserInfoXml.setVipDayNum("30");
                }
                if (purchase.getSku().equals(skus[1])) {
                    showMessage(getString(R.string.pay_success));
                    UserInfoXml.setVipDayNum("90");
                }
                if (purchase.getSku().equals(skus[2])) {
                    showMessage(getString(R.string.pay_success));
                    UserInfoXml.setVipDayNum("180");
                }
                if (purchase.getSku().equals(skus[3])) {
                    showMessage(getString(R.string.pay_success));
                    UserInfoXml.setVipDayNum("365");
                }
                if (purchase.getSku().equals(skus[4])) {
                    showMessage(getString(R.string.pay_success));
                    UserInfoXml.setVipDayNum("30");
                }
                if (purchase.getSku().equals(skus[5])) {
                    showMessage(getString(R.string.pay_success));
                    UserInfoXml.setVipDayNum("90");
                }
                if (purchase.getSku().equals(skus[6])) {
                    showMessage(getString(R.string.pay_success));
                    UserInfoXml.setVipDayNum("180");
                }
                if (purchase.getSku().equals(skus[7])) {
                    showMessage(getString(R.string.pay_success));
                    UserInfoXml.setVipDayNum("365");
                }
                UserInfoXml.setIsMonthly();
            }
        }
    };
    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_pay, -1, 2);
    }

    @Override
    protected void setUpView() {

    }

    @Override
    protected void setUpData() {
        // initView fills the bound views and listeners; initData only starts billing setup, whose
        // result arrives later through its listener.
        initView();
        initData();
    }

    public void initView() {
        title_text.setText(getString(R.string.my_month));
        back_img.setOnClickListener(this);
        day30.setOnClickListener(this);
        day90.setOnClickListener(this);
        day180.setOnClickListener(this);
        day365.setOnClickListener(this);

        ding30.setOnClickListener(this);
        ding90.setOnClickListener(this);
        ding180.setOnClickListener(this);
        ding365.setOnClickListener(this);
        // Same gender test as message code 0, so the ding30 label matches the sku that button
        // launches.
        if (!UserInfoXml.getGender())
        {
            ding30.setText(R.string.dayn30);
        } else {
            ding30.setText(R.string.day30);
        }
    }

    /**
     * Until the setup listener reports success, iap_is_ok stays false and every purchase attempt
     * shows the pay tip instead.
     */
    public void initData() {
        {
            // 初始化inappbilling
            mHelper = new IabHelper(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");

            // enable debug logging (for a production app, set this to false)
            mHelper.enableDebugLogging(false);

            // Start setup. This is asynchronous and the specified listener
            // will be called once setup completes.
            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                public void onIabSetupFinished(IabResult result) {
                    // A failed setup returns here and leaves iap_is_ok false for the life of the
                    // activity, since nothing else sets it.
                    if (!result.isSuccess()) {
                        // Oh noes, there was a problem.
                        return;
                    }
                    iap_is_ok = true;
                }
            });
        }
    }
    @Override
    public void onClick(View v) {
        // day30 to day365 send codes 4–7, and ding30 to ding365 send codes 0–3; the handler maps
        // each code to the skus entry with the same index.
        switch (v.getId()) {
            case R.id.day30:
                // Without the com.android.vending package, no billing flow is attempted and the
                // pay tip is shown.
                if (isAppInstalled(FeiDingPayActivity.this, "com.android.vending")) {
                    // Before the launch is queued, the helper is handed its own stored request
                    // code with result code 0 and no data.
                    mHelper.handleActivityResult(mHelper.mRequestCode, 0, null);
                    // Posting the message rather than launching directly means the launch runs on
                    // a later pass of the message loop.
                    iapHandler.sendEmptyMessage(4);
                } else
                    showMessage(getString(R.string.pay_tip_message));
                break;
            case R.id.day90:
                if (isAppInstalled(FeiDingPayActivity.this, "com.android.vending")) {
                    mHelper.handleActivityResult(mHelper.mRequestCode, 0, null);
                    iapHandler.sendEmptyMessage(5);
                } else
                    showMessage(getString(R.string.pay_tip_message));
                break;
            case R.id.day180:
                if (isAppInstalled(FeiDingPayActivity.this, "com.android.vending")) {
                    mHelper.handleActivityResult(mHelper.mRequestCode, 0, null);
                    iapHandler.sendEmptyMessage(6);
                } else
                    showMessage(getString(R.string.pay_tip_message));
                break;
            case R.id.day365:
                if (isAppInstalled(FeiDingPayActivity.this, "com.android.vending")) {
                    mHelper.handleActivityResult(mHelper.mRequestCode, 0, null);
                iapHandler.sendEmptyMessage(7);
                } else
                    showMessage(getString(R.string.pay_tip_message));
                break;
            case R.id.ding30:
                if (isAppInstalled(FeiDingPayActivity.this, "com.android.vending")) {
                    mHelper.handleActivityResult(mHelper.mRequestCode, 0, null);
                iapHandler.sendEmptyMessage(0);
                } else
                    showMessage(getString(R.string.pay_tip_message));
                break;
            case R.id.ding90:
                if (isAppInstalled(FeiDingPayActivity.this, "com.android.vending")) {
                    mHelper.handleActivityResult(mHelper.mRequestCode, 0, null);
                    iapHandler.sendEmptyMessage(1);
                } else
                    showMessage(getString(R.string.pay_tip_message));
                break;
            case R.id.ding180:
                if (isAppInstalled(FeiDingPayActivity.this, "com.android.vending")) {
                    mHelper.handleActivityResult(mHelper.mRequestCode, 0, null);
                    iapHandler.sendEmptyMessage(2);
                } else
                    showMessage(getString(R.string.pay_tip_message));
                break;
            case R.id.ding365:
                if (isAppInstalled(FeiDingPayActivity.this, "com.android.vending")) {
                    mHelper.handleActivityResult(mHelper.mRequestCode, 0, null);
                iapHandler.sendEmptyMessage(3);
                } else
                    showMessage(getString(R.string.pay_tip_message));
                break;
        }
    }
    String type = "1";
    String toUid = "0";
    /**
     * Reports a purchase in up to two requests: a backup call that also carries purchaseNew's
     * text, then the main buyService call behind a loading dialog. Every caller in the finish
     * listener passes status "0".
     */
    public void pay(String days, Purchase purchase, String money, String status) {
        // The backup call is skipped when purchaseNew is null, and its listener ignores the
        // outcome.
        if(purchaseNew != null && purchase.toString() != null)
        {
            RequestUtils.buyServiceBeiFen(
                    "1",
                    null,
                    UserInfoXml.getUID(),
                    days,
                    money,
                    purchase.getOrderId(),
                    TimeUtils.getTime(System.currentTimeMillis()),
                    status,
                    purchase.getSku(),
                    purchase.getToken(),
                    purchase.getPackageName(),
                    purchaseNew.toString(),
                    new RequestUtils.OnCommonListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFail() {

                    }
                });
        }

        // The dialog is dismissed in both callbacks, and both refresh the profile through
        // getMyInfo.
        dialog = DialogUtils.showLoadingDialog(FeiDingPayActivity.this);
        RequestUtils.buyService(
                "1",
                null,
                UserInfoXml.getUID(),
                days,
                money,
                purchase.getOrderId(),
                TimeUtils.getTime(System.currentTimeMillis()),
                status,
                purchase.getSku(),
                purchase.getToken(),
                purchase.getPackageName(),
                new RequestUtils.OnCommonListener() {
                    @Override
                    public void onSuccess() {
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                        ToastUtils.showShortToast(FeiDingPayActivity.this, getString(R.string.pay_success));
                        // On success the user is marked monthly and the PayXml record is cleared;
                        // on failure that record is kept.
                        UserInfoXml.setIsMonthly();
                        getMyInfo();
                        PayXml.clearPayInfo();
                    }

                    @Override
                    public void onFail() {
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                        getMyInfo();
                    }
                });
    }
    /**
     * Sends buyService with a fixed order id, sku, token and package name instead of a real
     * purchase. days here is the field set by isShowPayWeb, so it is null until that method has
     * assigned it.
     */
    public void payTest(String tag, String money, String status) {
        dialog = DialogUtils.showLoadingDialog(FeiDingPayActivity.this);
        RequestUtils.buyService(
                "1",
                null,
                UserInfoXml.getUID(),
                days,
                money,
                "GPA.123455",
                TimeUtils.getTime(System.currentTimeMillis()),
                status,
                "v30",
                "token",
                "com.yuehui",
                new RequestUtils.OnCommonListener() {
                    @Override
                    public void onSuccess() {
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                        ToastUtils.showShortToast(FeiDingPayActivity.this, getString(R.string.pay_success));
                        UserInfoXml.setIsMonthly();
                        getMyInfo();
                    }

                    @Override
                    public void onFail() {
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                        getMyInfo();
                    }
                });
    }
    /**
     * 获取我的信息 最新获取信息
     * token
     * platformInfo
     */
    public void getMyInfo() {
        // Posts the token and platform info, parses the body as a LoginBean, and saves its user
        // when one is present. An empty body yields null, which onResponse ignores, and network
        // errors are only logged.
        OkHttpUtils
                .post()
                .url(Url.GET_MY_INFO)
                .addParams("token", UserInfoXml.getToken())
                .addParams("platformInfo", UserInfoXml.getPlatformInfo())
                .build()
                .execute(new Callback<LoginBean>() {

                    @Override
                    public LoginBean parseNetworkResponse(Response response, int id) throws Exception {
                        String jsonString = response.body().string();
                        LogUtil.e("TAG", "myInfo" + jsonString.toString());
                        if (!TextUtils.isEmpty(jsonString)) {
                            // fastjson maps the JSON fields onto LoginBean; a body that is not
                            // valid JSON throws out of this method into the callback's error path.
                            LoginBean showMessageBean = JSON.parseObject(jsonString, LoginBean.class);
                            return showMessageBean;
                        } else {
                            return null;
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("TAG", "e" + e.toString());
                    }

                    @Override
                    public void onResponse(LoginBean response, int id) {
                        if (response != null) {
                            LogUtil.e("TAG", response.toString());
                            if (response.getUser() != null) {
                                UserInfoXml.setUser(response.getUser());
                            }
                            if (response.getUser() != null) {
                                response.getUser().getListImage();
                            }
                        }
                    }
                });
    }

    /**
     * The billing helper gets the first claim on every result; only results it does not handle
     * reach the base class.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing and nulling the helper makes the handler's null check refuse any later launch.
        if (mHelper != null) mHelper.dispose();
        mHelper = null;
    }

    /**
     * Shows a single-button dialog titled with the pay tip text, with a confirm button and no
     * listener attached.
     */
    private void showMessage(String message){
        DialogUtils.showSingleBtnDialog(getSupportFragmentManager(),
                getString(R.string.pay_tip),
                message,
                getString(R.string.sure),
                true, null);
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed; that leaves
     * packageInfo null, so the method returns false after printing the stack trace.
     */
    private boolean isAppInstalled(Context context, String pkgName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }
    /**
     * 订阅失败后，判断是否有web订单
     */
    String money;
    /**
     * Written by isShowPayWeb and read by payTest.
     */
    String days;
    /**
     * The sku of the most recent launch, set by iapHandler and read after a failure.
     */
    String payFail;
    /**
     * Prices the failed sku only for skus[0] to skus[3]; for example, fxv90 gives money 1000 and
     * days 90. Any other value, or null, keeps the previous money and days. The web-order query
     * runs in every case.
     */
    public void isShowPayWeb() {
        if(payFail != null) {
            if (payFail.equals(skus[0])) {
                money = "499";
                days = "30";
            }
            if (payFail.equals(skus[1])) {
                money = "1000";
                days = "90";
            }
            if (payFail.equals(skus[2])) {
                money = "1500";
                days = "180";
            }
            if (payFail.equals(skus[3])) {
                money = "2000";
                days = "365";
            }
        }
        OkHttpUtils
                .post()
                .url(Url.PAY_WEB)
                .addParams("platformInfo", PlatInfoXml.getPlatformInfo())
                .addParams("token", UserInfoXml.getToken())
                .build()
                .execute(new Callback<PayBean>() {

                    @Override
                    public PayBean parseNetworkResponse(Response response, int id) throws Exception {
                        // An empty body gives null, the same rule getMyInfo uses.
                        String jsonString = response.body().string();
                        PayBean showMessageBean = null;
                        if (!TextUtils.isEmpty(jsonString)) {
                            LogUtil.e("TAG", "BaseBean" + jsonString);
                            showMessageBean = JSON.parseObject(jsonString, PayBean.class);
                        }
                        return showMessageBean;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(PayBean response, int id) {
                        // Only an isSucceed value of "1" counts; a null response or a missing flag
                        // falls through with no effect.
                        if (response != null && response.getIsSucceed() != null && response.getIsSucceed().equals("1")) {
                            response.getType();
                        }
                    }
                });
    }
}
