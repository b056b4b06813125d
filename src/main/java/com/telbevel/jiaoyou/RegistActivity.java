/*
 * Registers a new account. Gender comes from a radio group, age from a wheel dialog and an
 * optional nickname from an edit dialog. register() posts these, together with platform info,
 * phone time, channel id and an optional puid from the stored pid JSON, to Url.REGISTER behind a
 * loading dialog. When isSucceed is "1", the stored user info is reset and the returned user,
 * token, name and password are saved. For user type "3" the account is also added to the switch
 * list that QieHuanActivity reads. The screen then opens MainActivity with type 1.
 */
package com.telbevel.jiaoyou;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.dialog.OnEditDoubleDialogClickListener;
import com.dialog.OneWheelDialog;
import com.telbevel.core.BaseActivity;
import com.telbevel.model.PidBean;
import com.telbevel.model.QieHuanList;
import com.telbevel.model.QieHuanUserBean;
import com.telbevel.model.RegistBean;
import com.telbevel.utils.ParamsUtils;
import com.telbevel.xml.PlatInfoXml;
import com.telbevel.xml.Url;
import com.telbevel.xml.UserInfoXml;
import com.utils.DialogUtils;
import com.utils.LogUtil;
import com.utils.SharedPreferenceUtils;
import com.utils.TimeUtils;
import com.utils.ToastUtils;
import com.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class RegistActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.rg) RadioGroup rg;
    @BindView(R.id.rb_male) RadioButton rb_male;
    @BindView(R.id.rb_female) RadioButton rb_female;
    @BindView(R.id.ll_age) LinearLayout ll_age;
    @BindView(R.id.tv_age) TextView tv_age;
    @BindView(R.id.regist) Button regist;
    @BindView(R.id.login) Button login;
    @BindView(R.id.xieyi) TextView xieyi;
    @BindView(R.id.tv_nickname) TextView tv_nickname;
    @BindView(R.id.ll_nickname) LinearLayout ll_nickname;
    /**
     * Gender code sent as gender: "0" for male, which is also the default; female and any other
     * checked id map to "1".
     */
    String xingbie="0";
    /**
     * Age sent when the wheel dialog is never confirmed; a confirmed pick replaces it.
     */
    String age="24";
    /**
     * Referrer id from the stored pid JSON; stays null, and is then left out of the request, when
     * missing or empty.
     */
    String puid=null;
    /**
     * Null until the nickname dialog is confirmed with text, in which case no nickName parameter
     * is sent.
     */
    public String nickName;

    /**
     * Defaults used when no switch list is stored yet; a successful type "3" registration replaces
     * them with the stored values.
     */
    List<QieHuanUserBean> list=new ArrayList<>();
    QieHuanUserBean qieHuanUserBean=new QieHuanUserBean();
    QieHuanList qieHuanList=new QieHuanList();

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_regist,-1, 2);
    }

    @Override
    protected void setUpView() {

    }

    @Override
    protected void setUpData() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_male: xingbie="0"; break;
                    case R.id.rb_female: xingbie="1";break;
                    default:xingbie="1";break;
                }
            }
        });
        regist.setOnClickListener(this);
        ll_age.setOnClickListener(this);
        login.setOnClickListener(this);
        xieyi.setOnClickListener(this);
        ll_nickname.setOnClickListener(this);
        // Read once at setup, so a pid stored while this screen is open is not picked up.
        if(!TextUtils.isEmpty(PlatInfoXml.getPid())){
            PidBean bean=JSON.parseObject(PlatInfoXml.getPid(),PidBean.class);
            if(!TextUtils.isEmpty(bean.getPuid())){
                puid=bean.getPuid();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.regist:register();break;
            // Going to login finishes this screen, unlike the agreement link, which stays on the
            // back stack.
            case R.id.login:startActivity(new Intent(this,LoginActivity.class));
                finish();break;
            case R.id.xieyi:startActivity(new Intent(this,RegistXieYiActivity.class));break;
            case R.id.ll_age:
                DialogUtils.showSingleWheelDialog(getSupportFragmentManager(),  ParamsUtils.getAgeList(), null, null, null,
                        false, new OneWheelDialog.OnOneWheelDialogClickListener() {
                            @Override
                            public void onPositiveClick(View v, String result) {
                                // An empty pick is ignored, so age and its label keep their
                                // previous value.
                                if(!TextUtils.isEmpty(result)){
                                    age=result;
                                    tv_age.setText(result+getString(R.string.age));
                                }

                            }

                            @Override
                            public void onNegativeClick(View v) {
                            }
                        });
                break;

            case R.id.ll_nickname:
                DialogUtils.showEditDoubleBtnDialog(getSupportFragmentManager(), null, "", getString(R.string.sure),
                        getString(R.string.cancel), false, new OnEditDoubleDialogClickListener() {
                            @Override
                            public void onPositiveClick(View v, String content) {
                                // Empty input is ignored, so a previously entered nickname is kept
                                // rather than cleared.
                                if(!TextUtils.isEmpty(content)){
                                    tv_nickname.setText(content);
                                    nickName=content;
                                }
                            }

                            @Override
                            public void onNegativeClick(View v) {

                            }
                        });
                break;
        }
    }


    public void register(){
        if (age == null||xingbie==null) {
            return;
        }else {

            // The dialog is shown before the request; both onError and onResponse dismiss it when
            // it is still showing.
            dialog= DialogUtils.showLoadingDialog(this);
            // Only non-empty values are added, so optional fields such as nickName, channelid or
            // puid are left out of the form rather than sent blank.
            Map<String,String> params=new HashMap<>();
            if(!TextUtils.isEmpty(PlatInfoXml.getPlatformInfo())){
                params.put("platformInfo",PlatInfoXml.getPlatformInfo());
            }
            if(!TextUtils.isEmpty(TimeUtils.getCurrentTimeInString())){
                params.put("phoneTime",TimeUtils.getCurrentTimeInString());
            }
            if(!TextUtils.isEmpty(age)){
                params.put("age", age);
            }
            if(!TextUtils.isEmpty(xingbie)){
                params.put("gender",xingbie);
            }
            if(!TextUtils.isEmpty(nickName)){
                params.put("nickName",nickName);
            }
            if(!TextUtils.isEmpty(PlatInfoXml.getChannelId())){
                params.put("channelid",PlatInfoXml.getChannelId());
            }

            if(!TextUtils.isEmpty(puid)){
                params.put("puid",puid);
            }

            OkHttpUtils.post().url(Url.REGISTER).params(params)
                    .build().execute(new Callback<RegistBean>() {
                @Override
                public RegistBean parseNetworkResponse(Response response, int id) throws Exception {
                    // An empty body yields null, which onResponse skips straight to dismissing the
                    // dialog.
                    String msg = response.body().string();
                    if(!TextUtils.isEmpty(msg)){
                        return JSON.parseObject(msg,RegistBean.class) ;
                    }else {
                        return null;
                    }

                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                    ToastUtils.showShortToast(RegistActivity.this, getString(R.string.regist_fail));
                }

                @Override
                public void onResponse(RegistBean bean, int id) {
                   if(bean != null){
                       LogUtil.e("TAG","isSucceed="+bean.getIsSucceed());
                       // Success requires isSucceed to be exactly "1"; otherwise the user stays
                       // here and only the server message, if any, is shown.
                       if(null != bean.getIsSucceed() && bean.getIsSucceed().equals("1")){
                           // Stored user info is cleared, platform info is written back right
                           // after, and the "chatMsg" preferences are cleared, all before the new
                           // account's data is saved.
                           UserInfoXml.clearUserInfoXml();
                           UserInfoXml.setPlatformInfo(PlatInfoXml.getPlatformInfo());
                           SharedPreferenceUtils.clearXml(RegistActivity.this,"chatMsg");
                           if(bean.getUser()!=null){
                               UserInfoXml.setUser(bean.getUser());
                           }
                           if(bean.getToken()!=null){
                               UserInfoXml.setToken(bean.getToken());
                           }

                           if(bean.getUserName()!=null){
                               UserInfoXml.setUserName(bean.getUserName());
                           }

                           if(bean.getPassword()!=null){
                               UserInfoXml.setPassword(bean.getPassword());
                           }

                           // Only accounts whose user type is "3" are remembered in the switch
                           // list.
                           if(bean.getUser()!=null&&!TextUtils.isEmpty(bean.getUser().getUserType())
                                   &&bean.getUser().getUserType().equals("3")){

                               if(!TextUtils.isEmpty(PlatInfoXml.getQieHuan())){
                                   qieHuanList=JSON.parseObject(PlatInfoXml.getQieHuan(),QieHuanList.class);
                               }
                               if(bean.getUser()!=null&&bean.getUser().getImage()!=null&&!TextUtils.isEmpty(bean.getUser().getImage().getThumbnailUrl())){
                                   qieHuanUserBean.setHeadUrl(bean.getUser().getImage().getThumbnailUrl());
                               }

                               if(bean.getUser()!=null&&!TextUtils.isEmpty(bean.getUser().getNickName())){
                                   qieHuanUserBean.setNickName(bean.getUser().getNickName());
                               }

                               qieHuanUserBean.setAccount(bean.getUserName());
                               qieHuanUserBean.setPassword(bean.getPassword());

                            // When the stored wrapper has no list, the empty default list is used
                            // instead.
                            if(qieHuanList.getList()!=null){
                                list=qieHuanList.getList();
                            }

                            // Accounts already present are not added twice. A new one evicts the
                            // oldest entry (index 0) only when more than 5 are stored, so the list
                            // holds at most 6. With 5 stored, the add makes 6; with 6, one is
                            // dropped and the add keeps 6.
                            if(!isHas(list,qieHuanUserBean)){
                                if(list.size()>5){
                                    list.remove(0);
                                }
                                list.add(qieHuanUserBean);
                            }
                               qieHuanList.setList(list);

                               PlatInfoXml.setQieHuan(JSON.toJSONString(qieHuanList));

                           }




                           // Opens MainActivity with type 1 and finishes, so back does not return
                           // to registration.
                           Intent intent=new Intent(RegistActivity.this, MainActivity.class);
                           intent.putExtra("type", 1);
                           startActivity(intent);
                           finish();
                       }
                       // The message toast is shown for any parsed reply, whether the registration
                       // succeeded or failed.
                       if(bean.getMsg()!=null){
                           ToastUtils.showShortToast(RegistActivity.this, Utils.toTraditional(bean.getMsg()));
                       }

                   }
                    // Reached even when the bean is null, so the loading dialog never stays up
                    // after a reply.
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                }
            });
        };
    }


    /**
     * Matches by account with TextUtils.equals, which tolerates null, so two entries whose
     * accounts are both null count as the same account.
     */
    public boolean isHas(List<QieHuanUserBean> list,QieHuanUserBean qieHuanUserBean) {
        boolean found = false;
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getAccount(), qieHuanUserBean.getAccount())) {
                found = true;
                break;
            }
        }
        return found;
    }
}
