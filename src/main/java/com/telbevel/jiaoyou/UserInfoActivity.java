/*
 * Shows another user's profile: it takes uid, nickName and an optional fujin flag from the intent,
 * puts the nickname in the title, then posts uid with the platform info and saved token to the
 * user-info endpoint. The parsed UserDetailBean is kept in userDetail, and setContent fills the
 * views from it: status icons, avatar, contact line, photo strip, monologue, two summary texts and
 * the greeting and follow buttons. Clicks open chat, report or payment screens, or send greeting
 * and follow requests keyed by the intent's uid. The selected state of dazhaohu and guanzhu, set
 * from the profile, decides what a click on them does.
 */
package com.telbevel.jiaoyou;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.telbevel.core.BaseActivity;
import com.telbevel.model.Image;
import com.telbevel.model.UserDetailBean;
import com.telbevel.request.RequestUtils;
import com.telbevel.sample.PictureBrowseActivity;
import com.telbevel.utils.ParamsUtils;
import com.telbevel.utils.PayUtils;
import com.telbevel.widget.CircleImageView;
import com.telbevel.xml.LineUtils;
import com.telbevel.xml.PackageInfoXml;
import com.telbevel.xml.PlatInfoXml;
import com.telbevel.xml.Url;
import com.telbevel.xml.UserInfoXml;
import com.utils.DialogUtils;
import com.utils.LogUtil;
import com.utils.ToastUtils;
import com.utils.Utils;
import com.view.HorizontalListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: 用户详细资料页面
 */

