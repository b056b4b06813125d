/*
 * Shows the user's jifen balance, loads the saved payout account from the server and submits a
 * withdrawal or exchange request. setUpData installs the back button and calls setContent, which
 * sets up the title bar, starts getJiFenData and registers the radio-group listener; that listener
 * records the chosen account type in zhanghaoleixing and previews the converted amount.
 * getJiFenData fills the form and caches zuishao, ketixian, bizhong, xianjinbili and zuanshibili,
 * which the listener and commitJiFenInfo read later. commitJiFenInfo validates the form against
 * those cached values, posts it, and on success calls getJiFenData again to refresh.
 */
package com.telbevel.jiaoyou;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.telbevel.core.BaseActivity;
import com.telbevel.model.BaseBean;
import com.telbevel.model.JiFenInfoBean;
import com.telbevel.xml.PlatInfoXml;
import com.telbevel.xml.Url;
import com.telbevel.xml.UserInfoXml;
import com.utils.LogUtil;
import com.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 兌換成現錢
 * 我的積分值
 */
public class JifenZhiActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.jifen)
    EditText jifen;
    @BindView(R.id.zhanghaoming)
    EditText zhanghaoming;
    @BindView(R.id.zhanghao)
    EditText zhanghao;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.wodemeili)
    TextView wodemeili;//您的最小提现积分是多少
    @BindView(R.id.wodemeilizhi)
    TextView wodemeilizhi;//您的美利值是多少
    @BindView(R.id.title_text)
    TextView title_text;


    /**
     * Starts at "4", matching rb_jifen, so a submit before any radio change is checked with the
     * shorter rule that skips the account fields.
     */
    String zhanghaoleixing = "4";//账号类型，1为微信，2为支付宝，3为PayPal，4为积分兑换
    //网络获得
    int zuishao = 500;//最少提现积分
    /**
     * Stays 0 until weiti arrives, so before the first successful load any amount above 0 is
     * rejected as too large.
     */
    int ketixian = 0;//可提现积分
    /**
     * These three stay null until the server supplies them, and the radio listener skips its
     * preview while the ones it needs are empty.
     */
    String bizhong = null;//币种
    String xianjinbili = null;//这里是现金比例，即1积分=多少现金
    String zuanshibili = null;//这里是钻石比例，即1积分兑换多少钻石
    @BindView(R.id.rb_weixin)
    RadioButton rb_weixin;
    @BindView(R.id.rb_zhifubao)
    RadioButton rb_zhifubao;
    @BindView(R.id.rb_paypal)
    RadioButton rb_paypal;
    @BindView(R.id.rb_jifen)
    RadioButton rb_jifen;


    @Override
    protected void setUpView() {

    }

    @Override
    protected void setUpData() {
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Everything else on the screen, including the first network request, is set up after the
        // back button.
        setContent();

    }

    public void setContent() {
        title_text.setText(getString(R.string.wodejifen));
        right_text.setVisibility(View.VISIBLE);
        right_text.setTextColor(Color.WHITE);
        right_text.setText(getString(R.string.mingxi));

        // One handler, onClick, serves both the details link and the commit button and tells them
        // apart by view id.
        right_text.setOnClickListener(this);
        commit.setOnClickListener(this);
        // The request is asynchronous, so the radio listener below is registered before its
        // callback can run. Checking a button from the response therefore goes through that
        // listener too.
        getJiFenData();//获取积分数据

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Each branch sets zhanghaoleixing to the code sent to the server. When the
                // currency, the ratio and the amount are all known, it also toasts a preview; for
                // example, xianjinbili "0.01" and jifen "600" give 6.0, shown after bizhong.
                if (checkedId != 0 && checkedId == rb_weixin.getId()) {
                    zhanghaoleixing = "1";
                    //计算一下可换成多少现金
                    if (!TextUtils.isEmpty(bizhong) && !TextUtils.isEmpty(xianjinbili) && !TextUtils.isEmpty(jifen.getText())) {
                        double keHuanQian = Double.parseDouble(xianjinbili) * Integer.parseInt(jifen.getText().toString());
                        ToastUtils.showShortToast(getApplicationContext(),"可體現:"+bizhong+keHuanQian);
                    }
                    // The first three branches share the tixian label; only rb_jifen switches the
                    // button to the duihuan label.
                    commit.setText(getString(R.string.tixian));

                } else if (checkedId != 0 && checkedId == rb_zhifubao.getId()) {
                    zhanghaoleixing = "2";

                    //计算一下可换成多少现金
                    if (!TextUtils.isEmpty(bizhong) && !TextUtils.isEmpty(xianjinbili) && !TextUtils.isEmpty(jifen.getText())) {
                        double keHuanQian = Double.parseDouble(xianjinbili) * Integer.parseInt(jifen.getText().toString());
                        ToastUtils.showShortToast(getApplicationContext(),"可體現:"+bizhong+keHuanQian);
                    }
                    commit.setText(getString(R.string.tixian));


                } else if (checkedId != 0 && checkedId == rb_paypal.getId()) {
                    zhanghaoleixing = "3";
                    //计算一下可换成多少现金
                    if (!TextUtils.isEmpty(bizhong) && !TextUtils.isEmpty(xianjinbili) && !TextUtils.isEmpty(jifen.getText())) {
                        double keHuanQian = Double.parseDouble(xianjinbili) * Integer.parseInt(jifen.getText().toString());
                        ToastUtils.showShortToast(getApplicationContext(),"可體現:"+bizhong+keHuanQian);
                    }
                    commit.setText(getString(R.string.tixian));

                } else if(checkedId!=0&&checkedId==rb_jifen.getId()){
                    zhanghaoleixing="4";
                    if (!TextUtils.isEmpty(bizhong) && !TextUtils.isEmpty(zuanshibili) && !TextUtils.isEmpty(jifen.getText())) {
                        // Same preview, but using the ratio zuanshibili; for example, "2" and an
                        // amount of 600 give 1200.0. The check still requires bizhong to be known,
                        // although only the ratio and the amount enter this message.
                        double keHuanQian = Double.parseDouble(zuanshibili) * Integer.parseInt(jifen.getText().toString());
                        ToastUtils.showShortToast(getApplicationContext(),"可兌換:"+keHuanQian+getString(R.string.meiyuan));
                    }
                    commit.setText(getString(R.string.duihuan));
                }
            }
        });
    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_wodejifenzhi, -1, 2);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_text:
                // The right-hand title text opens MingXiActivity, and this screen stays on the
                // back stack.
                startActivity(new Intent(JifenZhiActivity.this, MingXiActivity.class));
                break;
            case R.id.commit:
                commitJiFenInfo();
                break;
        }
    }


    /**
     * Posts the token and platform info to Url.JIFEN_INFO and maps the reply to JiFenInfoBean.
     * Failures are only logged, which leaves the form and the cached limits as they were.
     */
    public void getJiFenData() {
        OkHttpUtils.post().url(Url.JIFEN_INFO).addParams("token", UserInfoXml.getToken()).addParams("platformInfo", PlatInfoXml.getPlatformInfo()).build().execute(new Callback<JiFenInfoBean>() {
            @Override
            public JiFenInfoBean parseNetworkResponse(Response response, int id) throws Exception {
                // The body can be read only once. An empty body yields null, and onResponse
                // ignores a null result.
                String returnmsg = response.body().string();
                if (!TextUtils.isEmpty(returnmsg)) {
                    LogUtil.e("TAG", "積分信息" + returnmsg);
                    return JSON.parseObject(returnmsg, JiFenInfoBean.class);
                }
                return null;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("TAG", "積分信息" + e.toString());


            }

            @Override
            public void onResponse(JiFenInfoBean response, int id) {
                if (response != null) {
                    LogUtil.e("TAG", "積分信息" + response.toString());
                    String isSucceed = response.getIsSucceed();
                    // The form fields and the saved account are applied only when isSucceed is
                    // "1"; the summary text and the limits below are updated for any non-null
                    // response.
                    if (!TextUtils.isEmpty(isSucceed) && "1".equals(isSucceed)) {

                        //设置积分部分
                        if (!TextUtils.isEmpty(response.getWeiti())) {
                            // Pre-fills the amount with the whole weiti value, so by default the
                            // user requests the full balance.
                            jifen.setText(response.getWeiti());

                        }
                        //账号信息设置
                        if (response.getShoukuanxinxi() != null) {
                            LogUtil.e("TAG", "账号信息" + response.getShoukuanxinxi().toString());
                            if (!TextUtils.isEmpty(response.getShoukuanxinxi().getZhanghao())) {
                                //账号
                                zhanghao.setText(response.getShoukuanxinxi().getZhanghao());
                            }
                            if (!TextUtils.isEmpty(response.getShoukuanxinxi().getZhanghaoming())) {
                                //账号名
                                zhanghaoming.setText(response.getShoukuanxinxi().getZhanghaoming());
                            }
                            // Type codes "1" to "4" map to the same radio buttons the listener
                            // uses, and any other code leaves the selection unchanged. Checking a
                            // button fires the listener, which rewrites zhanghaoleixing and the
                            // commit label. On the first load bizhong is still null at this point,
                            // so no preview toast appears.
                            if (!TextUtils.isEmpty(response.getShoukuanxinxi().getZhanghaoleixing())) {
                                //账号类型
                                if(response.getShoukuanxinxi().getZhanghaoleixing().equals("1")){
                                    rb_weixin.setChecked(true);
                                }else if (response.getShoukuanxinxi().getZhanghaoleixing().equals("2")){
                                    rb_zhifubao.setChecked(true);
                                }else if (response.getShoukuanxinxi().getZhanghaoleixing().equals("3")){
                                    rb_paypal.setChecked(true);
                                }else if (response.getShoukuanxinxi().getZhanghaoleixing().equals("4")){
                                    rb_jifen.setChecked(true);
                                }
                            }

                        }


                    }
                    // Builds the summary shown in wodemeilizhi: the server tip, then weiti and its
                    // cash value. For example, weiti "800" and xjbi "0.01" append 800, then the
                    // currency and 8.0.
                    StringBuffer mailzhishowTxt = new StringBuffer();
                    if (!TextUtils.isEmpty(response.getTip())) {
                        LogUtil.e("TAG", "tip" + response.getTip());
                        mailzhishowTxt.append(response.getTip());
                    }
                    if (!TextUtils.isEmpty(response.getWeiti()) && !TextUtils.isEmpty(response.getXianjin()) && !TextUtils.isEmpty(response.getXjbi())) {
                        mailzhishowTxt.append(getString(R.string.wodemeilizhi) + response.getWeiti() + " " + getString(R.string.dayuejiazhi) + response.getBizhong() + ":" + (Double.parseDouble(response.getWeiti()) * Double.parseDouble(response.getXjbi())));
                    }
                    wodemeilizhi.setText(mailzhishowTxt.toString());

                    // These limits are cached for commitJiFenInfo, and each keeps its old value
                    // when the reply leaves its field empty.
                    if (!TextUtils.isEmpty(response.getTipnum())) {
                        zuishao = Integer.parseInt(response.getTipnum());
                    }
                    if (!TextUtils.isEmpty(response.getWeiti())) {
                        ketixian = Integer.parseInt(response.getWeiti());
                    }

                    if (!TextUtils.isEmpty(response.getBizhong())) {
                        bizhong = response.getBizhong();
                    }
                    if (!TextUtils.isEmpty(response.getXjbi())) {
                        xianjinbili = response.getXjbi();
                    }
                    if (!TextUtils.isEmpty(response.getZsbi())){
                        zuanshibili=response.getZsbi();
                    }

                }
            }
        });
    }

    //积分兑换
    public void commitJiFenInfo() {
        // Checks run in order, and each stops at its first failure with a toast. For example, with
        // zuishao 500 and ketixian 800, an amount of 300 fails here, 900 fails the next check and
        // 600 passes. This first check applies only when wodemeili holds text, because that text
        // is the message shown. An empty amount skips both range checks and is caught by the
        // required-field checks below.
        if (!TextUtils.isEmpty(jifen.getText()) && Integer.parseInt(jifen.getText().toString()) < zuishao && !TextUtils.isEmpty(wodemeili.getText())) {
            ToastUtils.showShortToast(this, wodemeili.getText().toString());
            return;
        }
        if (!TextUtils.isEmpty(jifen.getText()) && Integer.parseInt(jifen.getText().toString()) > ketixian) {
            ToastUtils.showShortToast(this, getString(R.string.jifenbuzutixian));
            return;
        }
        // Every type other than "4" needs the account and the account name as well as the amount;
        // type "4" needs only the amount.
        if (TextUtils.isEmpty(zhanghaoleixing) || !zhanghaoleixing.equals("4")) {
            if (TextUtils.isEmpty(zhanghaoleixing) || TextUtils.isEmpty(jifen.getText()) || TextUtils.isEmpty(zhanghao.getText()) || TextUtils.isEmpty(zhanghaoming.getText())) {
                ToastUtils.showShortToast(this, getString(R.string.querentixianxinxi));
                return;
            }
        }else {
            if (TextUtils.isEmpty(zhanghaoleixing) || TextUtils.isEmpty(jifen.getText())) {
                ToastUtils.showShortToast(this, getString(R.string.querentixianxinxi));
                return;
            }
        }

        // The account fields are sent for every type, as empty strings when type "4" leaves them
        // blank.
        OkHttpUtils.post().url(Url.JIFEN_TIJIAO).addParams("jifen", jifen.getText().toString()).addParams("zhanghaoleixing", zhanghaoleixing).addParams("zhanghao", zhanghao.getText().toString()).addParams("zhanghaoming", zhanghaoming.getText().toString())

                .addParams("token", UserInfoXml.getToken())
                .addParams("platformInfo", PlatInfoXml.getPlatformInfo())
                .build().execute(new Callback<BaseBean>() {
            @Override
            public BaseBean parseNetworkResponse(Response response, int id) throws Exception {
                String returnmsg = response.body().string();
                if (!TextUtils.isEmpty(returnmsg)) {
                    LogUtil.e("TAG", "積分提交" + returnmsg);
                    return JSON.parseObject(returnmsg, BaseBean.class);
                }
                return null;
            }

            @Override
            public void onResponse(BaseBean response, int id) {
                if (response != null) {
                    String isSucceed = response.getIsSucceed();
                    // A success re-runs getJiFenData so that the balance, the limits and the
                    // summary reflect the submission.
                    if (!TextUtils.isEmpty(isSucceed) && "1".equals(isSucceed)) {

                        //提交积分成功则重新获得一次数据
                        getJiFenData();
                    }
                    // The server's msg is toasted whether or not the request succeeded.
                    if (!TextUtils.isEmpty(response.getMsg())) {
                        ToastUtils.showShortToast(JifenZhiActivity.this, response.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport or parsing errors show a generic failure toast, and the form keeps its
                // content.
                ToastUtils.showShortToast(JifenZhiActivity.this, getString(R.string.tixianshibai));
            }
        });

    }
}
