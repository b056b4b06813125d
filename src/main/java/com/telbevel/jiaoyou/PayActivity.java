/*
 * Shows VIP purchase options, runs Google Play billing for them and reports each result to the app
 * server. setUpData reads optional caller extras and wires the buttons. It then starts the billing
 * helper and asks the server whether to show a payment web page or the native buttons. A click
 * posts a message to iapHandler, which launches a subscription or one-time purchase and records
 * its sku in payFail. mPurchaseFinishedListener maps that sku to days and amount and calls pay to
 * upload it. For one-time skus it also starts consumption, which mConsumeFinishedListener handles.
 * mHelper and iap_is_ok are shared by these steps.
 */
package com.telbevel.jiaoyou;

import android.content.ActivityNotFoundException;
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
import android.webkit.WebSettings;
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
import com.telbevel.model.PayBean;
import com.telbevel.pay.IabHelper;
import com.telbevel.pay.IabResult;
import com.telbevel.pay.Purchase;
import com.telbevel.request.RequestUtils;
import com.telbevel.sample.HTML5Activity;
import com.telbevel.utils.PayUtils;
import com.telbevel.xml.PayXml;
import com.telbevel.xml.PlatInfoXml;
import com.telbevel.xml.Url;
import com.telbevel.xml.UserInfoXml;
import com.utils.DialogUtils;
import com.utils.LogUtil;
import com.utils.TimeUtils;
import com.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class PayActivity extends BaseActivity implements View.OnClickListener {

	static final int RC_REQUEST = 10001; // 支付请求代码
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
	@BindView(R.id.btn_other)
	Button mBtnOther;
	@BindView(R.id.oldView)
	LinearLayout oldView;
	@BindView(R.id.webView)
	WebView webView;

	@BindView(R.id.title_text)
	TextView title_text;

	@BindView(R.id.back_img)
	ImageView back_img;

	/**
	 * Set from intent extras in setUpData. When both are present, pay hands the purchase back to
	 * that package and activity instead of the server.
	 */
	public String activityName, packageName;
	/**
	 * Becomes true only after startSetup reports success. Until then every iapHandler case shows
	 * the tip dialog instead of launching a purchase.
	 */
	private boolean iap_is_ok = false;
	/**
	 * Indexes match iapHandler's message codes. For example, message 5 launches skus[5], "v90".
	 */
	private String[] skus = { "xv30", "xv90", "xv180", "xv365", "v30", "v90", "v180", "v365" };
	/**
	 * 补发需要参数
	 *
	 */
	public Purchase purchaseNew;
	/**
	 * Sku of the last launched purchase flow. It is stored through UserInfoXml.setPayFail when
	 * that purchase fails, and isShowPayWeb reads it.
	 */
	String payFail;
	/**
	 * days and money are filled by isShowPayWeb from payFail, and only for the four subscription
	 * skus.
	 */
	String days;
	String money;

	// 0-3: 订阅商品, 4-7: 一次性商品
	Handler iapHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Each case rechecks iap_is_ok and mHelper, because a click can arrive before setup
			// finishes or after onDestroy has nulled mHelper. In that case it shows the tip dialog
			// and leaves payFail unchanged.
			switch (msg.what) {
			case 0:
				if (!iap_is_ok || mHelper == null) {
					showMessage(getString(R.string.pay_tip_message));
					break;
				}
				// The 30-day subscription sku depends on gender: when getGender() is false,
				// "xvn30" is launched, yet payFail still records skus[0], "xv30".
				if (!UserInfoXml.getGender()) {
					mHelper.launchSubscriptionPurchaseFlow(PayActivity.this, "xvn30", RC_REQUEST,
							mPurchaseFinishedListener);
				} else {
					mHelper.launchSubscriptionPurchaseFlow(PayActivity.this, skus[0], RC_REQUEST,
							mPurchaseFinishedListener);
				}
				payFail = skus[0];
				break;
			case 1:
				if (!iap_is_ok || mHelper == null) {
					showMessage(getString(R.string.pay_tip_message));
					break;
				}
				mHelper.launchSubscriptionPurchaseFlow(PayActivity.this, skus[1], RC_REQUEST,
						mPurchaseFinishedListener);
				payFail = skus[1];
				break;
			case 2:
				if (!iap_is_ok || mHelper == null) {
					showMessage(getString(R.string.pay_tip_message));
					break;
				}
				mHelper.launchSubscriptionPurchaseFlow(PayActivity.this, skus[2], RC_REQUEST,
						mPurchaseFinishedListener);
				payFail = skus[2];
				break;
			case 3:
				if (!iap_is_ok || mHelper == null) {
					showMessage(getString(R.string.pay_tip_message));
					break;
				}
				mHelper.launchSubscriptionPurchaseFlow(PayActivity.this, skus[3], RC_REQUEST,
						mPurchaseFinishedListener);
				payFail = skus[3];
				break;
			case 4:
				if (!iap_is_ok || mHelper == null) {
					showMessage(getString(R.string.pay_tip_message));
					break;
				}
				mHelper.launchPurchaseFlow(PayActivity.this, skus[4], RC_REQUEST, mPurchaseFinishedListener);
				payFail = skus[4];
				break;
			case 5:
				if (!iap_is_ok || mHelper == null) {
					showMessage(getString(R.string.pay_tip_message));
					break;
				}
				mHelper.launchPurchaseFlow(PayActivity.this, skus[5], RC_REQUEST, mPurchaseFinishedListener);
				payFail = skus[5];
				break;
			case 6:
				if (!iap_is_ok || mHelper == null) {
					showMessage(getString(R.string.pay_tip_message));
					break;
				}
				mHelper.launchPurchaseFlow(PayActivity.this, skus[6], RC_REQUEST, mPurchaseFinishedListener);
				payFail = skus[6];
				break;
			case 7:
				if (!iap_is_ok || mHelper == null) {
					showMessage(getString(R.string.pay_tip_message));
					break;
				}
				mHelper.launchPurchaseFlow(PayActivity.this, skus[7], RC_REQUEST, mPurchaseFinishedListener);
				payFail = skus[7];
				break;
			default:
				break;
			}
		}
	};
	IabHelper mHelper;
	// 监听支付结果
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			// On failure nothing is uploaded. isShowPayWeb fills days and money,
			// RequestUtils.yixiang is called with empty callbacks, and payFail is persisted.
			// purchaseNew keeps its previous value.
			if (result.isFailure()) {
				// 购买失败.
				isShowPayWeb();
				RequestUtils.yixiang(new RequestUtils.OnCommonListener() {
					@Override
					public void onFail() {
					}

					@Override
					public void onSuccess() {
					}
				});
				UserInfoXml.setPayFail(payFail);
				return;
			}
			// Stored before pay runs, because pay sends the backup request only while purchaseNew
			// is non-null.
			purchaseNew = purchase;
			// These are separate ifs rather than else-if, but each compares against a different
			// sku, so at most one branch runs. The last pay argument and the PayDing flag mark
			// subscriptions with "1" and one-time items with "0".
			if (purchase.getSku().equals(skus[0])) {
				pay("30", purchase, "499", "1");
				PayXml.setPayDay("30");
				PayXml.setPayNum("499");
				PayXml.setPayDing("1");
			}
			// The gender-specific subscription reports amount "30" rather than "499" while still
			// granting 30 days.
			if (purchase.getSku().equals("xvn30")) {

				pay("30", purchase, "30", "1");
				PayXml.setPayDay("30");
				PayXml.setPayNum("30");
				PayXml.setPayDing("1");
			}
			if (purchase.getSku().equals(skus[1])) {
				pay("90", purchase, "1000", "1");
				PayXml.setPayDay("90");
				PayXml.setPayNum("1000");
				PayXml.setPayDing("1");
			}
			if (purchase.getSku().equals(skus[2])) {

				pay("180", purchase, "1500", "1");
				PayXml.setPayDay("180");
				PayXml.setPayNum("1500");
				PayXml.setPayDing("1");
			}
			if (purchase.getSku().equals(skus[3])) {

				pay("365", purchase, "2000", "1");
				PayXml.setPayDay("365");
				PayXml.setPayNum("2000");
				PayXml.setPayDing("1");
			}
			// One-time items are also consumed so the same sku can be bought again. For example,
			// "v30" yields pay("30", purchase, "499", "0"), then a consume whose success sets the
			// VIP day count to 30.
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
			// Reached for every successful purchase, even one whose sku matched no branch, and
			// clears the stored failed sku.
			UserInfoXml.clearPayFail();
		}
	};
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		@Override
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			// In the shown code consumption is requested only for skus[4] to skus[7], so one of
			// the last four branches sets the VIP day count. A failed consume changes nothing
			// here.
			if (result.isSuccess()) {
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
				// setIsMonthly runs after any successful consume, whatever the sku.
				UserInfoXml.setIsMonthly();
			}

		}
	};
	String type = "1";
	String toUid = "0";
	private OtherPayInfo mOtherPayInfo;

	@Override
	protected void setUpView() {
	}

	@Override
	protected void setUpContentView() {
		setContentView(R.layout.activity_pay, -1, 2);
	}

	@Override
	protected void setUpData() {
		// Extras are optional. Without them activityName and packageName stay null, and purchases
		// are reported to the server.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			activityName = extras.getString(PayUtils.ZIJI_ACTIVITYNAME);
			packageName = extras.getString(PayUtils.ZIJIPACKAGE_NAME);
		}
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
		mBtnOther.setOnClickListener(this);
		// Matches the sku choice in iapHandler case 0: the gender that buys "xvn30" sees the
		// dayn30 label.
		if (!UserInfoXml.getGender()) {
			ding30.setText(R.string.dayn30);
		} else {
			ding30.setText(R.string.day30);
		}
		// Replaces the listener set on back_img above, so tapping back only finishes the activity
		// and never reaches onClick.
		back_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void initData() {
		// 初始化支付 商店
		mHelper = new IabHelper(this, "YOUR_GOOGLE_PLAY_LICENSE_KEY");

		mHelper.enableDebugLogging(false);

		// Setup completes asynchronously. Only a successful result sets iap_is_ok, so after a
		// failed setup every purchase button shows the tip dialog.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {

				if (!result.isSuccess()) {
					return;
				}
				iap_is_ok = true;
			}
		});
		RequestUtils.sysGetPay(new RequestUtils.onOtherPayListener() {
			@Override
			public void onSuccess(Object data) {
				if (data instanceof OtherPayInfo) {
					mOtherPayInfo = (OtherPayInfo) data;
					// Status "1" with openpaypal "1" shows the server's payment page in place of
					// the native buttons. Status "1" alone keeps the native buttons plus the
					// other-payment button, and any other status hides that button. A data object
					// that is not OtherPayInfo changes nothing.
					if (TextUtils.equals("1", mOtherPayInfo.status) && TextUtils.equals("1", mOtherPayInfo.openpaypal)) {
						webView.setVisibility(View.VISIBLE);
						oldView.setVisibility(View.GONE);
						showPayWebView(mOtherPayInfo.getUrl());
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
				// On request failure the native buttons are shown. mOtherPayInfo stays null, so
				// btn_other does nothing.
				webView.setVisibility(View.GONE);
				oldView.setVisibility(View.VISIBLE);
			}
		});
	}

	public void showPayWebView(String url) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// The user id is appended with the matching separator. "pay" becomes "pay?uid=42", and
		// "pay?a=1" becomes "pay?a=1&uid=42".
		webView.loadUrl(url + (url.contains("?") ? "&" : "?") + "uid=" + UserInfoXml.getUID());
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Uri parse = Uri.parse(url);
				// Any URL with a scheme, http included, is offered to an outside app through a
				// browsable VIEW intent. Clearing component and selector keeps the intent to plain
				// link handling. If no app takes it, control falls to super, which returns false
				// so the web view loads it.
				if (parse.getScheme() != null) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.setComponent(null);
					intent.setSelector(null);
					try {
						startActivity(intent);
						return true;
					} catch (ActivityNotFoundException e) {
						// no app takes the link: the web view keeps it
					}
				} else {
					// A URL without a scheme is loaded into the same web view.
					view.loadUrl(url);
				}
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// day buttons post messages 4 to 7 (one-time skus) and ding buttons post 0 to 3
		// (subscriptions). Each first checks that the Play Store package is installed, and
		// otherwise shows the tip dialog.
		switch (v.getId()) {
		case R.id.btn_other:
			// mOtherPayInfo is null until sysGetPay succeeds with that type, so an early tap does
			// nothing.
			if (mOtherPayInfo != null) {
				HTML5Activity.launch(this, mOtherPayInfo.url);
			}
			break;
		case R.id.day30:
			if (isAppInstalled(this, "com.android.vending")) {
				mHelper.handleActivityResult(mHelper.mRequestCode, 0, null);
				iapHandler.sendEmptyMessage(4);
			} else {
				showMessage(getString(R.string.pay_tip_message));
			}
			break;

		case R.id.day90:
			if (isAppInstalled(this, "com.android.vending")) {
				mHelper.handleActivityResult(mHelper.mRequestCode, 0, null);
				iapHandler.sendEmptyMessage(5);
			} else {
				showMessage(getString(R.string.pay_tip_message));
			}
			break;

		case R.id.day180:
			if (isAppInstalled(this, "com.android.vending")) {
				mHelper.handleActivityResult(mHelper.mRequestCode, 0, null);
				iapHandler.sendEmptyMessage(6);
			} else {
				showMessage(getString(R.string.pay_tip_message));
			}
			break;

		case R.id.day365:
			if (isAppInstalled(this, "com.android.vending")) {
				mHelper.handleActivityResult(mHelper.mRequestCode, 0, null);
				iapHandler.sendEmptyMessage(7);
			} else {
				showMessage(getString(R.string.pay_tip_message));
			}
			break;

		case R.id.ding30:
			if (isAppInstalled(this, "com.android.vending")) {
				mHelper.handleActivityResult(mHelper.mRequestCode, 0, null);
				iapHandler.sendEmptyMessage(0);
			} else {
				showMessage(getString(R.string.pay_tip_message));
			}
			break;

		case R.id.ding90:
			if (isAppInstalled(this, "com.android.vending")) {
				mHelper.handleActivityResult(mHelper.mRequestCode, 0, null);
				iapHandler.sendEmptyMessage(1);
			} else {
				showMessage(getString(R.string.pay_tip_message));
			}
			break;

		case R.id.ding180:
			if (isAppInstalled(this, "com.android.vending")) {
				mHelper.handleActivityResult(mHelper.mRequestCode, 0, null);
				iapHandler.sendEmptyMessage(2);
			} else {
				showMessage(getString(R.string.pay_tip_message));
			}
			break;

		case R.id.ding365:
			if (isAppInstalled(this, "com.android.vending")) {
				mHelper.handleActivityResult(mHelper.mRequestCode, 0, null);
				iapHandler.sendEmptyMessage(3);
			} else {
				showMessage(getString(R.string.pay_tip_message));
			}
			break;

		default:
			break;
		}

	}

	/**
	 * 支付回调成功调用
	 * 
	 * @param days
	 * @param purchase
	 * @param money
	 * @param type
	 */
	public void pay(String days, Purchase purchase, String money, String type) {
		// When a calling app passed its package and activity, the result goes back to it with the
		// order id, sku, token and package. No server request is sent and no loading dialog is
		// shown.
		if (packageName != null && activityName != null) {
			// 进入自己用支付方式
			PayUtils.getOtherGooglePayBack(this, packageName, activityName, "1", PlatInfoXml.getProduct(), days, money,
					purchase.getOrderId(), purchase.getSku(), purchase.getToken(), purchase.getPackageName());

			return;
		}
		// The backup request carries purchaseNew's string form plus the same fields as buyService.
		// Its callbacks ignore the outcome, and it runs alongside the main request.
		if (purchaseNew != null && purchase.toString() != null) {
			RequestUtils.buyServiceBeiFen("1", null, UserInfoXml.getUID(), days, money, purchase.getOrderId(),
					TimeUtils.getTime(System.currentTimeMillis()), type, purchase.getSku(), purchase.getToken(),
					purchase.getPackageName(), purchaseNew.toString(), new RequestUtils.OnCommonListener() {
						@Override
						public void onSuccess() {
						}

						@Override
						public void onFail() {
						}
					});
		}
		// dialog is shared with payTest, and both callbacks check that it is showing before
		// dismissing it.
		dialog = DialogUtils.showLoadingDialog(this);
		RequestUtils.buyService("1", null, UserInfoXml.getUID(), days, money, purchase.getOrderId(),
				TimeUtils.getTime(System.currentTimeMillis()), type, purchase.getSku(), purchase.getToken(),
				purchase.getPackageName(), new RequestUtils.OnCommonListener() {
					@Override
					public void onSuccess() {
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
						ToastUtils.showShortToast(PayActivity.this, getString(R.string.pay_success));

						// On success the user is marked monthly, the profile is reloaded and the
						// PayXml record is cleared. On failure only the profile reload happens, so
						// that record stays.
						UserInfoXml.setIsMonthly();
						getMyInfo();
						PayXml.clearPayInfo();
					}

					@Override
					public void onFail() {
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
						getMyInfo();

					}
				});
	}

	/**
	 * Runs the same server upload as pay but with a fixed order id, sku, token and package, and
	 * does not clear PayXml on success.
	 */
	public void payTest(String days, String money, String type) {
		dialog = DialogUtils.showLoadingDialog(this);
		RequestUtils.buyService("1", null, UserInfoXml.getUID(), this.days, money, "GPA.123455",
				TimeUtils.getTime(System.currentTimeMillis()), type, "v30", "token", "com.yuehui",
				new RequestUtils.OnCommonListener() {
					@Override
					public void onSuccess() {
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
						ToastUtils.showShortToast(PayActivity.this, getString(R.string.pay_success));

						UserInfoXml.setIsMonthly();
						getMyInfo();
					}

					@Override
					public void onFail() {
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
						getMyInfo();

					}
				});
	}

	/**
	 * 我的信息的接口
	 * 
	 */
	public void getMyInfo() {
		// Posts the saved token and platform info and parses the body as LoginBean. An empty body
		// yields null, which onResponse ignores.
		OkHttpUtils.post().url(Url.GET_MY_INFO).addParams("token", UserInfoXml.getToken())
				.addParams("platformInfo", UserInfoXml.getPlatformInfo()).build()
				.execute(new com.zhy.http.okhttp.callback.Callback<LoginBean>() {

					@Override
					public LoginBean parseNetworkResponse(Response response, int arg1) throws Exception {
						String json = response.body().string();

						LogUtil.e("TAG", "myInfo" + json.toString());
						if (!TextUtils.isEmpty(json)) {

							return JSON.parseObject(json, LoginBean.class);
						}

						return null;
					}

					@Override
					public void onError(Call arg0, Exception e, int arg1) {
						LogUtil.e("TAG", "e" + e.toString());

					}

					@Override
					public void onResponse(LoginBean myInfo, int arg1) {
						if (myInfo != null) {
							LogUtil.e("TAG", myInfo.toString());
							// Only a non-null user replaces the stored one. Network errors are
							// only logged.
							if (myInfo.getUser() != null) {
								UserInfoXml.setUser(myInfo.getUser());

							}
							if (myInfo.getUser() != null) {
								myInfo.getUser().getListImage();

							}
						}

					}
				});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Billing results go to the helper first, and request codes it does not handle fall
		// through to the superclass.
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// mHelper is disposed and nulled after super.onDestroy, so an iapHandler case that runs
		// later shows the tip dialog.
		if (mHelper != null)
			mHelper.dispose();
		mHelper = null;

	}

	private void showMessage(String message) {
		DialogUtils.showSingleBtnDialog(getSupportFragmentManager(), getString(R.string.pay_tip), message,
				getString(R.string.sure), true, null);
	}

	private boolean isAppInstalled(Context context, String packagename) {
		PackageInfo packageInfo;
		try {
			// getPackageInfo throws NameNotFoundException for an absent package, and that is
			// turned into false.
			packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
		} catch (PackageManager.NameNotFoundException e) {
			packageInfo = null;
			e.printStackTrace();
		}
		if (packageInfo == null) {
			return false;
		} else {
			return true;
		}
	}

	public void isShowPayWeb() {
		// Only the four subscription skus map to money and days; for example, "xv90" gives 1000
		// and 90. A one-time sku or a null payFail leaves the previous values.
		if (payFail != null) {
			if (payFail.equals(skus[0])) {
				money = "499";
				days = "30";
			} else if (payFail.equals(skus[1])) {
				money = "1000";
				days = "90";
			} else if (payFail.equals(skus[2])) {
				money = "1500";
				days = "180";
			} else if (payFail.equals(skus[3])) {
				money = "2000";
				days = "365";
			}
		}

		// Posts platform info from PlatInfoXml, unlike getMyInfo, which reads it from UserInfoXml,
		// together with the user token. An empty body parses to null, and errors are ignored.
		OkHttpUtils.post().url(Url.PAY_WEB).addParams("platformInfo", PlatInfoXml.getPlatformInfo())
				.addParams("token", UserInfoXml.getToken()).build()
				.execute(new com.zhy.http.okhttp.callback.Callback<PayBean>() {

					@Override
					public PayBean parseNetworkResponse(Response response, int arg1) throws Exception {

						String json = response.body().string();
						if (!TextUtils.isEmpty(json)) {
							LogUtil.e("TAG", "BaseBean" + json);
							return JSON.parseObject(json, PayBean.class);
						}
						return null;
					}

					@Override
					public void onError(Call arg0, Exception arg1, int arg2) {

					}

					@Override
					public void onResponse(PayBean bean, int arg1) {
						if (bean != null) {
							if (bean.getIsSucceed() != null && bean.getIsSucceed().equals("1")) {
								bean.getType();
							}
						}

					}
				});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills every @BindView field through PayActivity$$ViewBinder. A required view absent from
		// the layout makes binding throw.
		ButterKnife.bind(this);
	}
}
