/*
 * Runs one private chat screen with a peer whose uid, nickName, msgBoxId and kefu arrive as Intent
 * extras. initView wires the click handlers and builds the adapter. It then fills the static
 * listMsg either from the SharedPreferences cache through getLocalContent or from the GET_MSG_LIST
 * request through getChatContent. Both load paths recompute isIntercept, which turns the send
 * button into a call to gotoBuy. Texts, gift requests, gifts and photos go out through
 * RequestUtils, and several successes trigger a full getChatContent reload. EventBus handlers run
 * between setUpContentView and onDestroy, and onDestroy writes the list back to the cache and
 * clears uid.
 */
package com.telbevel.jiaoyou;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.dialog.OnLiWuDialogClickListener;
import com.telbevel.adapter.MessageAdapter;
import com.telbevel.core.BaseActivity;
import com.telbevel.event.GiftEvent;
import com.telbevel.event.HongbaoEvent;
import com.telbevel.event.SuoYaoGiftEvent;
import com.telbevel.event.UpdateWriteMsgInterceptEvent;
import com.telbevel.model.LoginBean;
import com.telbevel.model.Msg;
import com.telbevel.model.MsgListBean;
import com.telbevel.request.RequestUtils;
import com.telbevel.utils.LiWuUtils;
import com.telbevel.utils.PayUtils;
import com.telbevel.xml.ChatXml;
import com.telbevel.xml.LineUtils;
import com.telbevel.xml.PackageInfoXml;
import com.telbevel.xml.PayXml;
import com.telbevel.xml.PlatInfoXml;
import com.telbevel.xml.Url;
import com.telbevel.xml.UserInfoXml;
import com.utils.DialogUtils;
import com.utils.LogUtil;
import com.utils.SharedPreferenceUtils;
import com.utils.TimeUtils;
import com.utils.ToastUtils;
import com.utils.Utils;
import com.view.LiWu;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 聊天界面
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Request code shared by the PermissionGen request in sendPhoto and by the two annotated
     * result handlers. They only match while all three use this value.
     */
    private static final int READ_EXTERNAL_STORAGE = 1;
    @BindView(R.id.reply)
    Button reply;
    @BindView(R.id.back_img)
    ImageView back_img;

    /**
     * 前一个页面传过来的uid
     */
    public static String uid;
    @BindView(R.id.send)
    Button send;//发送私信
    @BindView(R.id.ll_send)
    LinearLayout ll_send;
    @BindView(R.id.et_send)
    EditText et_send;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.add_send)
    ImageView add_send;//增送按钮
    @BindView(R.id.add_photo)
    TextView add_photo;//发送照片
    @BindView(R.id.ll_add)
    LinearLayout ll_add;//增送中的发送照片及选择礼物布局
    String nickName = null;//聊天对象昵称

    /**
     * Static and found with findViewById in initView rather than bound. It gets the adapter only
     * once, through the isFirst check.
     */
    public static ListView lv_chat;//聊天布局

    /**
     * 消息对象
     */
    public static List<Msg> listMsg = new ArrayList<>();

    /**
     * Set from the edit text just before sendContent, which builds the local bubble from it.
     */
    private String cacheContent;//缓存将要发送的消息内容

    /**
     * True until the adapter has been attached to lv_chat. getLocalContent and getChatContent each
     * attach it only while this is true, so lv_chat gets the adapter on the first load that yields
     * a message list and keeps it afterwards.
     */
    private boolean isFirst = true;

    /**
     * Static, and it wraps the same listMsg, so this class refreshes the chat by changing listMsg
     * in place and then calling notifyDataSetChanged.
     */
    public static MessageAdapter adapter;

    private String msgBoxId;//消息列表id,作为退出的借口的参数
    @BindView(R.id.add_hongbao)
    TextView add_hongbao;//发送红包功能
    /**
     * Static copy of the last showWriteMsgIntercept that getChatContent received. It outlives this
     * screen and is read by the UpdateWriteMsgInterceptEvent handler and by onDestroy.
     */
    public static String showWriteMsgIntercept;//是否显示给用户限制条件的对象
    @BindView(R.id.add_liwu)
    TextView add_liwu;//赠送礼物
    /**
     * When true, the send button calls gotoBuy instead of sending. It is recomputed on each cached
     * or network load. A kefu chat forces it to false, and on the cached path only, so does a
     * monthly user.
     */
    public  boolean isIntercept = false;
    @BindView(R.id.songliwu)
    ImageView songliwu;//赠送礼物
    @BindView(R.id.gift_donghua)
    LinearLayout gift_donghua;
    @BindView(R.id.gift_shumu)
    TextView gift_shumu;
    @BindView(R.id.gift_tupian)
    ImageView gift_tupian;
    /**
     * When this equals "kefu", add_send is hidden, adapter.isKeFu is set and isIntercept is
     * cleared. It is reset from the Intent in initView, and it becomes "kefu" when loaded data
     * carries a kefu value of "1".
     */
    public static String kefu;//客服字段

    List<String> payList = new ArrayList<>();//列表
    /**
     * Starts as an empty bean and is replaced by each network result that has a message list.
     * onDestroy writes the live state into it before caching it.
     */
    public MsgListBean msgListBean = new MsgListBean();


    /**
     * Shared loading dialog. Every dismiss checks isShowing first, so several callbacks closing it
     * is harmless.
     */
    Dialog dialog;//等待框
    @Override
    protected void setUpContentView() {
        // Registered before the layout is set, with the matching unregister in onDestroy. While
        // registered, the four @Subscribe handlers can run.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_chat,-1,2);
    }

    @Override
    protected void setUpView() {

    }

    /**
     * Display flag copied onto locally created messages. getChatContent takes it from the first
     * message of each fetched list, and it stays 0 until that happens.
     */
    int isShowTime = 0;

    @Override
    protected void setUpData() {
        initView();
    }

    public void initView(){
        lv_chat = findViewById(R.id.lv_chat);
        reply.setOnClickListener(this);
        send.setOnClickListener(this);
        add_send.setOnClickListener(this);
        add_photo.setOnClickListener(this);
        // ll_add uses its selected state as the open or closed flag of the extras panel. Starting
        // at false means the first add_send click opens it.
        ll_add.setSelected(false);
        back_img.setOnClickListener(this);
        add_hongbao.setOnClickListener(this);
        add_liwu.setOnClickListener(this);
        songliwu.setOnClickListener(this);
        // uid and kefu are static, so these reads replace whatever an earlier chat screen left
        // there.
        uid = getIntent().getStringExtra("uid");
        nickName = getIntent().getStringExtra("nickName");
        msgBoxId = getIntent().getStringExtra("msgBoxId");
        kefu = getIntent().getStringExtra("kefu");
        // A kefu extra of "kefu" builds the adapter in its kefu mode from the start. Otherwise,
        // loaded data can switch the mode later through adapter.isKeFu.
        if(kefu!=null&&kefu.equals("kefu")){
            adapter = new MessageAdapter(getSupportFragmentManager(), this, listMsg, null,true,nickName);
        }else {
            adapter = new MessageAdapter(getSupportFragmentManager(), this, listMsg, null,false,nickName);
        }

        // the list is shared by every chat screen: the last peer's messages go before this one's load
        listMsg.clear();
        // Without a uid nothing is loaded, so the cleared list stays empty and lv_chat gets no
        // adapter.
        if(uid!=null){
            // This check short-circuits. When ChatXml has no record under peer uid plus own UID,
            // the cache is not read and the network is used. Otherwise getLocalContent fills the
            // list from SharedPreferences, whose key is own UID plus peer uid (the reverse order),
            // and the network is called only if that cache is empty.
            if(ChatXml.getContent(uid+UserInfoXml.getUID())==null||getLocalContent(uid)==null){
                getChatContent(uid);
            }
        }
        if(nickName!=null){
            // The peer's nickname is shown after Utils.toTraditional converts it.
            title_text.setText(Utils.toTraditional(nickName));
        }

        // Tapping the input closes the extras panel if it is open, the same closing step that the
        // send button and add_send use.
        et_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ll_add.isSelected()){
                    ll_add.setSelected(false);
                    ll_add.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 点击送礼物弹出礼物列表
     */
    public void sendGift(){
                            // Opens the gift dialog with "1" and "0" in the two leading arguments
                            // and the full gift list. The SuoYaoGiftEvent handler opens the same
                            // dialog with values taken from the request instead.
                            DialogUtils.showGiftDialog(getSupportFragmentManager(),"1","0",null,getString(R.string.zengsong),null,false
                                    , LiWuUtils.getLiWu().getLists(), new OnLiWuDialogClickListener() {
                                        @Override
                                        public void onPositiveClick(View view, final List<LiWu> liWuList, final String counts, String liwuId) {
                                            // Only the first selected gift is used, and an empty
                                            // selection does nothing.
                                            if(liWuList!=null&&liWuList.size()>0){
                                                final LiWu liwu = liWuList.get(0);

                                                LogUtil.e("TAG","Liwu"+liwu.toString()+"counts"+counts+"liwuId"+liwuId);
                                                // The send request is attempted only when the stored
                                                // bean count parses to at least 68. Below that, or
                                                // when no count is stored, the user goes straight to
                                                // recharge. Integer.parseInt throws on a non-numeric
                                                // stored value.
                                                if(UserInfoXml.getBeanCount()!=null&&Integer.parseInt(UserInfoXml.getBeanCount())>=68){
                                                    // A failed send is handled like an insufficient
                                                    // balance, with the same toast and recharge route as
                                                    // the local check below.
                                                    RequestUtils.sendGift(uid, liwu.getId(), liwu.getPrice(), counts, new RequestUtils.OnCommonListener() {
                                                        @Override
                                                        public void onSuccess() {
                                                            showDonghua(liwu.getImg(),counts,liwu.getTitle(),getString(R.string.songchule));
                                                            // Reloads the whole chat so the server's record of
                                                            // the gift appears in the list.
                                                            getChatContent(uid);
                                                        }

                                                        @Override
                                                        public void onFail() {
                                                            ToastUtils.showShortToast(ChatActivity.this, getString(R.string.jifenbuzu));
                                                            // isOpenOtherGooglePay chooses between the external
                                                            // pay flow with "zuan" and ChargeActivity.
                                                            if(PackageInfoXml.isOpenOtherGooglePay()) {
                                                                PayUtils.goOtherGooglePay(ChatActivity.this, "zuan");
                                                            }else {
                                                                startActivity(new Intent(ChatActivity.this, ChargeActivity.class));
                                                            }
                                                        }
                                                    });
                                                }else {
                                                    ToastUtils.showShortToast(ChatActivity.this, getString(R.string.jifenbuzu));
                                                    if(PackageInfoXml.isOpenOtherGooglePay()) {
                                                        PayUtils.goOtherGooglePay(ChatActivity.this, "zuan");
                                                    }else {
                                                        startActivity(new Intent(ChatActivity.this, ChargeActivity.class));
                                                    }
                                                }
                                            }

                                        }

                                        @Override
                                        public void onNegativeClick(View view) {

                                        }
                                    });
    }

    /**
     * 获取礼物事件提示收到礼物
     * @param giftEvent
     */
    @Subscribe
    public void onEvent(GiftEvent giftEvent){
        // Only gifts whose id LiWuUtils knows play the banner; an unknown id is ignored. The
        // banner uses the gift's URL and name, the event's geshu as the count, and the
        // received-prefix string.
        if(LiWuUtils.getLiWuName(giftEvent.id)!=null) {
            showDonghua(LiWuUtils.getLiWuUrl(giftEvent.id), giftEvent.geshu, LiWuUtils.getLiWuName(giftEvent.id), getString(R.string.shoudaole));
        }
    }

    /**
     * 索要礼物事件提示给对方送礼物
     * @param giftEvent
     */
    @Subscribe
    public void onEvent(SuoYaoGiftEvent giftEvent){
        String content = giftEvent.content;
        // Content is expected in the form the add_liwu branch builds. For "suoyaoid:5|3", split
        // gives ["suoyaoid:5","3"] and geshu is "3". The substring from 9 removes the 9-character
        // "suoyaoid:" prefix to leave "5", and the dialog receives "4". Content without "|" throws
        // ArrayIndexOutOfBoundsException here, and a non-numeric id throws NumberFormatException.
        String[] split = content.split("\\|");
        String geshu = split[1];
        String suoyaoLiWu = split[0].substring(9,split[0].length());
        DialogUtils.showGiftDialog(getSupportFragmentManager(),geshu,String.valueOf(Integer.parseInt(suoyaoLiWu) - 1),null,getString(R.string.zengsong),null,false
                , LiWuUtils.getLiWu().getLists(), new OnLiWuDialogClickListener() {
                    @Override
                    public void onPositiveClick(View view, final List<LiWu> liWuList, final String counts, String liwuId) {
                        if(liWuList!=null&&liWuList.size()>0){
                            final LiWu liwu = liWuList.get(0);

                            LogUtil.e("TAG","Liwu"+liwu.toString()+"counts"+counts+"liwuId"+liwuId);
                            // Same balance check, send request and recharge fallback as in
                            // sendGift.
                            if(UserInfoXml.getBeanCount()!=null&&Integer.parseInt(UserInfoXml.getBeanCount())>=68) {
                                RequestUtils.sendGift(uid, liwu.getId(), liwu.getPrice(), counts, new RequestUtils.OnCommonListener() {
                                    @Override
                                    public void onSuccess() {
                                        showDonghua(liwu.getImg(), counts, liwu.getTitle(), getString(R.string.songchule));
                                        getChatContent(uid);
                                    }

                                    @Override
                                    public void onFail() {
                                        ToastUtils.showShortToast(ChatActivity.this, getString(R.string.jifenbuzu));
                                        if(PackageInfoXml.isOpenOtherGooglePay()) {
                                            PayUtils.goOtherGooglePay(ChatActivity.this, "zuan");
                                        }else {
                                            startActivity(new Intent(ChatActivity.this, ChargeActivity.class));
                                        }
                                    }
                                });
                            }else {
                                ToastUtils.showShortToast(ChatActivity.this, getString(R.string.jifenbuzu));
                                if(PackageInfoXml.isOpenOtherGooglePay()) {
                                    PayUtils.goOtherGooglePay(ChatActivity.this, "zuan");
                                }else {
                                    startActivity(new Intent(ChatActivity.this, ChargeActivity.class));
                                }
                            }
                        }

                    }

                    @Override
                    public void onNegativeClick(View view) {

                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.send://发送消息
                // While sending is intercepted, the button only opens the purchase route and the
                // typed text is kept.
                if(isIntercept){
                    gotoBuy();
                }else {
                    if(!TextUtils.isEmpty(et_send.getText())){
                        // Text that LineUtils.isConstainLine flags is dropped without any message,
                        // but the field is still cleared below.
                        if(!LineUtils.isConstainLine(et_send.getText().toString())) {
                            cacheContent = et_send.getText().toString();
                            sendContent();
                        }
                    }
                    // Must stay after sendContent, because writeMsg there reads et_send at the
                    // moment it is called. Clearing first would send an empty string.
                    et_send.setText("");
                    if(ll_add.isSelected()){
                        ll_add.setSelected(false);
                        ll_add.setVisibility(View.GONE);
                    }

                }

                break;
            case R.id.add_liwu:
                // Gift requests are open to monthly users or when getGender returns false.
                // Everyone else goes to gotoBuy.
                if(UserInfoXml.getIsMonthly()||!UserInfoXml.getGender()) {
                    DialogUtils.showGiftDialog(getSupportFragmentManager(),"1","0",null,getString(R.string.suoyao),null,false, LiWuUtils.getLiWu().getLists(), new OnLiWuDialogClickListener() {
                        @Override
                        public void onPositiveClick(View view, List<LiWu> liWuList, String counts, String liwuId) {
                            if(liWuList!=null&&liWuList.size()>0){
                                LiWu liwu = liWuList.get(0);
                                LogUtil.e("TAG","Liwu"+liwu.toString()+"counts"+counts+"liwuId"+liwuId);
                                // This is the format the SuoYaoGiftEvent handler parses; for
                                // example, gift id 5 with count 3 gives "suoyaoid:5|3". The bubble
                                // added locally shows readable text instead of this string.
                                String content = "suoyaoid"+":"+liwu.getId()+"|"+counts;
                                Msg msg = new Msg();
                                msg.setContent(getString(R.string.ninxiangduifang)+counts+getString(R.string.ge)+liwu.getTitle());
                                msg.setUid(UserInfoXml.getUID());
                                msg.setCreateDate(TimeUtils.getCurrentTimeInString());
                                msg.setIsshowtime(isShowTime);
                                // The bubble is added before the request, and the empty callbacks
                                // leave it in the list whatever the result.
                                listMsg.add(msg);
                                adapter.notifyDataSetChanged();
                                lv_chat.setSelection(adapter.getCount());
                                RequestUtils.writeMsg(uid, content,new RequestUtils.OnCommonListener() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onFail() {

                                    }
                                });
                            }

                        }

                        @Override
                        public void onNegativeClick(View view) {

                        }
                    });
                }else {
                    gotoBuy();
                }

                break;
            case R.id.add_photo://发送照片
                // The photo button works only for monthly users.
                if(UserInfoXml.getIsMonthly()){
                    sendPhoto();
                }else {
                    gotoBuy();
                }

                break;
            case R.id.add_hongbao:

                // FaHongbaoActivity receives the peer uid. A later HongbaoEvent reloads this chat.
                Intent intent = new Intent(ChatActivity.this,FaHongbaoActivity.class);
                intent.putExtra("uid",uid);
                startActivity(intent);
                break;
            case R.id.reply:
                // The reply button always goes to the purchase route, whatever the intercept
                // state.
                gotoBuy();
                break;
            case R.id.songliwu:
                LogUtil.e("TAG",""+LiWuUtils.getLiWu().getLists().toString());
                sendGift();//礼物列表
                break;

            case R.id.add_send:
                // Toggles the extras panel, keeping the selected flag and the visibility in step.
                if(ll_add.isSelected()){
                    ll_add.setSelected(false);
                    ll_add.setVisibility(View.GONE);
                }else {
                    ll_add.setSelected(true);
                    ll_add.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.back_img:
                finish();
                break;
        }
    }

    public void payTest(){
        if(PayXml.getPayDay()==null||PayXml.getPayDing()==null||PayXml.getPayNum()==null)
            return;
        dialog = DialogUtils.showLoadingDialog(this);
        RequestUtils.buyService("1",null,UserInfoXml.getUID(),PayXml.getPayDay(),PayXml.getPayNum(),"GPA.1234-5678-9012-34567",TimeUtils.getTime(System.currentTimeMillis()), PayXml.getPayDing(), "v30", "token", "com.hunlianyuehui", new RequestUtils.OnCommonListener() {
            @Override
            public void onSuccess() {
                if(dialog!=null&&dialog.isShowing()){
                    dialog.dismiss();
                }
                PayXml.clearPayInfo();
                ToastUtils.showShortToast(ChatActivity.this, getString(R.string.pay_success));
                UserInfoXml.setIsMonthly();
                getMyInfo();
            }

            @Override
            public void onFail() {
                if(dialog!=null&&dialog.isShowing()){
                    dialog.dismiss();
                }
                getMyInfo();
            }
        });
    }

    /**
     * 跳转到购买页面
     */
    public void gotoBuy() {
        // Chooses the external pay flow with "vip" when it is enabled, otherwise PayActivity.
        if(PackageInfoXml.isOpenOtherGooglePay()) {
            PayUtils.goOtherGooglePay(this,"vip");
        }else {
            startActivity(new Intent(this, PayActivity.class));
        }
    }

    /**
     * 获取本地聊天内容
     * @param uid
     */
    public String getLocalContent(String uid){
        // Reads the cached raw JSON under own UID plus peer uid, the same key that getChatContent
        // and onDestroy write. Returns null when nothing is cached, otherwise the raw string, even
        // after the screen has been filled.
        String chatMsg = SharedPreferenceUtils.getStringValue(this,"chatMsg",UserInfoXml.getUID()+uid, null);
        Log.e("TAG","chatMsg"+UserInfoXml.getUID()+uid);
        if(chatMsg!=null){

            MsgListBean msgListBean = JSON.parseObject(chatMsg, MsgListBean.class);
            // From the cache, sending stays open only when both the cached showWriteMsgIntercept
            // and the stored ChatXml intercept are "0". Any other value, or a missing one,
            // intercepts.
            if(msgListBean!=null&&msgListBean.getShowWriteMsgIntercept()!=null&&msgListBean.getShowWriteMsgIntercept().equals("0")&&ChatXml.getIntercept()!=null&&ChatXml.getIntercept().equals("0")){
                isIntercept = false;
            }else {
                isIntercept = true;
            }
            LogUtil.e("TAG","本地客服顯示"+msgListBean.getKefu());
            if (msgListBean!=null&&msgListBean.getKefu()!=null&&msgListBean.getKefu().equals("1")){
                kefu = "kefu";
            }
            // A monthly user overrides the intercept here. A kefu chat then clears it again and
            // hides add_send.
            if(UserInfoXml.getIsMonthly()){
                isIntercept=false;
            }
            if(kefu!=null&&kefu.equals("kefu")){
                    add_send.setVisibility(View.GONE);
                    adapter.isKeFu = true;
                adapter.notifyDataSetChanged();
                    isIntercept = false;
            }
            if(msgListBean!=null ) {
                // Replaces the shared list in place, so the adapter, which wraps the same list,
                // sees the cached messages.
                listMsg.clear();
                listMsg.addAll(msgListBean.getListMsg());
                adapter.imageUrl = msgListBean.getOwnerIconUrl();
                // Kept so that onDestroy can store the avatar URL back with the list.
                ownerImageUrl = msgListBean.getOwnerIconUrl();
                LogUtil.e("TAG", "msgListBean.getOwnerIconUrl()" + msgListBean.getOwnerIconUrl());
                adapter.notifyDataSetChanged();
                if (adapter != null && isFirst) {
                    lv_chat.setAdapter(adapter);
                    isFirst = false;
                }
                // Selecting listMsg.size() scrolls to the last row.
                lv_chat.setSelection(listMsg.size());
            }
            return  chatMsg;
        }
        return  null;
    }

    /**
     * 获取当前聊天页面的所有内容
     */
    public void getChatContent(final String uid){
        // Skips the request without notice when uid, platform info or token is missing; no dialog
        // is shown.
        if(uid==null||PlatInfoXml.getPlatformInfo()==null||UserInfoXml.getToken()==null)
        return;
        dialog = DialogUtils.showLoadingDialog(this);
        OkHttpUtils.post().url(Url.GET_MSG_LIST)
                                    .addParams("platformInfo",PlatInfoXml.getPlatformInfo())
                                    .addParams("token",UserInfoXml.getToken())
                                    .addParams("uid",uid)
                                    .build()
                                    .execute(new Callback<MsgListBean>() {
                                        @Override
                                        public MsgListBean parseNetworkResponse(Response response, int id) throws Exception {
                                            // A non-empty body is stored raw under the cache key
                                            // before parsing, so the next visit can read it even
                                            // if parsing here fails. An empty body returns null,
                                            // which onResponse treats as no data.
                                            String s = response.body().string();
                                            if(!TextUtils.isEmpty(s)){
                                                SharedPreferenceUtils.setStringValue(ChatActivity.this,"chatMsg",UserInfoXml.getUID()+uid,s);
                                                return JSON.parseObject(s,MsgListBean.class);
                                            }
                                            return null;
                                        }

                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            if(dialog!=null&&dialog.isShowing()){
                                                dialog.dismiss();
                                            }
                                            LogUtil.e("TAG",e.toString());
                                        }

                                        @Override
                                        public void onResponse(final MsgListBean msgListBean, int id) {
                                            if(dialog!=null&&dialog.isShowing()){
                                                dialog.dismiss();
                                            }

                                            LogUtil.e("TAG","获取聊天内容"+msgListBean);
                                            // Unlike the cached path, only the server's
                                            // showWriteMsgIntercept is checked here and a monthly
                                            // user is not exempt. A null bean also intercepts.
                                            if(msgListBean!=null&&msgListBean.getShowWriteMsgIntercept()!=null&&msgListBean.getShowWriteMsgIntercept().equals("0")){
                                                isIntercept = false;
                                            }else {
                                                isIntercept = true;
                                            }
                                            LogUtil.e("TAG","客服字段"+(msgListBean!=null?msgListBean.getKefu():null));
                                            if (msgListBean!=null&&msgListBean.getKefu()!=null&&msgListBean.getKefu().equals("1")){
                                                LogUtil.e("TAG","客服字段"+msgListBean.getKefu());
                                                kefu = "kefu";
                                            }
                                            // A kefu value from the Intent or from this response
                                            // overrides the intercept computed just above.
                                            if(kefu!=null&&kefu.equals("kefu")){
                                                add_send.setVisibility(View.GONE);
                                                isIntercept = false;
                                                adapter.isKeFu = true;
                                                adapter.notifyDataSetChanged();
                                            }

                                            if(msgListBean!=null) {
                                                // Stored both in the static field and in ChatXml,
                                                // which getLocalContent compares on the next cached
                                                // load.
                                                if(msgListBean.getShowWriteMsgIntercept()!=null){
                                                    showWriteMsgIntercept = msgListBean.getShowWriteMsgIntercept();
                                                    ChatXml.setIntercept(msgListBean.getShowWriteMsgIntercept());

                                                }
                                                if(msgListBean.getListMsg()!=null) {
                                                    // isShowTime comes from the first message only; an
                                                    // empty list leaves it unchanged.
                                                    if(msgListBean.getListMsg().size()>0&&msgListBean.getListMsg().get(0)!=null) {
                                                        isShowTime = msgListBean.getListMsg().get(0).getIsshowtime();
                                                    }
                                                    // Marks this pair as fetched so that initView tries
                                                    // the cache next time. This key is peer uid followed
                                                    // by own UID.
                                                    ChatXml.setContent(uid+UserInfoXml.getUID());
                                                    // Kept for onDestroy, which caches it together with
                                                    // the live list.
                                                    ChatActivity.this.msgListBean = msgListBean;
                                                    listMsg.clear();
                                                    listMsg.addAll(msgListBean.getListMsg());
                                                    adapter.imageUrl = msgListBean.getOwnerIconUrl();
                                                    ownerImageUrl = msgListBean.getOwnerIconUrl();
                                                    adapter.notifyDataSetChanged();
                                                    if (adapter != null && isFirst) {
                                                        lv_chat.setAdapter(adapter);
                                                        isFirst = false;
                                                    }
                                                    lv_chat.setSelection(listMsg.size());
                                                }


                                            }
                                        }
                                    });
    }

    private String ownerImageUrl;//自己的头像地址
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering ends the four event handlers for this screen.
        EventBus.getDefault().unregister(this);
        // Rebuilds the cache entry from the live state: the static intercept value, a kefu flag of
        // "1" for any non-null kefu, the current listMsg and the avatar URL.
        if(showWriteMsgIntercept!=null){
            msgListBean.setShowWriteMsgIntercept(showWriteMsgIntercept);
        }
        if(kefu!=null){
            LogUtil.e("TAG","保存客服"+kefu);
            msgListBean.setKefu("1");

        }
        msgListBean.setListMsg(listMsg);
        if(ownerImageUrl!=null) {
            msgListBean.setOwnerIconUrl(ownerImageUrl);
        }
        // Must run before uid is cleared, because uid is part of the key.
        SharedPreferenceUtils.setStringValue(this,"chatMsg",UserInfoXml.getUID()+uid, JSON.toJSONString(msgListBean));
        // Cleared because uid is static and would otherwise outlive this screen.
        uid = null;
        // msgBoxId comes only from the Intent. Without it the exit call is skipped, and its result
        // is ignored either way.
        if(msgBoxId!=null){
            RequestUtils.chatOut(msgBoxId, new RequestUtils.OnCommonListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFail() {

                }
            });
        }


    }

    /**
     * Shows the message locally before the server answers. The bubble uses cacheContent, but the
     * request sends the current edit text, which onClick has not yet cleared.
     */
    public void sendContent(){
        final Msg msg = new Msg();
        msg.setContent(cacheContent);
        msg.setUid(UserInfoXml.getUID());
        msg.setCreateDate(TimeUtils.getCurrentTimeInString());
        msg.setIsshowtime(isShowTime);
        listMsg.add(msg);
        adapter.notifyDataSetChanged();
        // Selecting the adapter count scrolls to the newly added bubble.
        lv_chat.setSelection(adapter.getCount());
        RequestUtils.writeMsg(uid, et_send.getText().toString(), new RequestUtils.OnCommonListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail() {
                // not sent: it leaves the list (and so the cache) and the user is told
                listMsg.remove(msg);
                adapter.notifyDataSetChanged();
                ToastUtils.showShortToast(ChatActivity.this, getString(R.string.fasongshibai));
            }
        });
    }

    /**
     * 修改拦截字段获取事件
     */
    @Subscribe
    public void onEvent(UpdateWriteMsgInterceptEvent writeMsgInterceptEvent){
        LogUtil.e("TAG","聊天页面"+showWriteMsgIntercept);
        // Applies the static showWriteMsgIntercept, not anything carried by the event: the value
        // is saved to msgListBean and ChatXml, and only "1" turns the intercept on. Other values
        // leave isIntercept unchanged, and a kefu chat then forces it off.
        if(showWriteMsgIntercept!=null){
            msgListBean.setShowWriteMsgIntercept(showWriteMsgIntercept);
            ChatXml.setIntercept(showWriteMsgIntercept);
        }
        if(showWriteMsgIntercept!=null&&showWriteMsgIntercept.equals("1")){
            isIntercept = true;
        }
        if(kefu!=null&&kefu.equals("kefu")){
            add_send.setVisibility(View.GONE);
            isIntercept = false;
            adapter.isKeFu = true;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 红包发送成功事件获取
     * @param hongbao
     */
    @Subscribe
    public void onEvent(HongbaoEvent hongbao){
        // Reloads the whole chat for the current uid. getChatContent returns at once when uid is
        // null.
        getChatContent(uid);
    }

    /**
     * 获取用户个人信息
     */
    public void getMyInfo(){

        // Fetches the own profile. onResponse stores the user through UserInfoXml.setUser when
        // present, and errors are only logged.
        OkHttpUtils.post().url(Url.GET_MY_INFO)
                .addParams("token", UserInfoXml.getToken())
                .addParams("platformInfo",UserInfoXml.getPlatformInfo())
                .build()
                .execute(new Callback<LoginBean>() {
                    @Override
                    public LoginBean parseNetworkResponse(Response response, int id) throws Exception {
                        String s = response.body().string();
                        LogUtil.e("TAG","myInfo"+s);
                        if(!TextUtils.isEmpty(s)){
                            return JSON.parseObject(s,LoginBean.class);
                        }
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("TAG","e"+e.toString());

                    }

                    @Override
                    public void onResponse(LoginBean loginBean, int id) {
                        if(loginBean!=null){
                            LogUtil.e("TAG",loginBean.toString());
                            if(loginBean.getUser()!=null){
                                UserInfoXml.setUser(loginBean.getUser());
                            }


                            if(loginBean.getUser()!=null){
                                loginBean.getUser().getListImage();
                            }



                        }
                    }
                });
    }

    public void sendPhoto(){
        // From API 23 the storage permission is requested at runtime, and the picker opens only
        // from onPermissionRequestSuccess. Earlier versions open the picker directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionGen.with(ChatActivity.this)
                    .addRequestCode(READ_EXTERNAL_STORAGE)
                    .permissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request();
        }else {
            PhotoPicker.builder().setPhotoCount(1).setShowCamera(true).setShowGif(false).setPreviewEnabled(true).start(this,PhotoPicker.REQUEST_CODE);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result to PermissionGen, which calls the method annotated with the matching
        // request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * A refusal does nothing, so the picker stays closed.
     */
    @PermissionFail(requestCode = READ_EXTERNAL_STORAGE)
    public void onPermissionRequestFail() {
    }

    @PermissionSuccess(requestCode = READ_EXTERNAL_STORAGE)
    public void onPermissionRequestSuccess() {
        // Same picker options as the direct path: one photo, camera shown, no GIFs, preview
        // enabled.
        PhotoPicker.builder().setPhotoCount(1).setShowCamera(true).setShowGif(false).setPreviewEnabled(true).start(this,PhotoPicker.REQUEST_CODE);
    }

    private void compressImage(File file){
        // Compresses with Luban at THIRD_GEAR and uploads the compressed file to the peer. A
        // successful upload reloads the chat, and a compression error is dropped.
        Luban.get(this)
                .load(file)
                .putGear(Luban.THIRD_GEAR)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File photo) {
                        // 压缩成功后上传压缩后的图片
                        RequestUtils.sendPhoto(photo, uid, new RequestUtils.OnCommonListener() {
                            @Override
                            public void onSuccess() {
                                getChatContent(uid);
                            }

                            @Override
                            public void onFail() {
                                // Closes a loading dialog if one is still showing; no message is
                                // shown to the user.
                                if(dialog!=null&&dialog.isShowing()){
                                    dialog.dismiss();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
            // Both PhotoPicker starts use PhotoPicker.REQUEST_CODE. The picker is limited to one
            // photo, so only index 0 is read.
            if(requestCode==PhotoPicker.REQUEST_CODE){
                if(data!=null){

                    ArrayList<String> paths = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    // Only the first path is used, and it is compressed before upload.
                    compressImage(new File(paths.get(0)));
                }
            }
        }
    }

    public void showDonghua(String url,String num,String liwu,String shoudaole){
        // Loads the gift image into gift_tupian with Glide, center-cropped with a cross-fade.
        Glide.with(this).load(url).centerCrop().crossFade().into(gift_tupian);
        // Example: prefix P, num "3" and name N give "PX 3 N". Callers pass the sent or received
        // string as the prefix.
        gift_shumu.setText(shoudaole+"X "+num+" "+liwu);
        // Moves the banner from 0 to -500 px on the y axis. Each run takes 3000 ms and repeatCount
        // 2 gives 3 runs. In REVERSE mode it goes up, back down, then up again, about 9 s in
        // all, before onAnimationEnd hides it.
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE,0,TranslateAnimation.ABSOLUTE,0,TranslateAnimation.ABSOLUTE,0,TranslateAnimation.ABSOLUTE,-500);
        translateAnimation.setDuration(3000);
        translateAnimation.setRepeatCount(2);
       translateAnimation.setRepeatMode(Animation.REVERSE);
        gift_donghua.setAnimation(translateAnimation);
        translateAnimation.startNow();
        // The listener drives the banner's visibility: VISIBLE when the animation starts and GONE
        // after all runs end.
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                gift_donghua.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                gift_donghua.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
