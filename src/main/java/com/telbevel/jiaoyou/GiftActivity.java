/*
 * Shows two grids of gift items, songchuGrid and shoudaoGrid, in two panels that two tabs switch
 * between. Setup sets the title and click listeners, selects the songchu tab, and calls
 * setContent, which posts two requests carrying the platform info and user token. Each response
 * body is parsed from JSON into a GiftBean. A non-empty list gets a new ShouDaoGiftAdapter on its
 * grid, and an empty or null list hides that grid. onClick then swaps selection and visibility
 * between the two panels.
 */
package com.telbevel.jiaoyou;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.telbevel.adapter.ShouDaoGiftAdapter;
import com.telbevel.core.BaseActivity;
import com.telbevel.model.GiftBean;
import com.telbevel.xml.PlatInfoXml;
import com.telbevel.xml.Url;
import com.telbevel.xml.UserInfoXml;
import com.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 礼物Activity
 */

public class GiftActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.songchu)
    TextView songchu;
    @BindView(R.id.shoudao)
    TextView shoudao;
    @BindView(R.id.songchuGrid)
    GridView songchuGrid;
    @BindView(R.id.shoudaoGrid)
    GridView shoudaoGrid;
    /**
     * Each adapter is replaced by a new one on every non-empty response rather than updated in
     * place, and it stays null if its request never returns a list.
     */
    public ShouDaoGiftAdapter shoudaoAdapter, songchuAdapter;
    @BindView(R.id.rl_shoudao)
    RelativeLayout rl_shoudao;
    @BindView(R.id.rl_songchu)
    RelativeLayout rl_songchu;
    @BindView(R.id.duihuan)
    Button duihuan;
    List<String> listTitle = new ArrayList<>();
    private int number = 0;
    private boolean isRunning = true;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_gift, -1, 2);
    }

    @Override
    protected void setUpView() {
    }

    @Override
    protected void setUpData() {
        title_text.setText(getString(R.string.wodeliwu));
        back_img.setOnClickListener(this);
        // The songchu tab starts selected; only rl_songchu is made visible here, so rl_shoudao
        // starts with whatever visibility the layout gives it.
        songchu.setSelected(true);
        shoudao.setSelected(false);
        rl_songchu.setVisibility(View.VISIBLE);
        songchu.setOnClickListener(this);
        shoudao.setOnClickListener(this);
        duihuan.setOnClickListener(this);
        // The requests go out after the listeners are attached, so the tabs respond while the data
        // is still loading.
        setContent();
    }

    /**
     * Holds only the last non-null bean from the SHOUDAOLIWU request; the SONGCHULIWU bean is not
     * kept anywhere.
     */
    public GiftBean giftBean;

    /**
     * Fires both posts back to back without waiting, so their callbacks can arrive in either
     * order. Each callback dismisses the inherited dialog if it is showing, so whichever request
     * finishes first closes it.
     */
    public void setContent() {
        OkHttpUtils.post().url(Url.SHOUDAOLIWU).addParams("platformInfo", PlatInfoXml.getPlatformInfo())
                .addParams("token", UserInfoXml.getToken()).build()
                .execute(new Callback<GiftBean>() {
                    @Override
                    public GiftBean parseNetworkResponse(Response response, int i) throws Exception {
                        // An empty body returns null instead of being parsed, and onResponse then
                        // leaves the grid as it was. Malformed JSON throws from here.
                        String string = response.body().string();
                        LogUtil.e("TAG", "收到礼物" + string);
                        if (!TextUtils.isEmpty(string)) {
                            return JSON.parseObject(string, GiftBean.class);
                        }
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtil.e("TAG", "eee" + e.toString());
                        // A failed request only logs and dismisses the dialog, so the grid keeps
                        // whatever it showed before.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(GiftBean bean, int i) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (bean != null) {
                            giftBean = bean;

                            // For example, a list of 3 items makes the grid visible with a new
                            // adapter, while a list of 0 items or a null list sets it GONE.
                            if (bean.getList() != null && bean.getList().size() > 0) {
                                shoudaoGrid.setVisibility(View.VISIBLE);
                                shoudaoAdapter = new ShouDaoGiftAdapter(GiftActivity.this, bean.getList());
                                shoudaoGrid.setAdapter(shoudaoAdapter);
                            } else {
                                shoudaoGrid.setVisibility(View.GONE);
                            }
                        }
                    }
                });
        OkHttpUtils.post().url(Url.SONGCHULIWU).addParams("platformInfo", PlatInfoXml.getPlatformInfo())
                .addParams("token", UserInfoXml.getToken()).build()
                .execute(new Callback<GiftBean>() {
                    @Override
                    public GiftBean parseNetworkResponse(Response response, int i) throws Exception {
                        String string = response.body().string();
                        LogUtil.e("TAG", "送出礼物" + string);
                        if (!TextUtils.isEmpty(string)) {
                            return JSON.parseObject(string, GiftBean.class);
                        }
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtil.e("TAG", "eee" + e.toString());
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(GiftBean bean, int i) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // Unlike the shoudao callback, this one sets the adapter before making the
                        // grid visible and does not store the bean.
                        if (bean != null) {
                            if (bean.getList() != null && bean.getList().size() > 0) {
                                songchuAdapter = new ShouDaoGiftAdapter(GiftActivity.this, bean.getList());
                                songchuGrid.setAdapter(songchuAdapter);
                                songchuGrid.setVisibility(View.VISIBLE);
                            } else {
                                songchuGrid.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    List<String> listString = new ArrayList<>();
    private String[] strings;
    public Random random = new Random();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            // Each tab case sets both selection states and both panel visibilities, so only one
            // panel shows no matter which tab was active before.
            case R.id.songchu:
                songchu.setSelected(true);
                shoudao.setSelected(false);
                rl_songchu.setVisibility(View.VISIBLE);
                rl_shoudao.setVisibility(View.GONE);
                break;
            case R.id.shoudao:
                songchu.setSelected(false);
                shoudao.setSelected(true);
                rl_songchu.setVisibility(View.GONE);
                rl_shoudao.setVisibility(View.VISIBLE);
                break;
        }
    }
}
