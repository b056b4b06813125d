/*
 * Lists the accounts saved in the switch list stored by PlatInfoXml and lets the user log in as
 * one of them, add another through the login screen, or delete one. The JSON string is decoded
 * into qieHuanList, and its list is shared with the grid adapter, the tap handler and the
 * long-press handler. A tap posts that entry's account and password to Url.LOGIN. A parsed reply
 * saves the credentials, token and user, then opens MainActivity. A confirmed long press removes
 * the entry, writes the whole wrapper back as JSON and refreshes the grid.
 */
package com.telbevel.jiaoyou;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dialog.OnDoubleDialogClickListener;
import com.telbevel.adapter.QiehuanUserAdapter;
import com.telbevel.core.BaseActivity;
import com.telbevel.event.UpdateServiceEvent;
import com.telbevel.model.LoginBean;
import com.telbevel.model.QieHuanList;
import com.telbevel.model.QieHuanUserBean;
import com.telbevel.xml.ChatXml;
import com.telbevel.xml.PlatInfoXml;
import com.telbevel.xml.Url;
import com.telbevel.xml.UserInfoXml;
import com.utils.DialogUtils;
import com.utils.LogUtil;
import com.utils.ToastUtils;
import com.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 切换用户
 */
public class QieHuanActivity extends BaseActivity {



    ImageView back_img;
    TextView title_text;
    GridView tab_user;

    Button add;

    QiehuanUserAdapter tabUserAdapter;

    /**
     * Entries shown in the grid; the adapter holds this same list, so removing from it changes
     * what the grid shows once notified.
     */
    List<QieHuanUserBean> list;


    /**
     * Decoded wrapper kept so a deletion can put the shortened list back into it and serialize the
     * whole object again.
     */
    QieHuanList qieHuanList;
    @Override
    protected void setUpContentView() {

    }

    @Override
    protected void setUpView() {
        setContentView(R.layout.activity_qiehuanyonghu,-1, 2);

    }

    @Override
    protected void setUpData() {
        back_img=findViewById(R.id.back_img);
        title_text=findViewById(R.id.title_text);
        tab_user=findViewById(R.id.tab_user);
        add=findViewById(R.id.add);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_text.setText(getString(R.string.qiehuanyonghu));

        // Adding an account hands over to LoginActivity and closes this screen instead of waiting
        // for a result.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(QieHuanActivity.this,LoginActivity.class));
                finish();
            }
        });


        // The adapter and the tap handler are set only when a switch list is stored; with an empty
        // preference the grid gets no adapter.
        if(!TextUtils.isEmpty(PlatInfoXml.getQieHuan())){
            qieHuanList= JSON.parseObject(PlatInfoXml.getQieHuan(),QieHuanList.class);
            list=qieHuanList.getList();
            tabUserAdapter=new QiehuanUserAdapter(this,list);
            tab_user.setAdapter(tabUserAdapter);

            tab_user.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // Logs in again with the tapped entry's stored account and password plus the
                    // platform info; position is final so the callbacks below can read the same
                    // entry later.
                    OkHttpUtils.post().url(Url.LOGIN)
                            .addParams("platformInfo", PlatInfoXml.getPlatformInfo())
                            .addParams("account", list.get(position).getAccount())
                            .addParams("password", list.get(position).getPassword())
                            .build()
                            .execute(new Callback<LoginBean>() {

                                @Override
                                public LoginBean parseNetworkResponse(Response response, int id) throws Exception {
                                    // Runs before onResponse; an empty body yields null, which
                                    // onResponse ignores, so the screen stays open with no
                                    // feedback.
                                    String msg = response.body().string();
                                    if(!TextUtils.isEmpty(msg)){
                                        LogUtil.e("TAG","denglu");
                                        return JSON.parseObject(msg,LoginBean.class) ;
                                    }else {
                                        return null;
                                    }

                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // A network failure falls back to the manual login screen and
                                    // also clears cached chat info.
                                    startActivity(new Intent(QieHuanActivity.this,LoginActivity.class));
                                    finish();
                                    ChatXml.clearChatInfo();
                                }

                                @Override
                                public void onResponse(LoginBean bean, int id) {
                                    // Any non-null bean counts as a successful switch; its
                                    // message, if present, is only shown as a toast after passing
                                    // through Utils.toTraditional.
                                    if(bean!=null){
                                        ChatXml.clearChatInfo();
                                        if(bean.getMsg()!=null){
                                            ToastUtils.showShortToast(QieHuanActivity.this, Utils.toTraditional(bean.getMsg()));
                                        }
                                        // The saved credentials come from the tapped entry rather
                                        // than from the response, so they match what was just
                                        // sent.
                                        UserInfoXml.setUserName(list.get(position).getAccount());
                                        UserInfoXml.setPassword( list.get(position).getPassword());
                                        if(bean.getToken()!=null){
                                            UserInfoXml.setToken(bean.getToken());
                                        }
                                        // UpdateServiceEvent is posted only when a user object
                                        // came back, and only after that user is stored.
                                        if(bean.getUser()!=null){
                                            UserInfoXml.setUser(bean.getUser());
                                            EventBus.getDefault().post(new UpdateServiceEvent());
                                        }
                                        Intent intent=new Intent(QieHuanActivity.this,MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            });
                }
            });
        }


        // Returning true consumes the long press, so the item click (the login) does not also
        // fire.
        tab_user.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                DialogUtils.showDoubleBtnDialog(getSupportFragmentManager(),
                        "", getString(R.string.querendelete), getString(R.string.sure), getString(R.string.cancel),
                        false, new OnDoubleDialogClickListener() {
                            @Override
                            public void onPositiveClick(View v) {
                                // Removes by account match and writes the whole wrapper back. This
                                // keeps the stored JSON and the adapter's list the same before the
                                // grid is refreshed.
                                remove(list,list.get(position));
                                qieHuanList.setList(list);
                                PlatInfoXml.setQieHuan(JSON.toJSONString(qieHuanList));
                                tabUserAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onNegativeClick(View v) {

                            }
                        });
                return true;
            }
        });
    }



    /**
     * Removes only the first entry whose account equals the given one. For example, accounts [a,
     * b, a] with target a become [b, a]. Matching by account rather than by identity lets a
     * separately built bean match. equals is called on each list entry's account, so those
     * accounts must be non-null.
     */
    public void remove(List<QieHuanUserBean> list,QieHuanUserBean qieHuanUserBean){
        for(int i=0;i<list.size();i++){
            if(list.get(i).getAccount().equals(qieHuanUserBean.getAccount())){
                list.remove(i);
                break;
            }
        }
    }

}