public class UserInfoActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.iv_head)
    CircleImageView iv_head;
    @BindView(R.id.tv_content)
    TextView  tv_content;
    @BindView(R.id.ziliao)
    TextView  ziliao;
    @BindView(R.id.sixin)
    TextView  sixin;
    @BindView(R.id.guanzhu)
    TextView  guanzhu;
    @BindView(R.id.dazhaohu)
    TextView  dazhaohu;
    @BindView(R.id.jubao)
    TextView  jubao;
    @BindView(R.id.horzontalListView)
    HorizontalListView horizontalListView;
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.ll_xuanyan)
    LinearLayout ll_xuanyan;
    @BindView(R.id.xuanyan)
    TextView xuanyan;
    @BindView(R.id.lianxifangshi)
    TextView lianxifangshi;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.iv_online)
    ImageView iv_online;
    @BindView(R.id.iv_jinbi)
    ImageView iv_jinbi;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;

    /**
     * Id of the profile shown, taken from the intent; without it no request is sent and the views
     * keep their layout defaults.
     */
    String uid;
    String  nickName;
    /**
     * Any non-null value makes the area line show the city saved in PlatInfoXml instead of the
     * user's own area.
     */
    String  fujin;

    /**
     * Null until a non-null response arrives; onResponse sets it right before calling setContent,
     * and the chat and photo click handlers read it later.
     */
    UserDetailBean  userDetail;


    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_user_info, -1,2);

    }
    @Override
    protected void setUpView() {

    }
    @Override
    protected void setUpData() {
        // The extras must be read before getUserInfo, which needs uid; the title shows the passed
        // nickName until a loaded profile replaces it.
        uid = getIntent().getStringExtra("uid");
        fujin = getIntent().getStringExtra("fujin");
        nickName = getIntent().getStringExtra("nickName");
        title_text.setText(nickName);

        getUserInfo();
        back_img.setOnClickListener(this);
        dazhaohu.setOnClickListener(this);
        sixin.setOnClickListener(this);
        lianxifangshi.setOnClickListener(this);
        jubao.setOnClickListener(this);
        guanzhu.setOnClickListener(this);
    }





   //请求网络获得userInfo

    public void getUserInfo(){
        // Without a uid neither the loading dialog nor the request is started.
        if(uid!=null){
            // The dialog is dismissed both on error and on response, whether or not the body
            // parsed.
            dialog = DialogUtils.showLoadingDialog(UserInfoActivity.this);
            OkHttpUtils
                    .post()
                    .url(Url.GET_USERINFO)
                    .addParams("platformInfo",PlatInfoXml.getPlatformInfo())
                    .addParams("token", UserInfoXml.getToken())
                    .addParams("uid",uid)
                    .build()
                    .execute(new Callback<UserDetailBean>() {
                        @Override
                        public UserDetailBean parseNetworkResponse(Response response, int id) throws Exception {
                            // The body is read fully as text; an empty body returns null instead
                            // of being parsed, and onResponse then leaves the screen as it is.
                            String resultJson = response.body().string();
                            LogUtil.e("TAG","resultJson"+resultJson);
                            if (!TextUtils.isEmpty(resultJson)) {

                                // fastjson maps the JSON fields onto UserDetailBean by name.
                                return JSON.parseObject(resultJson , UserDetailBean.class);
                            }
                            return null;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On failure only the dialog closes; the title keeps the intent's
                            // nickName and the buttons keep their layout state.
                            LogUtil.e("TAG","eee"+e.toString());
                            if(dialog!=null&&dialog.isShowing()){
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onResponse(UserDetailBean response, int id) {
                            if(dialog!=null&&dialog.isShowing()){
                                dialog.dismiss();
                            }
                            // A null bean is skipped, so userDetail keeps its previous value and
                            // setContent is not called.
                            if(response!=null){
                                userDetail = response;
                                setContent();
                            }

                        }
                    });
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_img:
                finish();
                break;
            case R.id.sixin:
                // The viewer's own membership, not the profile's, decides between chat and
                // payment.
                if(UserInfoXml.getIsMonthly()){
                    //会员则跳聊天界面
                    Intent intent = new Intent(this, ChatActivity.class);
                    // Without a profile (not come yet, failed or empty), the uid and nickName this
                    // screen was opened with.
                    boolean hasProfile = userDetail != null && userDetail.getUser() != null;
                    intent.putExtra("uid",hasProfile ? userDetail.getUser().getId() : uid);
                    intent.putExtra("nickName",hasProfile ? userDetail.getUser().getNickName() : nickName);
                    startActivity(intent);
                }else{
                    // Non-members go to payment: the other Google Pay flow with "vip" when
                    // PackageInfoXml enables it, otherwise PayActivity; the lianxifangshi case
                    // makes the same choice.
                    if(PackageInfoXml.isOpenOtherGooglePay()){
                        PayUtils.goOtherGooglePay(this,"vip");
                    }else {
                        startActivity(new Intent(this,PayActivity.class));
                    }
                }
                break;
            case R.id.guanzhu:

                // Selected means not yet followed, because setContent selects the button when
                // isFollow is not "1". A click flips state and label at once and then sends aimu;
                // both callbacks are empty, so the server's answer does not change the button.
                if(guanzhu.isSelected()){
                    guanzhu.setSelected(false);
                    guanzhu.setText(getString(R.string.quxiaoaimu));
                    //调用爱慕接口
                    RequestUtils.aimu(uid, new RequestUtils.OnCommonListener() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFail() {

                        }
                    });


                }else{
                    // From the unselected (followed) state the click reselects the button,
                    // restores the aimu label and sends quxiaoaimu.
                    guanzhu.setSelected(true);
                    guanzhu.setText(getString(R.string.aimu));
                    //取消爱慕
                    RequestUtils.quxiaoaimu(uid, new RequestUtils.OnCommonListener() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFail() {

                        }
                    });
                }
                break;
            case R.id.dazhaohu:

                // Selected means no greeting sent yet, because setContent selects it when
                // isSayHello is "0"; sending one deselects it, so later clicks only show the
                // has_hello toast.
                if(dazhaohu.isSelected()){
                    dazhaohu.setSelected(false);
                    dazhaohu.setText(getString(R.string.hashello));
                    //调用打招呼接口
                    RequestUtils.sayHello(uid, new RequestUtils.OnCommonListener() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFail() {

                        }
                    });
                }else{
                    ToastUtils.showShortToast(this,getString(R.string.has_hello));
                }
                break;
            case R.id.jubao:
                //举报页面
                Intent intent = new Intent(this,ReportActivity.class);
                // Uses the intent's uid and nickName, not the loaded profile, so reporting works
                // before or without a response.
                intent.putExtra("uid",uid);
                intent.putExtra("nickName",nickName);
                startActivity(intent);
                break;
            case R.id.lianxifangshi:
                // Always leads to payment, even for members, who see the email in this view
                // instead of the hint.
                if(PackageInfoXml.isOpenOtherGooglePay()){
                    PayUtils.goOtherGooglePay(this,"vip");
                }else {
                    startActivity(new Intent(this,PayActivity.class));
                }
                break;
        }
    }

    /**
     * 内容填充
     */

    public void setContent(){
        // Returns without touching any view when no profile or no user is loaded.
        if(userDetail!=null){
            if(userDetail.getUser()!=null){
                LogUtil.e("TAG","userInfo"+userDetail.toString());
                //昵称
                if(userDetail.getUser().getNickName()!=null){
                    title_text.setText(userDetail.getUser().getNickName());

                    tv_nickname.setText(userDetail.getUser().getNickName());
                }
                //vip状态
                if(UserInfoXml.isUserTypeShow()||UserInfoXml.getIsMonthly()){
                    iv_online.setVisibility(View.VISIBLE);
                    iv_vip.setVisibility(View.VISIBLE);
                    iv_jinbi.setVisibility(View.VISIBLE);

                    //vip状态
                    if(!TextUtils.isEmpty(userDetail.getUser().getIsMonthly())&&userDetail.getUser().getIsMonthly().equals("1")){
                        iv_vip.setImageResource(R.mipmap.caise);
                    }else{
                        iv_vip.setImageResource(R.mipmap.caise_hui);
                    }

                    //金币
                    if(!TextUtils.isEmpty(userDetail.getUser().getPoints())&&Integer.parseInt(userDetail.getUser().getPoints())>0){
                        iv_jinbi.setImageResource(R.mipmap.meiyuan);
                    }else{
                        iv_jinbi.setImageResource(R.mipmap.meiyuan_hui);
                    }
                    //在线状态
                    if(!TextUtils.isEmpty(userDetail.getUser().getOnlineState())&&userDetail.getUser().getOnlineState().equals("1")){
                        iv_online.setImageResource(R.mipmap.online);
                    }else{
                        iv_online.setImageResource(R.mipmap.offline);
                    }
                }else{
                    iv_online.setVisibility(View.GONE);
                    iv_vip.setVisibility(View.GONE);
                    iv_jinbi.setVisibility(View.GONE);
                }
                //head
                if(userDetail.getUser().getImage()!=null){
                    // Only the thumbnail URL is loaded; ic_photo_loading shows while loading and
                    // on failure.
                    Glide.with(this).load(userDetail.getUser().getImage().getThumbnailUrl())
                            .placeholder(R.mipmap.ic_photo_loading)
                            .error(R.mipmap.ic_photo_loading)
                            .centerCrop()
                            .crossFade()
                            .into(iv_head);
                }

                //联系方式,会员直接显示，其他显示查看联系方式的提示
                if(UserInfoXml.getIsMonthly()){
                    if(userDetail.getUser().getEmail()!=null){
                        lianxifangshi.setText(userDetail.getUser().getEmail());
                    }
                }else{
                    lianxifangshi.setText(getString(R.string.chakanlianxifangshi));
                }

                //相册
                if(userDetail.getUser().getListImage()!=null){
                    // Each setContent call installs a new adapter; a null list leaves the strip
                    // and its click listener as they were.
                    ImageAdapter  imageAdapter = new ImageAdapter(userDetail.getUser().getListImage());
                    horizontalListView.setAdapter(imageAdapter);
                    horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Reads userDetail at click time and passes the tapped position
                            // together with the whole image list.
                            PictureBrowseActivity.toPictureBrowseActivity(UserInfoActivity.this, userDetail.getUser().getNickName(), position,userDetail.getUser().getListImage());
                        }
                    });
                }
                //宣言,含敏感词时显示提示
                if(!TextUtils.isEmpty(userDetail.getUser().getMonologue())){
                    if(LineUtils.hasLine(userDetail.getUser().getMonologue())){
                        xuanyan.setText(R.string.has_mingan);
                    }else{
                        xuanyan.setText(userDetail.getUser().getMonologue());
                    }

                }else{
                    xuanyan.setText(getString(R.string.no_xuanyan));
                }
                //基本资料,需要用StringBuffer拼装
                StringBuffer  sb = new StringBuffer();
                StringBuffer  sbZiliao = new StringBuffer();
                if(userDetail.getUser().getNickName()!=null){
                    sbZiliao.append(getString(R.string.woshi)+userDetail.getUser().getNickName()+",");
                }
                if(userDetail.getUser().getArea()!=null){
                    // The user's area must be non-null for either branch; with fujin set the saved
                    // city replaces it, and the area part is skipped when that city is empty.
                    if(fujin!=null){
                        if(!TextUtils.isEmpty(PlatInfoXml.getChengShi())){
                            sb.append(Utils.toTraditional(PlatInfoXml.getChengShi())+"\n\n");

                            sbZiliao.append(getString(R.string.laizi)+Utils.toTraditional(PlatInfoXml.getChengShi())+",");
                        }
                    }else{
                        sb.append(ParamsUtils.getAreaValue(userDetail.getUser().getArea())+"\n\n");

                        sbZiliao.append(getString(R.string.laizi)+ParamsUtils.getAreaValue(userDetail.getUser().getArea())+",");
                    }

                }
                // A missing age defaults to "20" and a missing height to 163cm. For age "25" and
                // no height, sb gets "25" + the age string + "\t\t163cm" and sbZiliao gets "25" +
                // the age string + ",163cm.\n\n".
                if(!TextUtils.isEmpty(userDetail.getUser().getAge())){
                    if(!TextUtils.isEmpty(userDetail.getUser().getHeight())){
                        sb.append(userDetail.getUser().getAge()+getString(R.string.age)+"\t\t"+userDetail.getUser().getHeight()+"cm");
                        sbZiliao.append(userDetail.getUser().getAge()+getString(R.string.age)+","+userDetail.getUser().getHeight()+"cm.\n\n");
                    }else{
                        sb.append(userDetail.getUser().getAge()+getString(R.string.age)+"\t\t163cm");
                        sbZiliao.append(userDetail.getUser().getAge()+getString(R.string.age)+",163cm.\n\n");
                    }
                }else{
                    if(!TextUtils.isEmpty(userDetail.getUser().getHeight())){
                        sb.append("20"+getString(R.string.age)+"\t\t"+userDetail.getUser().getHeight()+"cm");
                        sbZiliao.append("20"+getString(R.string.age)+","+userDetail.getUser().getHeight()+"cm.\n\n");
                    }else{
                        sb.append("20"+getString(R.string.age)+"\t\t163cm");
                        sbZiliao.append("20"+getString(R.string.age)+",163cm.\n\n");
                    }
                }

                // tv_content is set here, before the remaining fields, which go only into
                // sbZiliao.
                tv_content.setText(new String(sb));
                // Each code is turned into text by its ParamsUtils lookup; empty fields are left
                // out, and the work entry ends the sentence with "。".
                if(!TextUtils.isEmpty(userDetail.getUser().getMarriage())){
                    sbZiliao.append(ParamsUtils.getMarriageValue(userDetail.getUser().getMarriage())+",");
                }
                if(!TextUtils.isEmpty(userDetail.getUser().getIncome())){
                    sbZiliao.append(getString(R.string.shouru)+ParamsUtils.getIncomeValue(userDetail.getUser().getIncome())+",");
                }
                if(!TextUtils.isEmpty(userDetail.getUser().getEducation())){
                    sbZiliao.append(getString(R.string.xueli)+ParamsUtils.getEducationValue(userDetail.getUser().getEducation())+",");
                }
                if(!TextUtils.isEmpty(userDetail.getUser().getWork())){
                    sbZiliao.append(getString(R.string.gongzuo)+ParamsUtils.getWorkValue(userDetail.getUser().getWork())+"。");
                }
                ziliao.setText(new String(sbZiliao));

                //isSayHello打招呼状态，isFollow关注状态
                if(userDetail.getUser().getIsSayHello()!=null){
                    if(userDetail.getUser().getIsSayHello().equals("0")){
                        dazhaohu.setSelected(true);
                        dazhaohu.setText(getString(R.string.hello));
                    }else{
                        dazhaohu.setSelected(false);
                        dazhaohu.setText(getString(R.string.hashello));
                    }
                }else{
                    dazhaohu.setSelected(false);
                    dazhaohu.setText(getString(R.string.hashello));
                }


                // Only "1" counts as followed (unselected, quxiaoaimu label); null or any other
                // value leaves the button selected with the aimu label.
                if(userDetail.getUser().getIsFollow()!=null){
                    if(userDetail.getUser().getIsFollow().equals("1")){
                        guanzhu.setSelected(false);
                        guanzhu.setText(getString(R.string.quxiaoaimu));
                    }else{
                        guanzhu.setSelected(true);
                        guanzhu.setText(getString(R.string.aimu));
                    }
                }else{
                    guanzhu.setSelected(true);
                    guanzhu.setText(getString(R.string.aimu));
                }


            }
        }

    }


    /**
     * 相册
     */

    public class ImageAdapter extends BaseAdapter {
       /**
        * The list is held by reference, so count and items follow any later change to it.
        */
       public List<Image>  list;
        public ImageAdapter( List<Image>  list){
            this.list = list;
        }
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }
        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder=null;
            // Rows are recycled: a row is inflated only when convertView is null, and its
            // ViewHolder is stored as the tag so reused rows skip findViewById.
            if (convertView==null){
                holder=new ViewHolder();
                convertView= View.inflate(UserInfoActivity.this, R.layout.item_photo,null);
                holder.imageView=convertView.findViewById(R.id.item_iv);
                convertView.setTag(holder);
            }else{
                holder=(ViewHolder)convertView.getTag();
            }
            // A null entry skips the image load for that row.
            if(list.get(position)!=null){
                Glide.with(UserInfoActivity.this).load(list.get(position).getThumbnailUrl())
                        .centerCrop()
                        .placeholder(R.mipmap.ic_photo_loading)
                        .error(R.mipmap.ic_photo_loading)
                        .crossFade()
                        .into(holder.imageView);
            }

            return convertView;
        }




        /**
         * Holds the row's image view so getView can reach it without a lookup.
         */
        public class ViewHolder{
            ImageView imageView;
        }
    }
}
