/*
 * Lets the user send a red packet to the user whose uid arrives in the launching Intent. setUpView
 * links the amount field to a live preview label and the send button to sendHongBao. sendHongBao
 * reads the amount, falling back to the field's hint, compares it with the stored bean balance,
 * and either posts the packet or opens ChargeActivity. A successful reply stores the new balance,
 * posts a HongbaoEvent on the default EventBus and closes the screen.
 */
package com.telbevel.jiaoyou;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.telbevel.core.BaseActivity;
import com.telbevel.event.HongbaoEvent;
import com.telbevel.model.HongBaoBean;
import com.telbevel.xml.PlatInfoXml;
import com.telbevel.xml.Url;
import com.telbevel.xml.UserInfoXml;
import com.utils.DialogUtils;
import com.utils.LogUtil;
import com.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 发送红包
 */
public class FaHongbaoActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.fahongbao)
    Button fahongbao;
    @BindView(R.id.jine)
    EditText jine;
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.jinexiangqing)
    TextView jinexiangqing;
    @BindView(R.id.liuyan)
    EditText liuyan;

    /**
     * Read from the Intent extra uid in setUpView; when it is absent, sendHongBao returns without
     * doing anything.
     */
    String uid;

    @Override
    protected void setUpView() {
        uid = getIntent().getStringExtra("uid");
        title_text.setText(getString(R.string.fahongbao));
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        jine.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updates on every keystroke with the label resource followed by the raw text, so
                // clearing the field leaves just the label.
                jinexiangqing.setText(getString(R.string.meiyuan) + s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        fahongbao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button does nothing only when both the typed text and the hint are empty. An
                // empty field with a hint still sends, using the hint as the amount.
                if ((!TextUtils.isEmpty(jine.getText()) && !TextUtils.isEmpty(jine.getText().toString())) ||
                        (!TextUtils.isEmpty(jine.getHint()) && !TextUtils.isEmpty(jine.getHint().toString()))) {
                    sendHongBao();
                }
            }
        });
    }


    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_fahongbao, -1, 2);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void sendHongBao() {
        LogUtil.e("TAG", "doudou" + UserInfoXml.getBeanCount());
        if (uid == null) {
            return;
        }
        // Typed text wins, and the hint is the default amount when the field is empty.
        String amount = "";
        if (!TextUtils.isEmpty(jine.getText())) {
            amount = jine.getText().toString();
        } else {
            amount = jine.getHint().toString();
        }
        // Balance and amount must both parse as integers. The balance must strictly exceed the
        // amount that is sent (66 for amounts under 60, see below), so 100 beans with amount 100
        // takes the top-up branch.
        if (UserInfoXml.getBeanCount() != null && Integer.parseInt(UserInfoXml.getBeanCount()) > (Integer.parseInt(amount) < 60 ? 66 : Integer.parseInt(amount))) {
            // dialog is not declared in this class, so it is an inherited field; both callbacks
            // dismiss it if it is showing.
            dialog = DialogUtils.showLoadingDialog(this);
            String content = "";
            if (!TextUtils.isEmpty(liuyan.getText())) {
                content = liuyan.getText().toString();
            } else {
                // With no message typed, a default greeting from resources is sent as content.
                content = getString(R.string.gongxifacai);
            }
            String points;
            if (!TextUtils.isEmpty(jine.getText())) {
                points = jine.getText().toString();
            } else {
                points = jine.getHint().toString();
            }
            // This rewrite is what the earlier balance check allows for: typing 30 sends points
            // 66, while typing 80 sends 80.
            if (Integer.parseInt(points) < 60) {
                points = "66";
            }
            OkHttpUtils.post()
                    .url(Url.FAHONGBAO)
                    .addParams("platformInfo", PlatInfoXml.getPlatformInfo())
                    .addParams("token", UserInfoXml.getToken())
                    .addParams("to_uid", uid)
                    .addParams("content", content)
                    .addParams("points", points)
                    .build()
                    .execute(new Callback<HongBaoBean>() {
                        @Override
                        public HongBaoBean parseNetworkResponse(Response response, int id) throws Exception {
                            // An empty body returns null; onResponse then still reports success
                            // and finishes, but leaves the stored balance unchanged.
                            String string = response.body().string();
                            if (!TextUtils.isEmpty(string)) {
                                LogUtil.e("TAG", "發紅包" + string);
                                return JSON.parseObject(string, HongBaoBean.class);
                            }
                            return null;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            LogUtil.e("TAG", e.toString());
                            // Any network or parse failure opens ChargeActivity, the same screen
                            // shown when the balance is too low, and leaves this activity open.
                            startActivity(new Intent(FaHongbaoActivity.this, ChargeActivity.class));
                        }

                        @Override
                        public void onResponse(HongBaoBean response, int id) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            if (response != null && response.getPoints() != null) {
                                // The balance the server returns replaces the local bean count, so
                                // the next check in sendHongBao uses it.
                                UserInfoXml.setBeanCount(response.getPoints());
                            }
                            // Posted before finish so any subscriber can refresh after a packet is
                            // sent; the event carries no data.
                            EventBus.getDefault().post(new HongbaoEvent());
                            ToastUtils.showShortToast(FaHongbaoActivity.this, getString(R.string.hongbaofasongchenggong));
                            finish();
                        }
                    });
        } else {
            // Also reached when getBeanCount returns null, that is, when no balance is stored.
            ToastUtils.showShortToast(FaHongbaoActivity.this, getString(R.string.yuebuzu));
            startActivity(new Intent(this, ChargeActivity.class));
        }
    }
}
