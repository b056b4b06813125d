/*
 * Shows a diamond top-up screen and chooses between a server-provided payment web page and in-app
 * purchase tiles, based on a config request made in setUpData. Each tile click checks for the Play
 * Store, then posts a message to iapHandler. The handler maps the message code to a product id in
 * skus and starts the purchase through IabHelper once its setup has succeeded.
 * mPurchaseFinishedListener either records the failed product or reports the order through pay and
 * consumes it. pay sends the result to this app's own server, or back to the calling app when the
 * launch extras named one. mConsumeFinishedListener then shows success and sets maizuan.
 */
package com.telbevel.jiaoyou;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telbevel.core.BaseActivity;
import com.telbevel.model.LoginBean;
import com.telbevel.model.OtherPayInfo;
import com.telbevel.model.PackageNameInfo;
import com.telbevel.pay.IabHelper;
import com.telbevel.pay.IabResult;
import com.telbevel.pay.Purchase;
import com.telbevel.request.RequestUtils;
import com.telbevel.sample.HTML5Activity;
import com.telbevel.utils.PayUtils;
import com.telbevel.xml.PlatInfoXml;
import com.telbevel.xml.Url;
import com.telbevel.xml.UserInfoXml;
import com.utils.DialogUtils;
import com.utils.LogUtil;
import com.utils.TimeUtils;
import com.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 充值
 */
