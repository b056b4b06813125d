/*
 * Shows and edits the user's stored information, reading every value from UserInfoXml and writing
 * edits back to it. setUpData wires the back button, the save button and twelve rows to onClick,
 * then setContent fills the labels, turning stored codes into display text through ParamsUtils.
 * Each row opens a text or wheel dialog whose positive choice updates both the label and
 * UserInfoXml at once, so edits live only in local storage until save. Save uploads all stored
 * fields through RequestUtils.upMyInfo and, after success, getMyInfo fetches the user again and
 * passes it to UserInfoXml.setUser.
 */
package com.telbevel.jiaoyou;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.dialog.OnEditDoubleDialogClickListener;
import com.dialog.OneWheelDialog;
import com.telbevel.core.BaseActivity;
import com.telbevel.model.LoginBean;
import com.telbevel.request.RequestUtils;
import com.telbevel.utils.ParamsUtils;
import com.telbevel.xml.LineUtils;
import com.telbevel.xml.Url;
import com.telbevel.xml.UserInfoXml;
import com.utils.DialogUtils;
import com.utils.LogUtil;
import com.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class MyInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.baocun)
    Button baocun;
    /**
     * Declared as xuanyan but bound to R.id.et_xuanyan; save reads its typed text, not its hint.
     */
    @BindView(R.id.et_xuanyan)
    EditText xuanyan;

    @BindView(R.id.ll_nicheng)
    LinearLayout ll_nicheng;
    @BindView(R.id.tv_nicheng)
    TextView tv_nicheng;
    @BindView(R.id.ll_nianling)
    LinearLayout ll_nianling;
    @BindView(R.id.tv_nianling)
    TextView tv_nianling;
    @BindView(R.id.ll_shengao)
    LinearLayout ll_shengao;
    @BindView(R.id.tv_shengao)
    TextView tv_shengao;
    @BindView(R.id.ll_tizhong)
    LinearLayout ll_tizhong;
    @BindView(R.id.tv_tizhong)
    TextView tv_tizhong;
    @BindView(R.id.ll_juzhudi)
    LinearLayout ll_juzhudi;
    @BindView(R.id.tv_juzhudi)
    TextView tv_juzhudi;
    @BindView(R.id.ll_lianxifangshi)
    LinearLayout ll_lianxifangshi;
    @BindView(R.id.tv_lianxifangshi)
    TextView tv_lianxifangshi;
    @BindView(R.id.ll_xuexing)
    LinearLayout ll_xuexing;
    @BindView(R.id.tv_xuexing)
    TextView tv_xuexing;
    @BindView(R.id.ll_shouru)
    LinearLayout ll_shouru;
    @BindView(R.id.tv_shouru)
    TextView tv_shouru;
    @BindView(R.id.ll_xueli)
    LinearLayout ll_xueli;
    @BindView(R.id.tv_xueli)
    TextView tv_xueli;
    @BindView(R.id.ll_gongzuo)
    LinearLayout ll_gongzuo;
    @BindView(R.id.tv_gongzuo)
    TextView tv_gongzuo;
    @BindView(R.id.ll_xiaohai)
    LinearLayout ll_xiaohai;
    @BindView(R.id.tv_xiaohai)
    TextView tv_xiaohai;
    @BindView(R.id.ll_hunyin)
    LinearLayout ll_hunyin;
    @BindView(R.id.tv_hunyin)
    TextView tv_hunyin;


    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_myinfo, -1, 2);

    }

    @Override
    protected void setUpView() {

    }

    @Override
    protected void setUpData() {
        // Listeners go on the ll_ rows, not on the tv_ labels, so a tap on a row reaches onClick
        // with that row's id; setContent runs last and only overwrites labels whose stored value
        // is non-empty.
        title_text.setText(getString(R.string.gerenziliao));
        back_img.setOnClickListener(this);
        baocun.setOnClickListener(this);
        ll_nicheng.setOnClickListener(this);
        ll_nianling.setOnClickListener(this);
        ll_shengao.setOnClickListener(this);
        ll_tizhong.setOnClickListener(this);
        ll_juzhudi.setOnClickListener(this);
        ll_lianxifangshi.setOnClickListener(this);
        ll_xuexing.setOnClickListener(this);
        ll_shouru.setOnClickListener(this);
        ll_xueli.setOnClickListener(this);
        ll_gongzuo.setOnClickListener(this);
        ll_xiaohai.setOnClickListener(this);
        ll_hunyin.setOnClickListener(this);
        setContent();

    }

    /**
     * Copies each stored value into its label only when it is non-empty, so a missing value leaves
     * whatever text the layout gives the label. Values for juzhudi, xuexing, shouru, xueli,
     * gongzuo, xiaohai and hunyin are stored as codes and turned into display text by the matching
     * ParamsUtils get...Value method, while the nickname and Line are shown as stored.
     */
    public void setContent() {
        if (!TextUtils.isEmpty(UserInfoXml.getDubai())) {
            // The stored Dubai goes into the hint, so the box starts with no text; saving without
            // typing therefore keeps the stored value rather than overwriting it.
            xuanyan.setHint(UserInfoXml.getDubai());
        }
        if (!TextUtils.isEmpty(UserInfoXml.getNickName())) {
            tv_nicheng.setText(UserInfoXml.getNickName());
        }

        if (!TextUtils.isEmpty(UserInfoXml.getShenGao())) {
            // Height is stored without its unit, so "cm" is appended only for display; the
            // ll_shengao handler strips it again before storing.
            tv_shengao.setText(UserInfoXml.getShenGao() + "cm");
        }
        if (!TextUtils.isEmpty(UserInfoXml.getTiZhong())) {
            tv_tizhong.setText(UserInfoXml.getTiZhong() + "kg");
        }
        if (!TextUtils.isEmpty(UserInfoXml.getAge())) {
            tv_nianling.setText(UserInfoXml.getAge() + getString(R.string.age));
        }
        if (!TextUtils.isEmpty(UserInfoXml.getJuZhuDi())) {
            tv_juzhudi.setText(ParamsUtils.getAreaValue(UserInfoXml.getJuZhuDi()));
        }
        if (!TextUtils.isEmpty(UserInfoXml.getLine())) {
            tv_lianxifangshi.setText(UserInfoXml.getLine());
        }
        if (!TextUtils.isEmpty(UserInfoXml.getXueXing())) {
            tv_xuexing.setText(ParamsUtils.getBloodValue(UserInfoXml.getXueXing()));
        }
        if (!TextUtils.isEmpty(UserInfoXml.getShouRu())) {
            tv_shouru.setText(ParamsUtils.getIncomeValue(UserInfoXml.getShouRu()));
        }
        if (!TextUtils.isEmpty(UserInfoXml.getXueLi())) {
            tv_xueli.setText(ParamsUtils.getEducationValue(UserInfoXml.getXueLi()));
        }
        if (!TextUtils.isEmpty(UserInfoXml.getZhiYe())) {
            tv_gongzuo.setText(ParamsUtils.getWorkValue(UserInfoXml.getZhiYe()));
        }
        if (!TextUtils.isEmpty(UserInfoXml.getXiaoHai())) {
            tv_xiaohai.setText(ParamsUtils.getWantBabyValue(UserInfoXml.getXiaoHai()));
        }
        if (!TextUtils.isEmpty(UserInfoXml.getHunYin())) {
            tv_hunyin.setText(ParamsUtils.getMarriageValue(UserInfoXml.getHunYin()));
        }
    }

    @Override
    public void onClick(View v) {
        // All fourteen registered views share this listener and are told apart by id; an id not
        // listed falls through with no effect.
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.baocun:
                // Text typed into the box replaces the stored Dubai value before anything else
                // happens. When LineUtils.isConstainLine is true for that text, the method says so
                // and returns at once: nothing is stored or uploaded.
                if (!TextUtils.isEmpty(xuanyan.getText())) {
                    if(LineUtils.isConstainLine(xuanyan.getText().toString())){
                        ToastUtils.showShortToast(this, getString(R.string.has_mingan));
                        return;
                    }
                    UserInfoXml.setDubai(xuanyan.getText().toString());
                }

                // The loading dialog is kept in the dialog field so the callbacks below can close
                // it; it is shown only after the text check passes, so a rejected save never
                // leaves it open.
                dialog = DialogUtils.showLoadingDialog(MyInfoActivity.this);
                // Sends every stored field, including XingQu, which this screen never edits, so
                // values picked in the rows but not yet saved all go up together here; the
                // arguments are positional, so their order must match upMyInfo's parameters.
                RequestUtils.upMyInfo(UserInfoXml.getNickName(), UserInfoXml.getAge(),
                        UserInfoXml.getDubai(), UserInfoXml.getLine(),
                        UserInfoXml.getShenGao(), UserInfoXml.getTiZhong(),
                        UserInfoXml.getXingQu(), UserInfoXml.getJuZhuDi(),
                        UserInfoXml.getShouRu(), UserInfoXml.getXueXing(),
                        UserInfoXml.getXueLi(), UserInfoXml.getZhiYe(),
                        UserInfoXml.getHunYin(), UserInfoXml.getXiaoHai(),
                        new RequestUtils.OnCommonListener() {
                            @Override
                            public void onSuccess() {
                                // The refresh runs only while the dialog is still showing, so if
                                // it was closed some other way before success arrives, getMyInfo
                                // is not called.
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                    getMyInfo();
                                }
                            }

                            @Override
                            public void onFail() {
                                // On failure the dialog closes but the edits stay in UserInfoXml,
                                // so a later save sends them again.
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        });
                break;
            case R.id.ll_nicheng:
                // Text dialog for the nickname; an empty entry is ignored, and a non-empty one
                // updates the label and UserInfoXml at once, before any save.
                DialogUtils.showEditDoubleBtnDialog(getSupportFragmentManager(), null, getString(R.string.nickname), null, null, false, new OnEditDoubleDialogClickListener() {
                    @Override
                    public void onPositiveClick(View view, String s) {
                        if (!TextUtils.isEmpty(s)) {
                            tv_nicheng.setText(s);
                            UserInfoXml.setNickName(s);
                        }
                    }

                    @Override
                    public void onNegativeClick(View view) {
                    }
                });
                break;
            case R.id.ll_nianling:
                DialogUtils.showSingleWheelDialog(getSupportFragmentManager(), ParamsUtils.getAgeList(), null, null, null, false, new OneWheelDialog.OnOneWheelDialogClickListener() {
                    @Override
                    public void onPositiveClick(View v, String s) {
                        if (!TextUtils.isEmpty(s)) {
                            // The chosen entry from ParamsUtils.getAgeList() is stored as is and
                            // shown with the R.string.age suffix, the same form setContent builds
                            // from the stored value.
                            tv_nianling.setText(s + getString(R.string.age));
                            UserInfoXml.setAge(s);
                        }

                    }

                    @Override
                    public void onNegativeClick(View v) {

                    }
                });
                break;
            case R.id.ll_shengao:
                DialogUtils.showSingleWheelDialog(getSupportFragmentManager(), ParamsUtils.getHeightList(), null, null, null, false, new OneWheelDialog.OnOneWheelDialogClickListener() {
                    @Override
                    public void onPositiveClick(View v, String s) {
                        if (!TextUtils.isEmpty(s)) {
                            tv_shengao.setText(s);
                            // Drops the last two characters before storing, which relies on every
                            // height entry ending in a two-character unit; for an entry "170cm"
                            // the label shows "170cm" and UserInfoXml gets "170", which setContent
                            // turns back into "170cm".
                            UserInfoXml.setShenGao(s.substring(0, s.length() - 2));
                        }

                    }

                    @Override
                    public void onNegativeClick(View v) {

                    }
                });
                break;
            case R.id.ll_tizhong:
                DialogUtils.showSingleWheelDialog(getSupportFragmentManager(), ParamsUtils.getWeightList(), null, null, null, false, new OneWheelDialog.OnOneWheelDialogClickListener() {
                    @Override
                    public void onPositiveClick(View v, String s) {
                        if (!TextUtils.isEmpty(s)) {
                            tv_tizhong.setText(s);
                            // Same two-character strip as height: an entry "60kg" is stored as
                            // "60" and setContent adds "kg" back.
                            UserInfoXml.setTiZhong(s.substring(0, s.length() - 2));
                        }
                    }

                    @Override
                    public void onNegativeClick(View v) {

                    }
                });
                break;
            case R.id.ll_juzhudi:
                DialogUtils.showSingleWheelDialog(getSupportFragmentManager(), ParamsUtils.getAreaList(), null, null, null, false, new OneWheelDialog.OnOneWheelDialogClickListener() {
                    @Override
                    public void onPositiveClick(View v, String s) {
                        if (!TextUtils.isEmpty(s)) {
                            tv_juzhudi.setText(s);
                            // The label shows the picked text while UserInfoXml keeps
                            // ParamsUtils.getAreaCode of it; setContent maps the code back with
                            // getAreaValue, so the two methods must stay inverse to each other.
                            UserInfoXml.setJuZhuDi(ParamsUtils.getAreaCode(s));
                        }
                    }

                    @Override
                    public void onNegativeClick(View v) {

                    }
                });
                break;
            case R.id.ll_lianxifangshi:
                // Free-text dialog for Line; the value is stored exactly as typed and shown
                // unchanged by setContent.
                DialogUtils.showEditDoubleBtnDialog(getSupportFragmentManager(), null, getString(R.string.lianxifangshi), null, null, false, new OnEditDoubleDialogClickListener() {
                    @Override
                    public void onPositiveClick(View view, String s) {
                        if (!TextUtils.isEmpty(s)) {
                            tv_lianxifangshi.setText(s);
                            UserInfoXml.setLine(s);
                        }

                    }

                    @Override
                    public void onNegativeClick(View view) {
                    }
                });
                break;
            case R.id.ll_xuexing:
                DialogUtils.showSingleWheelDialog(getSupportFragmentManager(), ParamsUtils.getBloodList(), null, null, null, false, new OneWheelDialog.OnOneWheelDialogClickListener() {
                    @Override
                    public void onPositiveClick(View v, String s) {
                        if (!TextUtils.isEmpty(s)) {
                            tv_xuexing.setText(s);
                            // As with the area row, the stored value is a code; the same
                            // label-to-code and code-to-label pairing in ParamsUtils applies to
                            // the Income, Education, Work, WantBaby and Marriage rows below.
                            UserInfoXml.setXueXing(ParamsUtils.getBloodCode(s));
                        }
                    }

                    @Override
                    public void onNegativeClick(View view) {

                    }
                });
                break;
            case R.id.ll_shouru:
                DialogUtils.showSingleWheelDialog(getSupportFragmentManager(), ParamsUtils.getIncomeList(), null, null, null, false, new OneWheelDialog.OnOneWheelDialogClickListener() {
                    @Override
                    public void onPositiveClick(View v, String s) {
                        if (!TextUtils.isEmpty(s)) {
                            tv_shouru.setText(s);
                            UserInfoXml.setShouRu(ParamsUtils.getIncomeCode(s));
                        }
                    }

                    @Override
                    public void onNegativeClick(View view) {

                    }
                });
                break;
            case R.id.ll_xueli:
                DialogUtils.showSingleWheelDialog(getSupportFragmentManager(), ParamsUtils.getEducationList(), null, null, null, false, new OneWheelDialog.OnOneWheelDialogClickListener() {
                    @Override
                    public void onPositiveClick(View v, String s) {
                        if (!TextUtils.isEmpty(s)) {
                            tv_xueli.setText(s);
                            UserInfoXml.setXueLi(ParamsUtils.getEducationCode(s));
                        }
                    }

                    @Override
                    public void onNegativeClick(View view) {

                    }
                });
                break;

            case R.id.ll_gongzuo:
                DialogUtils.showSingleWheelDialog(getSupportFragmentManager(), ParamsUtils.getWorkList(), null, null, null, false, new OneWheelDialog.OnOneWheelDialogClickListener() {
                    @Override
                    public void onPositiveClick(View v, String s) {
                        if (!TextUtils.isEmpty(s)) {
                            tv_gongzuo.setText(s);
                            UserInfoXml.setZhiYe(ParamsUtils.getWorkCode(s));
                        }
                    }

                    @Override
                    public void onNegativeClick(View view) {

                    }
                });
                break;
            case R.id.ll_xiaohai:
                DialogUtils.showSingleWheelDialog(getSupportFragmentManager(), ParamsUtils.getWantBabyList(), null, null, null, false, new OneWheelDialog.OnOneWheelDialogClickListener() {
                    @Override
                    public void onPositiveClick(View v, String s) {
                        if (!TextUtils.isEmpty(s)) {
                            tv_xiaohai.setText(s);
                            UserInfoXml.setXiaoHai(ParamsUtils.getWantBabyCode(s));
                        }
                    }

                    @Override
                    public void onNegativeClick(View view) {

                    }
                });
                break;
            case R.id.ll_hunyin:
                DialogUtils.showSingleWheelDialog(getSupportFragmentManager(), ParamsUtils.getMarriageList(), null, null, null, false, new OneWheelDialog.OnOneWheelDialogClickListener() {
                    @Override
                    public void onPositiveClick(View v, String s) {
                        if (!TextUtils.isEmpty(s)) {
                            tv_hunyin.setText(s);
                            // Like the other rows, this changes only the label and local storage;
                            // the save button is needed to send it to the server.
                            UserInfoXml.setHunYin(ParamsUtils.getMarriageCode(s));
                        }

                    }

                    @Override
                    public void onNegativeClick(View view) {

                    }
                });
                break;
        }
    }
    /**
     * Posts the stored token and platformInfo to Url.GET_MY_INFO and, if the reply parses to a
     * LoginBean with a user, hands that user to UserInfoXml.setUser; in this class it is called
     * only after a successful save.
     */
    public void getMyInfo() {
        OkHttpUtils.post().url(Url.GET_MY_INFO)
                .addParams("token", UserInfoXml.getToken())
                .addParams("platformInfo", UserInfoXml.getPlatformInfo())
                .build().execute(new Callback<LoginBean>() {
            @Override
            public LoginBean parseNetworkResponse(Response response, int id) throws Exception {
                // An OkHttp body can be read only once, so the string is kept for both logging and
                // parsing; an empty body yields null, which onResponse skips.
                String result = response.body().string();
                LogUtil.e("TAG", "myInfo" + result);
                if (!TextUtils.isEmpty(result)) {
                    // fastjson maps the JSON fields onto LoginBean by name; a body that is not
                    // valid JSON throws from here.
                    return JSON.parseObject(result, LoginBean.class);
                }
                return null;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Network or parse failures are only logged; nothing is shown to the user and the
                // earlier save still stands.
                LogUtil.e("TAG", "e" + e.toString());
            }

            @Override
            public void onResponse(LoginBean response, int id) {
                // A null bean or a bean without a user leaves UserInfoXml untouched.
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

}
