/*
 * Profile tab that shows the stored user's head image, nickname, area, age, height, points and VIP
 * text, and opens the matching screen when a row is tapped. setContent rebuilds the views from
 * UserInfoXml and PlatInfoXml at creation, on each resume and after any returned activity result.
 * While registered on the default EventBus, one event re-applies the jifen visibility rule and
 * another triggers a request whose reply shows or hides the online kefu row.
 */
package com.telbevel.jiaoyou;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.telbevel.core.BaseFragment;
import com.telbevel.event.GenxinmeilizhiEvent;
import com.telbevel.event.ShowKeFuEvent;
import com.telbevel.model.KeFuBean;
import com.telbevel.utils.ParamsUtils;
import com.telbevel.utils.PayUtils;
import com.telbevel.widget.CircleImageView;
import com.telbevel.xml.PackageInfoXml;
import com.telbevel.xml.PlatInfoXml;
import com.telbevel.xml.Url;
import com.telbevel.xml.UserInfoXml;
import com.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TabFragment extends BaseFragment implements View.OnClickListener {
    CircleImageView iv_head;
    TextView tv_content;
    TextView tv_vip_days;
    TextView tv_points;
    TextView vip_tv, wodeliwu;
    LinearLayout vip_ll;
    LinearLayout ll_info, vip_points;
    TextView wodejifen;
    TextView wodeaimu;
    TextView gerenziliao;
    TextView gerenxiangce;
    TextView lianxikefu;
    TextView setting;
    TextView zaixiankefu;
    /**
     * Shown and hidden together with zaixiankefu.
     */
    View zaixiankefuline;
    /**
     * Shown and hidden together with wodejifen.
     */
    View v_jifen;
    TextView wodezhanghu;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tab_fragment, null);
        iv_head = v.findViewById(R.id.iv_head);
        tv_content = v.findViewById(R.id.tv_content);
        vip_tv = v.findViewById(R.id.vip_tv);
        wodeliwu = v.findViewById(R.id.wodeliwu);
        vip_ll = v.findViewById(R.id.vip_ll);
        ll_info = v.findViewById(R.id.ll_info);
        vip_points = v.findViewById(R.id.vip_points);
        tv_vip_days = v.findViewById(R.id.tv_vip_days);
        setting = v.findViewById(R.id.setting);
        wodezhanghu = v.findViewById(R.id.wodezhanghu);
        tv_points = v.findViewById(R.id.tv_points);
        wodejifen = v.findViewById(R.id.wodejifen);
        wodeaimu = v.findViewById(R.id.wodeaimu);
        gerenziliao = v.findViewById(R.id.gerenziliao);
        gerenxiangce = v.findViewById(R.id.gerenxiangce);
        lianxikefu = v.findViewById(R.id.lianxikefu);
        zaixiankefu = v.findViewById(R.id.zaixiankefu);
        zaixiankefuline = v.findViewById(R.id.zaixiankefuline);
        v_jifen = v.findViewById(R.id.v_jifen);
        // All twelve views registered here route to onClick, whose switch on view id picks the
        // screen; wodezhanghu gets no listener.
        iv_head.setOnClickListener(this);
        vip_ll.setOnClickListener(this);
        gerenziliao.setOnClickListener(this);
        gerenxiangce.setOnClickListener(this);
        lianxikefu.setOnClickListener(this);
        ll_info.setOnClickListener(this);
        setting.setOnClickListener(this);
        zaixiankefu.setOnClickListener(this);
        vip_points.setOnClickListener(this);
        wodeliwu.setOnClickListener(this);
        wodejifen.setOnClickListener(this);
        wodeaimu.setOnClickListener(this);
        // Fills the views from stored values before the view is returned.
        setContent();
        // Pairs with unregister in onDestroy; between the two, both onEvent methods receive posts
        // on the default bus.
        EventBus.getDefault().register(this);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onEvent(GenxinmeilizhiEvent messageEvent) {
        // 收到消息后的操作
        LogUtil.e("TAG", "获取位置" + PlatInfoXml.getChengShi());
        // Same rule as setContent: the jifen row and v_jifen show only when the flag equals "1";
        // null, empty or any other value hides both.
        if (!TextUtils.isEmpty(PlatInfoXml.getJiFenOpen()) && PlatInfoXml.getJiFenOpen().equals("1")) {
            wodejifen.setVisibility(View.VISIBLE);
            v_jifen.setVisibility(View.VISIBLE);
        } else {
            wodejifen.setVisibility(View.GONE);
            v_jifen.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEvent(ShowKeFuEvent messageEvent) {
        // 收到消息后的操作
        getShowKeFu();
    }

    public void getShowKeFu() {
        // Posts platformInfo and token to Url.KEFU; the parsed KeFuBean decides whether the online
        // kefu row is visible.
        OkHttpUtils.post().url(Url.KEFU)
                .addParams("platformInfo", PlatInfoXml.getPlatformInfo())
                .addParams("token", UserInfoXml.getToken())
                .build().execute(new Callback<KeFuBean>() {
            @Override
            public KeFuBean parseNetworkResponse(Response response, int i) throws Exception {
                String json = response.body().string();
                // An empty body yields null, which onResponse skips, leaving the rows as they
                // were.
                if (!TextUtils.isEmpty(json)) {
                    LogUtil.e("TAG", "客服" + json);
                    return JSON.parseObject(json, KeFuBean.class);
                }
                return null;
            }

            // A failed request changes nothing, so the kefu rows keep their previous visibility.
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(KeFuBean bean, int i) {
                if (bean != null) {
                    // Shows only when isSucceed is "1" and isopen is 1; for example isSucceed "1"
                    // with isopen 0 hides both views.
                    if (bean.getIsSucceed() != null && bean.getIsSucceed().equals("1") && bean.getIsopen() == 1) {
                        //显示客服
                        zaixiankefu.setVisibility(View.VISIBLE);
                        zaixiankefuline.setVisibility(View.VISIBLE);
                    } else {
                        //隐藏客服
                        zaixiankefu.setVisibility(View.GONE);
                        zaixiankefuline.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    /**
     * Rebuilds every profile view from stored values; safe to repeat because each call overwrites
     * the texts and visibilities it sets.
     */
    public void setContent() {
        if (!TextUtils.isEmpty(PlatInfoXml.getJiFenOpen()) && PlatInfoXml.getJiFenOpen().equals("1")) {
            wodejifen.setVisibility(View.VISIBLE);
            v_jifen.setVisibility(View.VISIBLE);
        } else {
            wodejifen.setVisibility(View.GONE);
            v_jifen.setVisibility(View.GONE);
        }
     LogUtil.e("TAG", "头像"+UserInfoXml.getHeadUrl());
        // Loads only when the url is non-null; a failed load shows R.mipmap.male in its place.
        if (UserInfoXml.getTouXiangUrl()!= null) {
            Glide.with(getActivity())
                .load(UserInfoXml.getTouXiangUrl())
                .centerCrop()
                .error(R.mipmap.male)//显示错误图片
                .crossFade()
                .into(iv_head);
        }
        if (!TextUtils.isEmpty(UserInfoXml.getBeanCount())) {
            tv_points.setText(getString(R.string.meiyuan) + " " + UserInfoXml.getBeanCount());
        }
        // Each part is added only when its value exists, e.g. nickname A, an area value, age 25
        // and height 170 give A, blank line, area, blank line, 25 plus the age text, a tab pair,
        // then 170cm.
        StringBuffer sb = new StringBuffer();
        if (UserInfoXml.getNickName() != null) {
            sb.append(UserInfoXml.getNickName() + "\n\n");
        }
        // The area is shown through ParamsUtils.getAreaValue, and skipped when that lookup returns
        // empty.
        if (UserInfoXml.getJuZhuDi() != null && !TextUtils.isEmpty(ParamsUtils.getAreaValue(UserInfoXml.getJuZhuDi()))) {
            sb.append(ParamsUtils.getAreaValue(UserInfoXml.getJuZhuDi()) + "\n\n");
        }
        if (UserInfoXml.getAge() != null) {
            sb.append(UserInfoXml.getAge() + getString(R.string.age) + "\t\t");
        }
        if (!TextUtils.isEmpty(UserInfoXml.getShenGao())) {
            sb.append(UserInfoXml.getShenGao() + "cm");
        }
        tv_content.setText(new String(sb));
        // Order matters: when a day count exists it overwrites has_vip, so the VIP:days text wins;
        // with neither value the previous text stays.
        if (UserInfoXml.getIsMonthly()) {
            tv_vip_days.setText(getString(R.string.has_vip));
        }
        if (UserInfoXml.getVipDayNum() != null) {
            tv_vip_days.setText("VIP:" + UserInfoXml.getVipDayNum());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setContent();
    }

    @Override
    public void onClick(View view) {
        // Request codes: 1 PayActivity, 2 MyInfoActivity, 3 PhotoActivity from gerenxiangce, 4
        // PhotoActivity from iv_head; onActivityResult does not look at them.
        switch (view.getId()) {
            case R.id.gerenxiangce:
                startActivityForResult(new Intent(getActivity(), PhotoActivity.class), 3);
                break;
            case R.id.iv_head:
                startActivityForResult(new Intent(getActivity(), PhotoActivity.class), 4);
                break;
            case R.id.lianxikefu:
                startActivity(new Intent(getActivity(), ContactActivity.class));
                break;
            case R.id.setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.wodeaimu:
                startActivity(new Intent(getActivity(), WoDeAiMuActivity.class));
                break;
            case R.id.zaixiankefu:
                startActivity(new Intent(getActivity(), KefuActivity.class));
                break;
            case R.id.wodejifen:
                startActivity(new Intent(getActivity(), JifenZhiActivity.class));
                break;
            case R.id.wodeliwu:
                startActivity(new Intent(getActivity(), GiftActivity.class));
                break;
            case R.id.vip_points:
                // With the flag on, both payment rows go to PayUtils.goOtherGooglePay, passing
                // zuan here and vip below; otherwise ChargeActivity or PayActivity opens.
                if (PackageInfoXml.isOpenOtherGooglePay()) {//是否打开googlePay 支付
                    PayUtils.goOtherGooglePay(getActivity(), "zuan");
                } else {
                    startActivity(new Intent(getActivity(), ChargeActivity.class));
                }
                break;
            case R.id.vip_ll:
                if (PackageInfoXml.isOpenOtherGooglePay()) {//是否打开googlePay 支付
                    PayUtils.goOtherGooglePay(getActivity(), "vip");
                } else {
                    startActivityForResult(new Intent(getActivity(), PayActivity.class), 1);
                }
                break;
            case R.id.gerenziliao:
                startActivityForResult(new Intent(getActivity(), MyInfoActivity.class), 2);
                break;
            case R.id.ll_info:
                // Opens the same MyInfoActivity with code 2 as gerenziliao.
                startActivityForResult(new Intent(getActivity(), MyInfoActivity.class), 2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //requestCode标示请求的标示
        LogUtil.e("TAG", "resultCode" + resultCode);
        // Refreshes whatever the result, so edits made on any returned screen show at once.
        setContent();

    }
}
