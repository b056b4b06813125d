/*
 * Screen that shows a single record from intent extras: avatar, nickname, greeting text and
 * amount. When the "fangxiang" extra equals "right", the avatar and nickname come from the stored
 * UserInfoXml values rather than the extras. The views are injected through @BindView, and
 * setUpView fills them.
 */
package com.telbevel.jiaoyou;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.telbevel.core.BaseActivity;
import com.telbevel.xml.UserInfoXml;
import com.utils.LogUtil;
import com.utils.Utils;

public class ChakanHongbaoActivity extends BaseActivity {

    @BindView(R.id.touxiang)
    ImageView ivtouxiang;
    @BindView(R.id.nicheng)
    TextView tvnicheng;
    @BindView(R.id.hongbaozhufu)
    TextView tvzhufu;
    @BindView(R.id.jine)
    TextView tvjine;
    /**
     * Each stays null unless the matching intent extra is present.
     */
    public String imageUrl,nickName,jine,zhufu,fangxiang;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_chakanhongbao,-1,2);
    }

    @Override
    protected void setUpView() {

        // A missing extra leaves the field null, and the empty checks below treat that the same as
        // an empty string.
        if(getIntent().getStringExtra("nickName") != null){
            nickName = getIntent().getStringExtra("nickName");
        }

        if(getIntent().getStringExtra("imageUrl") != null){
            imageUrl = getIntent().getStringExtra("imageUrl");
        }

        if(getIntent().getStringExtra("jine") != null){
            jine = getIntent().getStringExtra("jine");
        }

        if(getIntent().getStringExtra("zhufu") != null){
            zhufu = getIntent().getStringExtra("zhufu");
        }
        if(getIntent().getStringExtra("fangxiang")!= null) {
            fangxiang = getIntent().getStringExtra("fangxiang");
        }

        LogUtil.e("TAG",nickName+ imageUrl+ jine+ zhufu);

        // imageUrl only gates loading. With fangxiang "right" the stored avatar URL is loaded even
        // though imageUrl itself is ignored, and the male placeholder shows while loading or on
        // error. With imageUrl empty, no image request is made at all.
        if(!TextUtils.isEmpty(imageUrl)){

            if(fangxiang!=null && fangxiang.equals("right")) {
                Glide.with(this).load(UserInfoXml.getTouXiangUrl()).centerCrop()
                        .placeholder(R.mipmap.male)
                        .error(R.mipmap.male)
                        .crossFade()
                        .into(ivtouxiang);
            }else{
                Glide.with(this).load(imageUrl).centerCrop()
                        .placeholder(R.mipmap.male)
                        .error(R.mipmap.male)
                        .crossFade()
                        .into(ivtouxiang);
            }
        }

        // Same gating as the avatar: the nickname extra must be non-empty even when the stored
        // nickname is shown instead. Both go through Utils.toTraditional.
        if(!TextUtils.isEmpty(nickName)) {

            if(fangxiang!=null && fangxiang.equals("right")) {
                tvnicheng.setText(Utils.toTraditional(UserInfoXml.getNickName()));
            }else{
                tvnicheng.setText(Utils.toTraditional(nickName));
            }
        }

        // A missing or empty greeting falls back to the gongxifacai string resource, so this view
        // always gets text.
        if(!TextUtils.isEmpty(zhufu)) {
            tvzhufu.setText(Utils.toTraditional(zhufu));
        }else{
            tvzhufu.setText(getString(R.string.gongxifacai));
        }

        // The amount gets the meiyuan string resource as a prefix. When the extra is empty, the
        // view keeps whatever text the layout gave it.
        if(!TextUtils.isEmpty(jine)) {
            tvjine.setText(getString(R.string.meiyuan)+Utils.toTraditional(jine));
        }

    }

    /**
     * Nothing to load here, because every value comes from the intent in setUpView.
     */
    @Override
    protected void setUpData() {

    }


}
