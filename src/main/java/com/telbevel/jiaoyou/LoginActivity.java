/*
 * Login screen. It fills the account and password boxes from stored credentials, then posts them
 * with the platform info to the login URL. On success it stores the user and token, saves the
 * typed credentials and opens MainActivity. For users of type "3" it also keeps a JSON list of
 * switchable accounts in PlatInfoXml. The register button leaves for RegistActivity instead.
 */
package com.telbevel.jiaoyou;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.telbevel.core.BaseActivity;
import com.telbevel.event.UpdateLoginEvent;
import com.telbevel.model.LoginBean;
import com.telbevel.model.QieHuanList;
import com.telbevel.model.QieHuanUserBean;
import com.telbevel.xml.ChatXml;
import com.telbevel.xml.PlatInfoXml;
import com.telbevel.xml.Url;
import com.telbevel.xml.UserInfoXml;
import com.utils.LogUtil;
import com.utils.ToastUtils;
import com.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录界面
 */

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.regist)
    Button regist;
    @BindView(R.id.login)
    Button login;

    /**
     * Switchable accounts. This is replaced by the stored list when one exists, then written back
     * as JSON.
     */
    List<QieHuanUserBean> list = new ArrayList<>();

    /**
     * Entry built for the account that just logged in; it is filled only for type "3" users.
     */
    QieHuanUserBean qieHuanUserBean = new QieHuanUserBean();
    /**
     * Holder of the switchable-account list as parsed from, and written back to, PlatInfoXml.
     */
    QieHuanList qieHuanList = new QieHuanList();

    @Override
    protected void setUpView() {

    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_login, -1, 2);
    }

    @Override
    protected void setUpData() {
        regist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegistActivity.class));
                // Finishing here means going back from the register screen does not return to this
                // login screen.
                finish();
            }
        });

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });

        // 判断是否有之前的用户名和密码，如果有，就显示
        if (UserInfoXml.getUserName() != null) {
            et_account.setText(UserInfoXml.getUserName());
        }
        if (UserInfoXml.getPassword() != null) {
            et_pwd.setText(UserInfoXml.getPassword());
        }
    }

    /**
     * 登录
     */
    public void login() {
        // If either box is empty, only a toast is shown and no request is sent.
        if (TextUtils.isEmpty(et_account.getText()) || TextUtils.isEmpty(et_pwd.getText())) {
            ToastUtils.showShortToast(this,getString(R.string.account_no_empty));
        } else {
            OkHttpUtils
                    .post()
                    .url(Url.LOGIN)
                    .addParams("platformInfo", PlatInfoXml.getPlatformInfo())
                    .addParams("account", et_account.getText().toString())
                    .addParams("password", et_pwd.getText().toString())
                    .build()
                    .execute(new Callback<LoginBean>() {

                        @Override
                        public LoginBean parseNetworkResponse(Response response, int id) throws Exception {
                            // An empty body yields null, which onResponse treats as a failure and
                            // answers with the login_fail toast.
                            String resp = response.body().string();
                            if (!TextUtils.isEmpty(resp)) {
                                LogUtil.e("TAG", "denglu");
                                return JSON.parseObject(resp, LoginBean.class);
                            }

                            return null;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Network or parse errors also clear the stored chat info, as a
                            // successful login does.
                            ToastUtils.showShortToast(LoginActivity.this,getString(R.string.login_fail));
                            ChatXml.clearChatInfo();
                        }

                        @Override
                        public void onResponse(LoginBean response, int id) {
                            // Success needs isSucceed to be exactly "1"; a null response, a
                            // missing value or any other value takes the else branch.
                            if (response != null && !TextUtils.isEmpty(response.getIsSucceed()) && response.getIsSucceed().equals("1")) {
                                ChatXml.clearChatInfo();
                                if (response.getMsg() != null) {
                                    ToastUtils.showShortToast(LoginActivity.this, Utils.toTraditional(response.getMsg()));
                                }
                                if (response.getUser() != null) {
                                    UserInfoXml.setUser(response.getUser());
                                }
                                if (response.getToken() != null) {
                                    UserInfoXml.setToken(response.getToken());
                                }
                                // Only users whose type is "3" get their account remembered in the
                                // switch list.
                                if (response.getUser() != null && !TextUtils.isEmpty(response.getUser().getUserType()) && response.getUser().getUserType().equals("3")) {
                                    if (!TextUtils.isEmpty(PlatInfoXml.getQieHuan())) {
                                        // This starts from the stored list; when nothing is
                                        // stored, the empty QieHuanList field is kept.
                                        qieHuanList = JSON.parseObject(PlatInfoXml.getQieHuan(), QieHuanList.class);
                                    }
                                    if (response.getUser() != null && response.getUser().getImage() != null && !TextUtils.isEmpty(response.getUser().getImage().getThumbnailUrl())) {
                                        qieHuanUserBean.setHeadUrl(response.getUser().getImage().getThumbnailUrl());
                                    }
                                    if (response.getUser() != null && !TextUtils.isEmpty(response.getUser().getNickName())) {
                                        qieHuanUserBean.setNickName(response.getUser().getNickName());
                                    }
                                    // Account and password come from the input boxes, not from the
                                    // response.
                                    qieHuanUserBean.setAccount(et_account.getText().toString());
                                    qieHuanUserBean.setPassword(et_pwd.getText().toString());
                                    if (qieHuanList.getList() != null) {
                                        list = qieHuanList.getList();
                                    }
                                    // Duplicates are judged by account only, so an account already
                                    // in the list keeps its old nickname, head image and password.
                                    // With six entries and a new account, 6 > 5 removes index 0
                                    // and the add brings the count back to six. With five entries
                                    // nothing is removed and the list grows to six.
                                    if (!isHas(list, qieHuanUserBean)) {
                                        if (list.size() > 5) {
                                            list.remove(0);
                                        }
                                        list.add(qieHuanUserBean);
                                    }
                                    qieHuanList.setList(list);
                                    PlatInfoXml.setQieHuan(JSON.toJSONString(qieHuanList));
                                }
                                // UpdateLoginEvent is posted before the credentials are saved and
                                // MainActivity starts.
                                EventBus.getDefault().post(new UpdateLoginEvent());
                                UserInfoXml.setUserName(et_account.getText().toString());
                                UserInfoXml.setPassword(et_pwd.getText().toString());
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                LoginActivity.this.finish();
                            } else {
                                // The server message, passed through Utils.toTraditional, is shown
                                // when present; otherwise the generic failure text is shown.
                                ToastUtils.showShortToast(LoginActivity.this, response != null && response.getMsg() != null
                                        ? Utils.toTraditional(response.getMsg()) : getString(R.string.login_fail));
                            }
                        }
                    });
        }
    }

    /**
     * Linear scan comparing account strings with TextUtils.equals, so two null accounts count as a
     * match. An empty list returns false.
     */
    public boolean isHas(List<QieHuanUserBean> list, QieHuanUserBean userBean) {
        boolean found = false;
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getAccount(), userBean.getAccount())) {
                found = true;
                break;
            }
        }
        return found;
    }
}
