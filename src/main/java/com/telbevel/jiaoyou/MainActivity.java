/*
 * Hosts four list pages in a ViewPager with icon tabs and keeps the app's background CoreService
 * running for the current uid, restarting it on login or service events. Push broadcasts are
 * parsed into pushMsgBean and pushType, which drive a top banner, a rising gift animation or a
 * gift dialog, and chat messages go either into ChatActivity's static list or into cached history
 * in shared preferences. onNewIntent reports purchase extras to the server and refreshes the
 * profile. At startup an update check may request storage permission, download an APK to the cache
 * directory and start its install, with url and downloadPercent shared across those asynchronous
 * callbacks.
 */
package com.telbevel.jiaoyou;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.dialog.OnDoubleDialogClickListener;
import com.dialog.OnLiWuDialogClickListener;
import com.telbevel.download.MNUtils;
import com.telbevel.event.GenxinmeilizhiEvent;
import com.telbevel.event.GiftEvent;
import com.telbevel.event.ShowKeFuEvent;
import com.telbevel.event.SuoYaoGiftEvent;
import com.telbevel.event.UpDateMailEvent;
import com.telbevel.event.UpdateLoginEvent;
import com.telbevel.event.UpdateServiceEvent;
import com.telbevel.event.UpdateWriteMsgInterceptEvent;
import com.telbevel.model.GengXinUserType;
import com.telbevel.model.LoginBean;
import com.telbevel.model.MsgListBean;
import com.telbevel.model.PushMsgBean;
import com.telbevel.request.RequestUtils;
import com.telbevel.sample.FujinListFragment;
import com.telbevel.sample.XinxiListFragment;
import com.telbevel.sample.YuanfenListFragment;
import com.telbevel.socket.CoreService;
import com.telbevel.socket.PushReceiver;
import com.telbevel.utils.LiWuUtils;
import com.telbevel.utils.PayUtils;
import com.telbevel.xml.ChatXml;
import com.telbevel.xml.PayXml;
import com.telbevel.xml.PlatInfoXml;
import com.telbevel.xml.SetXml;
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
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends AppCompatActivity {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private List<Fragment> mFragments;
    private List<String> mTitles;
    private FragmentAdapter adapter;

    /**
     * Icons are indexed in step with mTitles, so tab i gets titles[i] and mImgs[i]; both must hold
     * four entries for the tab loop in onCreate.
     */
    private int[] mImgs = new int[]{
            R.drawable.selector_tab_weixin,
            R.drawable.selector_tab_friends,
            R.drawable.selector_tab_find,
            R.drawable.selector_tab_me};

    /**
     * The order in which these are added to mFragments fixes the page positions (0 yuanfen, 1
     * xinxi, 2 fujin, 3 tab) that onPageSelected tests.
     */
    YuanfenListFragment yuanfenListFragment;
    XinxiListFragment xinxiListFragment;
    FujinListFragment fujinListFragment;
    TabFragment tabFragment;
    @BindView(R.id.yemei_cancel)
    ImageView yemei_cancel;
    @BindView(R.id.yemei_content)
    TextView yemei_content;
    @BindView(R.id.yemei)
    LinearLayout yemei;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.gift_donghua)
    LinearLayout gift_donghua;
    @BindView(R.id.gift_shumu)
    TextView gift_shumu;
    @BindView(R.id.gift_tupian)
    ImageView gift_tupian;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;

    /**
     * Hold the most recent push parsed by mReceiver; the banner click listener reads them when
     * clicked, so a newer push changes what a click opens.
     */
    public PushMsgBean pushMsgBean;
    public int pushType;
    public Vibrator vibrator;
    /**
     * Fixed at four slots; onCreate fills each from a string resource and copies exactly four into
     * mTitles.
     */
    private String[] titles = new String[4];
    Intent intent;
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Registers the @Subscribe onEvent handlers; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        mViewPager = findViewById(R.id.viewpager);
        mTabLayout = findViewById(R.id.tablayout);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        //设置tab标题
        titles[0] = getString(R.string.tuijian);
        titles[1] = getString(R.string.xunxi);
        titles[2] = getString(R.string.tongcheng);
        titles[3] = getString(R.string.wo);
        mTitles = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            mTitles.add(titles[i]);
        }
        yuanfenListFragment = new YuanfenListFragment();
        fujinListFragment = new FujinListFragment();
        xinxiListFragment = new XinxiListFragment();
        tabFragment = new TabFragment();

        mFragments = new ArrayList<>();
        mFragments.add(yuanfenListFragment);
        mFragments.add(xinxiListFragment);
        mFragments.add(fujinListFragment);
        mFragments.add(tabFragment);
        adapter = new FragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);

        mViewPager.setAdapter(adapter);
        // With a limit of 4 and four pages, every page stays attached, so switching tabs does not
        // rebuild the fragments.
        mViewPager.setOffscreenPageLimit(4);
        mTabLayout.setupWithViewPager(mViewPager);//将TabLayout和ViewPager关联起来。
        // A zero-height indicator hides the underline; the selected tab is shown through the
        // selected state of its custom view.
        mTabLayout.setSelectedTabIndicatorHeight(0);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 1 is xinxiListFragment and position 3 is tabFragment, following the
                // order of mFragments.
                if (position == 1) {
                    EventBus.getDefault().post(new UpDateMailEvent());
                } else if (position == 3) {
                    EventBus.getDefault().post(new ShowKeFuEvent());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //给每条TAB添加Icon
        for (int i = 0; i < mTitles.size(); i++) {
            // setupWithViewPager rebuilds the tabs from the adapter, so custom views have to be
            // attached after that call, not before.
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.item_tab);//自定义显示内容
                ((TextView) tab.getCustomView().findViewById(R.id.tv_name)).setText(mTitles.get(i));
                ((ImageView) tab.getCustomView().findViewById(R.id.iv_img)).setImageResource(mImgs[i]);
            }
        }
        // 默认选中第一个
        mTabLayout.getTabAt(0).getCustomView().setSelected(true);
        title_text.setText(getString(R.string.app_name));
        LogUtil.e("TAG", "开启service" + UserInfoXml.getUID());
        // The intent is kept in a field so the onEvent handlers can stop this same service before
        // restarting it with a new uid; the uid extra is read once, here.
        intent = new Intent(this, CoreService.class).putExtra("uid", UserInfoXml.getUID());
        startService(intent);
        yemei_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yemei.setVisibility(View.GONE);
            }
        });
        //上传错误日志
        upLoadError();

        // Volume keys then adjust the music stream, which is the same stream the message beep
        // plays on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The ringer mode is checked only once, at creation; a later change to normal does not
        // re-enable the beep.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            shouldPlayBeep = false;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Rewinding on completion lets the one prepared player be started again for each push
        // without preparing it anew.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer player) {
                player.seekTo(0);
            }
        });
        // The raw resource is read through a descriptor with an offset and length inside the
        // package file, which is why all three are passed to setDataSource.
        AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.message);
        try {
            mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            file.close();
            mediaPlayer.setVolume(1.0f, 1.0f);
            mediaPlayer.prepare();
        } catch (IOException e) {
            // A null player turns the beep off for good; the receiver checks for null before
            // calling start.
            mediaPlayer = null;
        }
        int intExtra = getIntent().getIntExtra("type", 0);
        // A type extra of 1 opens DialogCare on launch; a missing extra defaults to 0 and shows
        // nothing.
        if (intExtra == 1) {
            DialogCare.launch(getSupportFragmentManager());
        }
        shifougengxin();
    }

    boolean shouldPlayBeep = true;
    MediaPlayer mediaPlayer;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any non-null extras bundle is treated as a purchase result and reported to the server.
        Bundle extra = intent.getExtras();
        LogUtil.e("TAG", "onNewIntent" + extra);
        if (extra != null) {
            dialog = DialogUtils.showLoadingDialog(this);
            String dui_product = extra.getString(PayUtils.DUIFANG_PRODUCT);
            // Missing numeric extras fall back to 0, so money becomes "0.0" and type and counts
            // become "0".
            String money = extra.getDouble(PayUtils.MONEY) + "";
            String type = extra.getInt(PayUtils.TYPE) + "";
            String counts = extra.getInt(PayUtils.COUNTS) + "";
            String translate = extra.getString(PayUtils.TRANSLATEID);
            String prod_ID = extra.getString(PayUtils.PRODUCTID);
            String PURCHASE_TOKEN = extra.getString(PayUtils.PURCHASETOKEN);
            String PACKAGE_NAME = extra.getString(PayUtils.ZHIFU_PACKAGENAME);

            LogUtil.e("TAG", "谷歌支付返回信息" + dui_product + money + type + counts + translate + prod_ID + PACKAGE_NAME);


            // The count goes to buys for type "1" and to buycount for type "3"; for any other type
            // both stay null. Example: TYPE 3 and COUNTS 5 give buycount "5" and buys null.
            String buycount = null, buys = null;
            if (!TextUtils.isEmpty(type) && type.equals("1")) {
                buys = counts;
            } else if (!TextUtils.isEmpty(type) && type.equals("3")) {
                buycount = counts;
            }
            RequestUtils.buyService(type, buycount, UserInfoXml.getUID(), buys, money, translate, TimeUtils.getTime(System.currentTimeMillis()), "1", prod_ID, PURCHASE_TOKEN, PACKAGE_NAME, new RequestUtils.OnCommonListener() {
                @Override
                public void onSuccess() {
                    // dialog is a field, so both callbacks dismiss whichever loading dialog the
                    // latest onNewIntent created.
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }

                    }
                    ToastUtils.showShortToast(MainActivity.this, getString(R.string.pay_success));
                    // Only on success is the monthly flag set and the stored pay info cleared;
                    // both outcomes refresh the profile through getMyInfo.
                    UserInfoXml.setIsMonthly();
                    getMyInfo();
                    PayXml.clearPayInfo();
                }

                @Override
                public void onFail() {
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }

                    }
                    getMyInfo();
                }
            });
        }

    }

    /**
     * Posts the saved token and platform info and, when the reply parses to a LoginBean with a
     * user, stores that user through UserInfoXml; errors are only logged.
     */
    public void getMyInfo() {
        OkHttpUtils.post().url(Url.GET_MY_INFO)
                .addParams("token", UserInfoXml.getToken())
                .addParams("platformInfo", UserInfoXml.getPlatformInfo())
                .build().execute(new Callback<LoginBean>() {
            @Override
            public LoginBean parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                LogUtil.e("TAG", "myInfo" + string);
                // An empty body yields null, which onResponse ignores, so the stored user stays as
                // it was.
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
                        UserInfoXml.setUser(response.getUser());
                    }

                    if (response.getUser() != null) {
                        response.getUser().getListImage();
                    }
                }
            }
        });
    }

    /**
     * Handles only ACTION_TEXT broadcasts. A null payload or the literal "clearChat" clears
     * ChatXml; anything else is parsed as a PushMsgBean and branches on pushType.
     */
    private PushReceiver mReceiver = new PushReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PushReceiver.ACTION_TEXT.equals(intent.getAction())) {
                final String result = intent.getStringExtra(PushReceiver.DATA_KEY);
                if (result != null && !result.equals("clearChat")) {
                    LogUtil.e("TAG", "pushresult" + result);
                    LogUtil.e("TAG", "是否在后台" + Utils.isBackground(AppContext.getInstance()));
                    pushMsgBean = JSON.parseObject(result, PushMsgBean.class);
                    // pushType comes from a string field, so a non-numeric value throws
                    // NumberFormatException here, before any UI change.
                    pushType = Integer.parseInt(pushMsgBean.getPushType());
                    String msg = pushMsgBean.getMsg();
                    pushMsgBean.getContent();

                    if (SetXml.getShake()) {
                        if (vibrator.hasVibrator()) {
                            // Vibrates for 600 ms, and only when the shake setting is on and the
                            // device reports a vibrator.
                            vibrator.vibrate(600);
                        }
                    }

                    // The beep needs the voice setting and a normal ringer mode at creation;
                    // mediaPlayer is null if preparation failed.
                    if (SetXml.getVoice() && shouldPlayBeep) {
                        if (mediaPlayer != null) {
                            mediaPlayer.start();
                        }
                    }
                    // Types 1 and 4 only show the banner text, type 2 is a chat message with
                    // further handling, and other types change nothing on screen.
                    switch (pushType) {
                        case 1:
                            yemei_content.setText(msg);
                            yemei.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            // Across the checks below, the banner stays visible unless
                            // ChatActivity is on top and its uid matches the sender. Example:
                            // ChatActivity open with uid "A" and a push from "B" leaves it
                            // visible.
                            yemei_content.setText(msg);
                            yemei.setVisibility(View.VISIBLE);
                            // Each call queries the system for the top activity again; the string
                            // is compared against fully qualified class names.
                            if (getRunningActivityName() != null && getRunningActivityName().equals("com.telbevel.jiaoyou.ChatActivity")) {
                                yemei.setVisibility(View.GONE);
                            }

                            if (getRunningActivityName() != null && getRunningActivityName().equals("com.telbevel.jiaoyou.ChatActivity")) {
                                if (ChatActivity.uid != null && ChatActivity.uid.equals(pushMsgBean.getUid())) {
                                    yemei.setVisibility(View.GONE);
                                } else {
                                    yemei.setVisibility(View.VISIBLE);
                                }
                                // Gift content needs more than nine characters starting with
                                // "giftsgid"; the id is taken from index 9 onward. Example:
                                // "giftsgid#12" yields giftId "12", while a content of exactly
                                // nine characters is skipped.
                                if (pushMsgBean.getContent() != null && pushMsgBean.getContent().length() > 9 && pushMsgBean.getContent().substring(0, 8).equals("giftsgid")) {
                                    LogUtil.e("TAG", "推送内容" + pushMsgBean.toString());
                                    String giftId = pushMsgBean.getContent().substring(9, pushMsgBean.getContent().length());
                                    // The gift count travels in the new message's audioTime field;
                                    // empty gives 1 and values below 1 are raised to 1, so "0"
                                    // becomes 1 and "3" stays 3.
                                    String audioTime = pushMsgBean.getNewmsg().getAudioTime();
                                    int giftCounts = 1;
                                    if (!TextUtils.isEmpty(audioTime)) {
                                        giftCounts = Integer.parseInt(audioTime);
                                    }
                                    if (giftCounts < 1) {
                                        giftCounts = 1;
                                    }
                                    LogUtil.e("TAG", "推送内容礼物个数" + giftCounts);
                                    // While the chat screen is on top, the gift is passed on as a
                                    // GiftEvent with count, id and sender nickname instead of
                                    // being animated here.
                                    EventBus.getDefault().post(new GiftEvent(giftCounts + "", giftId, pushMsgBean.getNickName()));
                                } else if (pushMsgBean.getContent() != null && pushMsgBean.getContent().length() > 9 && pushMsgBean.getContent().substring(0, 8).equals("suoyaoid")) {
                                    EventBus.getDefault().post(new SuoYaoGiftEvent(pushMsgBean.getUid(), pushMsgBean.getContent()));
                                }
                            } else if (getRunningActivityName() != null && getRunningActivityName().equals("com.telbevel.jiaoyou.MainActivity")) {
                                if (pushMsgBean.getContent() != null && pushMsgBean.getContent().length() > 9 && pushMsgBean.getContent().substring(0, 8).equals("giftsgid")) {
                                    LogUtil.e("TAG", "推送内容" + pushMsgBean.toString());
                                    String giftId = pushMsgBean.getContent().substring(9, pushMsgBean.getContent().length());
                                    String audioTime = pushMsgBean.getNewmsg().getAudioTime();
                                    int giftCounts = 1;
                                    if (!TextUtils.isEmpty(audioTime)) {
                                        giftCounts = Integer.parseInt(audioTime);
                                    }
                                    if (giftCounts < 1) {
                                        giftCounts = 1;
                                    }
                                    LogUtil.e("TAG", "推送内容礼物个数" + giftCounts);

                                    // Gift ids are 1-based and the LiWu lists 0-based. Example:
                                    // giftId "3" uses index 2 and is shown only if the title list
                                    // has at least three entries.
                                    if (Integer.parseInt(giftId) - 1 < LiWuUtils.getLiWuTitleList().size()) {
                                        showDonghua(LiWuUtils.getLiWuImageList().get(Integer.parseInt(giftId) - 1), giftCounts + "", LiWuUtils.getLiWuTitleList().get(Integer.parseInt(giftId) - 1), getString(R.string.shoudaole));
                                    }
                                } else if (pushMsgBean.getContent() != null && pushMsgBean.getContent().length() > 9 && pushMsgBean.getContent().substring(0, 8).equals("suoyaoid")) {
                                    LogUtil.e("TAG", "toUid");
                                    // Request content is split on '|': part 0 holds the gift id
                                    // after its first nine characters and part 1 the target uid.
                                    // Example: "suoyaoid#4|777" gives toUid "777" and giftId "4",
                                    // and the dialog preselects index "3".
                                    String[] split = pushMsgBean.getContent().split("\\|");
                                    String toUid = split[1];
                                    String giftId = split[0].substring(9, split[0].length());
                                    DialogUtils.showGiftDialog(getSupportFragmentManager(), toUid, String.valueOf(Integer.parseInt(giftId) - 1), null, getString(R.string.zengsong), null, false, LiWuUtils.getLiWu().getLists(), new OnLiWuDialogClickListener() {
                                        @Override
                                        public void onPositiveClick(View v, List<LiWu> liWuList, String counts, String liwuId) {
                                            if (liWuList != null && liWuList.size() > 0) {
                                                final LiWu liWu = liWuList.get(0);
                                                LogUtil.e("TAG", "Liwu" + liWu.toString() + "counts" + counts + "liwuId" + liwuId);
                                                // The bean balance must parse to at least 68 before
                                                // sendGift is called; a null or lower balance goes
                                                // straight to the toast and the charge screen.
                                                if (UserInfoXml.getBeanCount() != null && Integer.parseInt(UserInfoXml.getBeanCount()) >= 68) {
                                                    // The dialog's liwuId is 0-based, so 1 is added
                                                    // before sending. Example: "2" is sent as "3", to
                                                    // the uid of pushMsgBean as it stands when the
                                                    // button is pressed.
                                                    RequestUtils.sendGift(pushMsgBean.getUid(), (Integer.parseInt(liwuId) + 1) + "", liWu.getPrice(), counts, new RequestUtils.OnCommonListener() {
                                                        @Override
                                                        public void onSuccess() {
                                                            showDonghua(liWu.getImg(), counts, liWu.getTitle(), getString(R.string.songchule));
                                                        }

                                                        @Override
                                                        public void onFail() {
                                                            // Any failure from sendGift is reported as
                                                            // insufficient points and opens the charge screen.
                                                            ToastUtils.showShortToast(MainActivity.this, getString(R.string.jifenbuzu));
                                                            startActivity(new Intent(MainActivity.this, ChargeActivity.class));
                                                        }
                                                    });
                                                } else {
                                                    ToastUtils.showShortToast(MainActivity.this, getString(R.string.jifenbuzu));
                                                    startActivity(new Intent(MainActivity.this, ChargeActivity.class));
                                                }
                                            }
                                        }

                                        @Override
                                        public void onNegativeClick(View v) {

                                        }
                                    });
                                }
                            }


                            // Every type-2 push updates the static intercept flag, ChatXml and
                            // listeners, whichever screen is on top; kefu is only ever set to
                            // "kefu" here, never cleared.
                            ChatActivity.showWriteMsgIntercept = pushMsgBean.getShowWriteMsgIntercept();
                            if (pushMsgBean.getKefu() != null && pushMsgBean.getKefu().equals("1")) {
                                ChatActivity.kefu = "kefu";
                            }
                            LogUtil.e("TAG", "主页拦截" + ChatActivity.showWriteMsgIntercept);
                            ChatXml.setIntercept(pushMsgBean.getShowWriteMsgIntercept());
                            EventBus.getDefault().post(new UpdateWriteMsgInterceptEvent());


                            // If the open chat is with this sender, the message goes into
                            // ChatActivity's live list and the list scrolls to its end.
                            if (ChatActivity.uid != null && pushMsgBean.getUid() != null && ChatActivity.uid.equals(pushMsgBean.getUid())) {
                                ChatActivity.listMsg.add(pushMsgBean.getNewmsg());
                                ChatActivity.adapter.notifyDataSetChanged();
                                ChatActivity.lv_chat.setSelection(ChatActivity.listMsg.size());
                            } else {
                                if (pushMsgBean.getUid() != null) {
                                    // Cached history is keyed by own uid followed by sender uid.
                                    // Example: own "10" and sender "20" give key "1020".
                                    String string = SharedPreferenceUtils.getStringValue(MainActivity.this, "chatMsg", UserInfoXml.getUID() + pushMsgBean.getUid(), null);
                                    // Without an existing cache entry the message is not saved
                                    // here at all.
                                    if (string != null) {
                                        MsgListBean msgListBean = JSON.parseObject(string, MsgListBean.class);
                                        msgListBean.getListMsg().add(pushMsgBean.getNewmsg());
                                        msgListBean.setShowWriteMsgIntercept(pushMsgBean.getShowWriteMsgIntercept());
                                        SharedPreferenceUtils.setStringValue(MainActivity.this, "chatMsg", UserInfoXml.getUID() + pushMsgBean.getUid(), JSON.toJSONString(msgListBean));
                                    }
                                }
                            }
                            break;
                        case 4:
                            yemei_content.setText(msg);
                            yemei.setVisibility(View.VISIBLE);
                            break;
                    }

                } else {
                    ChatXml.clearChatInfo();
                }
                // The click listener is set again on every ACTION_TEXT broadcast and reads
                // pushType and pushMsgBean at click time. Types 1 and 2 open ChatActivity with
                // uid, nickName and msgBoxId when a uid is present.
                yemei.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pushType == 1) {
                            if (pushMsgBean.getUid() != null) {
                                Intent intent = new Intent(MainActivity.this, ChatActivity.class);
                                intent.putExtra("uid", pushMsgBean.getUid());
                                intent.putExtra("nickName", pushMsgBean.getNickName());
                                intent.putExtra("msgBoxId", pushMsgBean.getMsgBoxId());

                                startActivity(intent);
                            }
                        } else if (pushType == 2) {
                            if (pushMsgBean.getUid() != null) {
                                Intent intent = new Intent(MainActivity.this, ChatActivity.class);
                                intent.putExtra("uid", pushMsgBean.getUid());
                                intent.putExtra("nickName", pushMsgBean.getNickName());
                                intent.putExtra("msgBoxId", pushMsgBean.getMsgBoxId());
                                startActivity(intent);
                            }
                        } else if (pushType == 4) {
                            pushMsgBean.getRemoteUserId();
                        }
                        // Any click hides the banner, including for type 4 and for types 1 and 2
                        // without a uid.
                        yemei.setVisibility(View.GONE);
                    }
                });


            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        if (mReceiver != null) {
            //动态注册广播接收者
            IntentFilter filter = new IntentFilter(PushReceiver.ACTION_TEXT);
            // Registration happens on every resume; the only unregister call is in onDestroy.
            registerReceiver(mReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver and bus subscriptions end here, and the player is released and nulled so it
        // is not started again.
        ChatXml.clearChatInfo();
        EventBus.getDefault().unregister(this);
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionGen routes the result to the @PermissionSuccess or @PermissionFail method
        // whose requestCode matches.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 没有权限
     */
    @PermissionFail(requestCode = WRITE_EXTERNAL_STORAGE)
    public void onPermissionRequestFail() {

    }


    /**
     * 成功
     */
    @PermissionSuccess(requestCode = WRITE_EXTERNAL_STORAGE)
    public void onPermissionRequestSuccess() {
        // url is the field set by isRequest before asking; an empty or null url means no download
        // starts.
        if (!TextUtils.isEmpty(url)) {
            downLoadApk(url);
        }
    }


    /**
     * 申请写存储权限
     */
    private static final int WRITE_EXTERNAL_STORAGE = 2;

    /**
     * The url is kept in a field because on API 23 and later the grant arrives later through
     * onPermissionRequestSuccess; below that the download starts at once.
     */
    public void isRequest(String url) {
        this.url = url;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionGen.with(MainActivity.this)
                    .addRequestCode(WRITE_EXTERNAL_STORAGE)
                    .permissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request();
        } else {
            downLoadApk(url);
        }

    }

    /**
     * Returns the class name of the top activity in the most recent task, which the receiver
     * compares with ChatActivity and MainActivity.
     */
    private String getRunningActivityName() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager.getRunningTasks(1).get(0).topActivity.getClassName();
    }


    /**
     * Uploads crash.txt from the app's external files directory if it exists; the file is deleted
     * only on success, so after a failure the next onCreate tries again.
     */
    public void upLoadError() {
        final File f = new File(new File(AppContext.getInstance().getExternalFilesDir(null).getPath() + File.separator + "crash.txt") + "");
        LogUtil.e("TAG", f.exists() + "是否存在");
        if (f.exists()) {
            RequestUtils.upLoadError(f, new RequestUtils.OnCommonListener() {
                @Override
                public void onSuccess() {
                    f.delete();
                }

                @Override
                public void onFail() {

                }
            });
        }


    }

    /**
     * Shows the gift image and a line built as str + "X " + counts + " " + title, then moves the
     * panel 500 px upward over 3000 ms. With repeat count 2 and REVERSE it plays three passes, up,
     * down and up, about 9 s in total, and the listener hides it at the end.
     */
    public void showDonghua(String imageUrl, String counts, String title, String str) {
        Glide.with(this).load(imageUrl).centerCrop().crossFade().into(gift_tupian);
        gift_shumu.setText(str + "X " + counts + " " + title);
        Animation trans = new TranslateAnimation(0, 0, 0, -500);
        trans.setDuration(3000);
        // 重复两次
        trans.setRepeatCount(2);
        trans.setRepeatMode(Animation.REVERSE);
        gift_donghua.setAnimation(trans);
        trans.startNow();
        // 设置动画监听事件
        trans.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                gift_donghua.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                gift_donghua.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Posts the token and PlatInfoXml platform info. Only for user type "3": isupdate "1" asks
     * first, "2" starts the download at once, and anything else hides the progress views. A
     * non-empty showjifen is stored and announced for every user type.
     */
    public void shifougengxin() {
        LogUtil.e("TAG", "Plat" + PlatInfoXml.getPlatformInfo().toString());
        OkHttpUtils.post().addParams("token", UserInfoXml.getToken())
                .addParams("platformInfo", PlatInfoXml.getPlatformInfo())
                .url(Url.GENGXIN_USERTYPE)
                .build().execute(new Callback<GengXinUserType>() {
            @Override
            public GengXinUserType parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                if (!TextUtils.isEmpty(string)) {
                    LogUtil.e("TAG", "BaseBean" + string);
                    return JSON.parseObject(string, GengXinUserType.class);
                }
                return null;
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(final GengXinUserType response, int id) {
                if (response != null) {
                    LogUtil.e("TAG", "UserType" + UserInfoXml.getUserType());
                    if (UserInfoXml.getUserType().equals("3")) {
                        if (!TextUtils.isEmpty(response.getIsupdate()) && response.getIsupdate().equals("1")) {
                            DialogUtils.showDoubleBtnDialog(getSupportFragmentManager(), getString(R.string.update), getString(R.string.isupdate), getString(R.string.sure), getString(R.string.cancel), true, new OnDoubleDialogClickListener() {
                                @Override
                                public void onPositiveClick(View v) {
                                    ll_progress.setVisibility(View.VISIBLE);
                                    progressBar.setVisibility(View.VISIBLE);
                                    isRequest(response.getApkurl());
                                }

                                @Override
                                public void onNegativeClick(View v) {
                                    ll_progress.setVisibility(View.GONE);
                                    progressBar.setVisibility(View.GONE);
                                }
                            });
                        } else if (!TextUtils.isEmpty(response.getIsupdate()) && response.getIsupdate().equals("2")) {
                            ll_progress.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.VISIBLE);
                            // In the "2" case, tapping the progress area starts the install, but
                            // only once downloadPercent has reached 100.
                            ll_progress.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (downloadPercent == 100) {
                                        installAPK();
                                    }
                                }
                            });
                            isRequest(response.getApkurl());
                        } else {
                            progressBar.setVisibility(View.GONE);
                            ll_progress.setVisibility(View.GONE);
                        }
                    }

                    if (!TextUtils.isEmpty(response.getShowjifen())) {
                        PlatInfoXml.setJiFenOpen(response.getShowjifen());
                        EventBus.getDefault().post(new GenxinmeilizhiEvent());
                    }
                }
            }
        });
    }

    private String url = null;

    public void downLoadApk(String url) {
        // Saves the download under APK_NAME in the MNUtils cache path, the same location
        // installAPK reads, and starts the install once the file is complete.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(MNUtils.getCachePath(MainActivity.this), APK_NAME) {

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("TAG", "onError :" + e.getMessage());
                // On error the progress views are hidden and nothing is retried; a new attempt
                // needs another call.
                ll_progress.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                LogUtil.e("TAG", "progress" + progress);
                // progress is a fraction from 0 to 1 and the cast truncates, so 0.996 gives 99;
                // downloadPercent reaches 100 only at exactly 1.0.
                downloadPercent = (int) (progress * 100);
                progressBar.setProgress(downloadPercent);
            }

            @Override
            public void onResponse(File response, int id) {
                installAPK();
            }
        });
    }

    private static final String APK_NAME = "yueai.apk";
    private int downloadPercent = 0;

    /**
     * Opens the system installer for the cached APK. From API 24 on it passes a content uri from
     * MNUpdateApkFileProvider under the authority of the package name plus ".fileProvider" with a
     * read grant; below that a plain file uri. Any exception is only logged.
     */
    public void installAPK() {
        try {
            String savePathDir = MNUtils.getCachePath(MainActivity.this);
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            File apkFile = new File(savePathDir, APK_NAME);
            Uri uri = null;
            //判断系统版本进行安装
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = MNUpdateApkFileProvider.getUriForFile(MainActivity.this, getPackageName() + ".fileProvider", apkFile);
            } else {
                uri = Uri.fromFile(apkFile);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            startActivity(intent);
        } catch (Exception e) {
            LogUtil.e("TAG", "安装失败" + e.toString());
        }
    }

    private void installApk() {
        LogUtil.e("TAG", "installApk运行了");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                File file = new File(MNUtils.getCachePath(MainActivity.this), "yueai.apk");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                //版本在7.0以上是不能直接通过uri访问的
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri apkUri = FileProvider.getUriForFile(this, "com.chengren.yueai.fileProvider", file);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                LogUtil.e("TAG", "安装" + apkUri.toString());
                startActivity(intent);
                LogUtil.e("TAG", "安装后" + apkUri.toString());

            } catch (Exception e) {
                LogUtil.e("TAG", "安装失败" + e.toString());
            }
        } else {

            File file = new File(MNUtils.getCachePath(MainActivity.this), "yueai.apk");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            startActivity(intent);
        }


    }


    @Subscribe
    public void onEvent(UpdateServiceEvent event) {
        // Stopping through the saved intent targets the running CoreService; it is then started
        // again with the current uid from UserInfoXml.
        stopService(intent);
        intent = new Intent(this, CoreService.class).putExtra("uid", UserInfoXml.getUID());
        startService(intent);
        LogUtil.e("TAG", "切換用戶");
    }

    @Subscribe
    public void onEvent(UpdateLoginEvent event) {
        stopService(intent);
        intent = new Intent(this, CoreService.class).putExtra("uid", UserInfoXml.getUID());
        startService(intent);
        LogUtil.e("TAG", "切換用戶");
        // Unlike the service event, a login change also finishes this activity after restarting
        // the service.
        finish();
    }

}