public class ChargeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.zuan300)
    LinearLayout zuan300;
    @BindView(R.id.zuan600)
    LinearLayout zuan600;
    @BindView(R.id.zuan1000)
    LinearLayout zuan1000;
    @BindView(R.id.zuan2000)
    LinearLayout zuan2000;
    @BindView(R.id.zuanshishu)
    TextView zuanshishu;
    @BindView(R.id.zuan5000)
    LinearLayout zuan5000;
    @BindView(R.id.btn_other)
    Button mBtnOther;

    @BindView(R.id.ll_charge)
    LinearLayout ll_charge;
    @BindView(R.id.oldView)
    LinearLayout oldView;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Request code passed with every launchPurchaseFlow call in iapHandler.
     */
    static final int RC_REQUEST = 10001; // 购买请求
    /**
     * 自己的
     */
    public String activityName;
    /**
     * Together with activityName, read from the launch extras. When both are non-null, pay hands
     * purchase results to that package and activity instead of this app's server.
     */
    public String packageName;
    /**
     * 其他包名和theActivity
     */
    public List<PackageNameInfo> packageInfoList = new ArrayList<PackageNameInfo>();
    IabHelper mHelper;
    // 正在购买的商品id，购买失败时保存
    String payFail;
    /**
     * Set to true only by a successful IabHelper setup callback. Until then, every purchase
     * message only shows the tip dialog.
     */
    private boolean iap_is_ok = false;// 谷歌支付是否成功初始化
    // 支付金额id,如果自己修改，要对应上谷歌后台产品id
    private String[] skus = {"xv30", "xv90", "xv180", "xv365", "jb300", "jb500", "jb1000", "jb2000", "jb5000"};
    public Random random = new Random();
    // 买钻石的档位
    public int maizuan = 0;
    private boolean isRunning = true;
    private int number = 0;
    /**
     * Filled only by a successful sysGetPay response whose object is an OtherPayInfo. While it is
     * null, the btn_other click does nothing.
     */
    private OtherPayInfo mOtherPayInfo;
    private String[] strings;
    /**
     * Message codes 4 to 8 index skus directly. For example, zuan1000 sends 6, which launches
     * skus[6] ("jb1000"). payFail is set to the same id so the failure path can store it. Any
     * other code is ignored.
     */
    Handler iapHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4:// 走谷歌流程
                    if (iap_is_ok && mHelper != null) {
                        mHelper.launchPurchaseFlow(ChargeActivity.this, skus[4], RC_REQUEST,
                                mPurchaseFinishedListener);
                        // 记录支付失败
                        payFail = skus[4];
                    } else {
                        showMessage(getString(R.string.pay_tip_message));
                    }
                    break;
                case 5:// 走谷歌流程
                    if (iap_is_ok && mHelper != null) {
                        mHelper.launchPurchaseFlow(ChargeActivity.this, skus[5], RC_REQUEST,
                                mPurchaseFinishedListener);
                        payFail = skus[5];
                    } else {
                        showMessage(getString(R.string.pay_tip_message));
                    }
                    break;
                case 6:// 走谷歌流程
                    if (iap_is_ok && mHelper != null) {
                        mHelper.launchPurchaseFlow(ChargeActivity.this, skus[6], RC_REQUEST,
                                mPurchaseFinishedListener);
                        payFail = skus[6];
                    } else {
                        showMessage(getString(R.string.pay_tip_message));
                    }
                    break;
                case 7:// 走谷歌流程
                    if (iap_is_ok && mHelper != null) {
                        mHelper.launchPurchaseFlow(ChargeActivity.this, skus[7],
                                RC_REQUEST, mPurchaseFinishedListener);
                        payFail = skus[7];
                    } else {
                        showMessage(getString(R.string.pay_tip_message));
                    }
                    break;
                case 8:// 走谷歌流程
                    if (iap_is_ok && mHelper != null) {
                        mHelper.launchPurchaseFlow(ChargeActivity.this, skus[8],
                                RC_REQUEST, mPurchaseFinishedListener);
                        payFail = skus[8];
                    } else {
                        showMessage(getString(R.string.pay_tip_message));
                    }
                    break;
            }
        }
    };

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_charge, -1, 2);
    }

    @Override
    protected void setUpData() {
        // 我的支付回来的信息
        Bundle bun = getIntent().getExtras();
        // Without extras, both names stay null, so pay reports to this app's own server.
        if (bun != null) {
            activityName = bun.getString(PayUtils.ZIJI_ACTIVITYNAME);// 自己的activity
            packageName = bun.getString(PayUtils.ZIJIPACKAGE_NAME);// 自己的包名

        }
        RequestUtils.sysGetPay(new RequestUtils.onOtherPayListener() {
            @Override
            public void onSuccess(Object object) {
                if (object instanceof OtherPayInfo) {
                    mOtherPayInfo = (OtherPayInfo) object;
                    // The web page is used only when both status and openpaypal equal "1". With
                    // status "1" alone, the tile view is shown along with the other-payment
                    // button. Any other status hides the button.
                    if (TextUtils.equals("1", mOtherPayInfo.status) && TextUtils.equals("1", mOtherPayInfo.openpaypal)) {
                        webView.setVisibility(View.VISIBLE);
                        oldView.setVisibility(View.GONE);
                        // The URL gets the user id appended in showPayWebView.
                        showPayWebView(mOtherPayInfo.getUrlzuan());
                    } else {
                        webView.setVisibility(View.GONE);
                        oldView.setVisibility(View.VISIBLE);
                        if (TextUtils.equals("1", mOtherPayInfo.status)) {
                            mBtnOther.setVisibility(View.VISIBLE);
                        } else {
                            mBtnOther.setVisibility(View.GONE);
                        }

                    }
                }
            }

            @Override
            public void onFail() {
                // On request failure, the tile view is shown but the other-payment button's
                // visibility is not changed here.
                webView.setVisibility(View.GONE);
                oldView.setVisibility(View.VISIBLE);
            }
        });
        // 屏蔽弹框之后的点击事件
        ll_charge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Walks packageInfoList in order and calls getOtherGooglePay only for the first package that
     * PayUtils reports as installed. The break stops later matches. An empty list or no installed
     * match does nothing.
     */
    public void whereGo(String money, String realMoney) {
        int size = packageInfoList.size();
        for (int i = 0; i < size; i++) {
            if (PayUtils.whichAppInstalled(this, packageInfoList.get(i).getPackageName()) != null) {
                getOtherGooglePay(packageInfoList.get(i).getPackageName(),
                        packageInfoList.get(i).getActivityName(), money, "1", realMoney);
                break;
            }
        }
    }

    public void showPayWebView(String url) {
        // JavaScript is turned on before the page loads, so scripts on the payment page can run.
        webView.getSettings().setJavaScriptEnabled(true);
        // The uid is joined with a plain "?uid=" suffix. For example, a base of "pay/zuan" with
        // uid 42 loads "pay/zuan?uid=42".
        webView.loadUrl(url + "?uid=" + UserInfoXml.getUID());
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //用browser方式打开
                Uri uri = Uri.parse(url);

                // Any link that parses with a scheme is handed to an external ACTION_VIEW
                // activity. A scheme-less link is loaded in this same web view.
                if (uri.getScheme() != null) {

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                    startActivity(intent);

                } else {

                    view.loadUrl(url);

                }

                // Returns whatever the base WebViewClient returns, whichever branch ran above.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

    }

    @Override
    protected void setUpView() {
        title_text.setText(getString(R.string.wodezhanghu));
        back_img.setOnClickListener(this);
        // A null bean count leaves the layout's own text in zuanshishu.
        if (UserInfoXml.getBeanCount() != null)
            zuanshishu.setText(UserInfoXml.getBeanCount());
        zuan300.setOnClickListener(this);
        zuan600.setOnClickListener(this);
        zuan1000.setOnClickListener(this);
        zuan2000.setOnClickListener(this);
        zuan5000.setOnClickListener(this);
        mBtnOther.setOnClickListener(this);
        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        // Setup is asynchronous. Taps made before its callback reach iapHandler while iap_is_ok is
        // still false, so they only get the tip dialog.
        mHelper = new IabHelper(this, base64EncodedPublicKey);
        mHelper.enableDebugLogging(false);
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                // A failed setup leaves iap_is_ok false for the life of this activity.
                if (!result.isSuccess()) {
                    return;
                }
                iap_is_ok = true;
            }
        });
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.right_text:

                break;
            case R.id.zuan300:
                // The Play Store package must be installed. Otherwise the tip dialog is shown and
                // no message is sent.
                if (isAppInstalled(this, "com.android.vending")) {
                    // This call uses the helper's own request code, a result code of 0 and no
                    // data, and it runs before the purchase message is queued.
                    mHelper.handleActivityResult(mHelper.mRequestCode, 0, null);
                    // Code 4 selects skus[4]. The other tiles send 5 to 8 in the same order:
                    // zuan600, zuan1000, zuan2000, zuan5000.
                    iapHandler.sendEmptyMessage(4);
                } else {
                    showMessage(getString(R.string.pay_tip_message));
                }
                break;
            case R.id.zuan600:
                if (isAppInstalled(this, "com.android.vending")) {
                    mHelper.handleActivityResult(mHelper.mRequestCode, 0, null);
                    iapHandler.sendEmptyMessage(5);
                } else {
                    showMessage(getString(R.string.pay_tip_message));
                }
                break;
            case R.id.zuan1000:
                if (isAppInstalled(this, "com.android.vending")) {
                    mHelper.handleActivityResult(mHelper.mRequestCode, 0, null);
                    iapHandler.sendEmptyMessage(6);
                } else {
                    showMessage(getString(R.string.pay_tip_message));
                }
                break;
            case R.id.zuan2000:
                if (isAppInstalled(this, "com.android.vending")) {
                    mHelper.handleActivityResult(mHelper.mRequestCode, 0, null);
                    iapHandler.sendEmptyMessage(7);
                } else {
                    showMessage(getString(R.string.pay_tip_message));
                }
                break;
            case R.id.zuan5000:
                if (isAppInstalled(this, "com.android.vending")) {
                    mHelper.handleActivityResult(mHelper.mRequestCode, 0, null);
                    iapHandler.sendEmptyMessage(8);
                } else {
                    showMessage(getString(R.string.pay_tip_message));
                }
                break;
            case R.id.btn_other:
                if (mOtherPayInfo != null) {
                    // Opens the other-payment page in HTML5Activity using the urlzuan field from
                    // the config response.
                    HTML5Activity.launch(this, mOtherPayInfo.urlzuan);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 上报支付结果
     */
    public void pay(String money, Purchase p, String realMoney, String payType) {
        // Two reports are sent in sequence. buyServiceBeiFen also carries the whole purchase as
        // JSON, and its callbacks ignore the outcome. buyService drives the loading dialog and the
        // follow-up. p must be non-null here, because its order id, sku, token and package are
        // read before either request.
        if (packageName == null || activityName == null) {//如果没有第三方的包名及其activity，直接是自己的支付
            RequestUtils.buyServiceBeiFen("3", money, UserInfoXml.getUID(), null, realMoney, p.getOrderId(), TimeUtils
                    .getTime(System.currentTimeMillis()), payType, p.getSku(), p.getToken(), p.getPackageName(), JSON
                    .toJSONString(p), new RequestUtils.OnCommonListener() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFail() {
                }
            });
            // The loading dialog covers only the buyService request. Both of its callbacks dismiss
            // it if it is still showing.
            dialog = DialogUtils.showLoadingDialog(ChargeActivity.this);
            RequestUtils.buyService("3", money, UserInfoXml.getUID(), null, realMoney, p.getOrderId(), TimeUtils
                    .getTime(System.currentTimeMillis()), payType, p.getSku(), p.getToken(), p.getPackageName(), new
                    RequestUtils.OnCommonListener() {
                        @Override
                        public void onSuccess() {
                            if (dialog != null && dialog.isShowing())
                                dialog.dismiss();
                            ToastUtils.showShortToast(ChargeActivity.this, getString(R.string.pay_success));
                            // Both success and failure refresh the profile, so the stored user
                            // reflects the server's view either way. Only success shows the toast.
                            getMyInfo();
                        }

                        @Override
                        public void onFail() {
                            if (dialog != null && dialog.isShowing())
                                dialog.dismiss();
                            getMyInfo();
                        }
                    });
        } else {//如果打开第三方，把支付结果交回第三方
            // In this branch, nothing is sent to this app's server, and no dialog or profile
            // refresh happens.
            PayUtils.getOtherGooglePayBack(ChargeActivity.this, packageName, activityName, "3", PlatInfoXml
                            .getProduct(),
                    money,//充值产品价格
                    realMoney,//真实价格
                    p.getOrderId(),//支付和服务器交互的订单号
                    p.getSku(),
                    p.getToken(),
                    p.getPackageName());
        }
    }

    /**
     * 获取个人数据接口
     */
    public void getMyInfo() {
        // Posts the stored token and platform info, parses the reply into a LoginBean, and stores
        // its user locally.
        OkHttpUtils.post().url(Url.GET_MY_INFO).addParams("token", UserInfoXml.getToken()).addParams("platformInfo",
                UserInfoXml.getPlatformInfo()).build().execute(new Callback<LoginBean>() {
            @Override
            public LoginBean parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                LogUtil.e("TAG", "myInfo" + string.toString());
                // An empty body yields null, and onResponse then changes nothing.
                if (!TextUtils.isEmpty(string)) {
                    return JSON.parseObject(string, LoginBean.class);
                }
                return null;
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
                        // Only a non-null user replaces the stored one. A response without a user
                        // keeps the old data.
                        UserInfoXml.setUser(response.getUser());
                    }
                    if (response.getUser() != null) {
                        response.getUser().getListImage();
                    }
                }
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            // On failure, the failure report's outcome is ignored and the method returns before
            // any order report or consume.
            if (result.isFailure()) {
                // 支付失败时通知服务器
                RequestUtils.yixiang(new RequestUtils.OnCommonListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFail() {

                    }
                });
                // 失败时保存支付失败的商品
                UserInfoXml.setPayFail(payFail);
                return;
            }
            // 如果支付成功，上报订单并消耗商品
            if (purchase.getSku().equals(skus[4])) {
                pay("500", purchase, "599", "0");
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);

            }
            if (purchase.getSku().equals(skus[5])) {
                pay("800", purchase, "999", "0");
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            }
            if (purchase.getSku().equals(skus[6])) {
                pay("1500", purchase, "1799", "0");
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            }
            if (purchase.getSku().equals(skus[7])) {
                pay("3000", purchase, "3499", "0");
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            }
            if (purchase.getSku().equals(skus[8])) {
                pay("8000", purchase, "8199", "0");
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            }
            // 如果支付成功，把支付失败的状态重新刷掉
            UserInfoXml.clearPayFail();
        }
    };
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            // A failed consume shows nothing and leaves maizuan unchanged. On success, maizuan is
            // the sku index minus 4. For example, skus[7] sets 3.
            if (result.isSuccess()) {
                if (purchase.getSku().equals(skus[4])) {
                    showMessage(getString(R.string.pay_success));
                    maizuan = 0;
                }
                if (purchase.getSku().equals(skus[5])) {
                    showMessage(getString(R.string.pay_success));
                    maizuan = 1;
                }
                if (purchase.getSku().equals(skus[6])) {
                    showMessage(getString(R.string.pay_success));
                    maizuan = 2;
                }
                if (purchase.getSku().equals(skus[7])) {
                    showMessage(getString(R.string.pay_success));
                    maizuan = 3;
                }
                if (purchase.getSku().equals(skus[8])) {
                    showMessage(getString(R.string.pay_success));
                    maizuan = 4;
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper is disposed only if it was created. It is then nulled, so the null check in
        // iapHandler stops later purchase messages from launching.
        if (mHelper != null)
            mHelper.dispose();
        mHelper = null;
    }

    private void showMessage(String message) {
        DialogUtils.showSingleBtnDialog(getSupportFragmentManager(),getString(R.string.pay_tip),message,getString(R.string.sure),true,null);
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed. The catch
     * leaves packageInfo null, so the method returns false.
     */
    private boolean isAppInstalled(Context context, String pkgName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife runs ChargeActivity$$ViewBinder against the activity's current view
        // hierarchy. Any @BindView id missing from it makes binding throw.
        ButterKnife.bind(this);
    }

    /**
     * whereGo calls this with the first installed package's name and activity, and always passes
     * payNo "1".
     */
    public void getOtherGooglePay(String packageName, String activityName,
                                  String amount, String payNo, String realMoney) {

    }
}
