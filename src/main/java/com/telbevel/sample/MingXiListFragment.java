/*
 * Shows the user's points and payment history page by page. Every onRefresh posts platform info,
 * token and the current pageNum to Url.JIFENLIST. The JiFenBean rows of a successful JifenBeanList
 * are appended to mDataList and the page advances; pull-to-refresh restarts from page 1 and
 * replaces the rows. SampleViewHolder turns each row's type code into an amount colour, an avatar,
 * an optional gift icon and a caption built from string resources.
 */
package com.telbevel.sample;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chengren.yueai.R;
import com.telbevel.core.BaseListFragment;
import com.telbevel.model.JiFenBean;
import com.telbevel.model.JifenBeanList;
import com.telbevel.pull.BaseViewHolder;
import com.telbevel.pull.PullRecycler;
import com.telbevel.pull.layoutmanager.ILayoutManager;
import com.telbevel.pull.layoutmanager.MyLinearLayoutManager;
import com.telbevel.utils.LiWuUtils;
import com.telbevel.xml.PlatInfoXml;
import com.telbevel.xml.Url;
import com.telbevel.xml.UserInfoXml;
import com.utils.LogUtil;
import com.utils.TimeUtils;
import com.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class MingXiListFragment extends BaseListFragment<JiFenBean> {

    public MingXiListFragment() {
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jifen, parent, false);
        return new SampleViewHolder(v);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recycler.setRefreshing();
    }


    @Override
    protected ILayoutManager getLayoutManager() {
        return new MyLinearLayoutManager(getContext());
    }

    private int random;

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return random == 0 ? super.getItemDecoration() : null;
    }


    /**
     * Next page to request, counted from 1. Example: a pull sets it to 1, a non-empty reply moves
     * it to 2, and the following load-more asks for pageNum 2.
     */
    private int page = 1;

    @Override
    public void onRefresh(int action) {

        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (action == PullRecycler.ACTION_PULL_TO_REFRESH) {
            Log.e("TAG", "刷新" + (action == PullRecycler.ACTION_PULL_TO_REFRESH) + page);
            page = 1;
        }


        // Unlike KefuListFragment, every action here, load-more included, sends a request.
        OkHttpUtils.post()
                .url(Url.JIFENLIST)
                .addParams("platformInfo", PlatInfoXml.getPlatformInfo())
                .addParams("token", UserInfoXml.getToken())
                .addParams("pageNum", page+"")
                .build()
                .execute(new Callback<JifenBeanList>() {

                    @Override
                    public JifenBeanList parseNetworkResponse(Response response, int id) throws Exception {

                        // An empty body parses to null, which onResponse treats like no reply and
                        // only ends the refresh.
                        String string = response.body().string();
                        LogUtil.e("TAG", "明細" + string);
                        if (!TextUtils.isEmpty(string)) {
                            return JSON.parseObject(string, JifenBeanList.class);
                        }
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        recycler.onRefreshCompleted();
                    }

                    @Override
                    public void onResponse(JifenBeanList resultBean, int id) {
                        if(resultBean != null) {
                            // A reply whose IsSucceed is not the string "1" leaves the list, the
                            // page and the load-more state untouched.
                            if (resultBean.getIsSucceed() != null && resultBean.getIsSucceed().equals("1")) {
                                if (resultBean.getDatalist() != null && resultBean.getDatalist().size() > 0) {
                                    if (action == PullRecycler.ACTION_PULL_TO_REFRESH) {
                                        mDataList.clear();

                                    }
                                    recycler.enableLoadMore(true);
                                    mDataList.addAll(resultBean.getDatalist());
                                    adapter.notifyDataSetChanged();
                                    // The page advances only after rows were added, so a failed or
                                    // empty reply asks for the same page next time.
                                    page++;
                                } else {
                                    // An empty page ends paging: on a pull the old rows are
                                    // cleared too, load-more is switched off and a short "no data"
                                    // toast appears.
                                    if (action == PullRecycler.ACTION_PULL_TO_REFRESH) {
                                        mDataList.clear();
                                        adapter.notifyDataSetChanged();
                                    }
                                    recycler.enableLoadMore(false);
                                  ToastUtils.showShortToast(getContext(),"no data");
                                }
                            }
                        }
                        // Every response path ends the refresh indicator, as onError does for
                        // failures.
                        recycler.onRefreshCompleted();
                    }
                });

    }

    class SampleViewHolder extends BaseViewHolder {

        TextView tv_nick;
        TextView tv_content;
        TextView hello;
        /**
         * An ImageView for the gift icon shown on type "4" rows.
         */
        ImageView giftName;
        ImageView iv_head;


        public SampleViewHolder(View view) {
            super(view);

            tv_nick = view.findViewById(R.id.tv_nick);
            tv_content = view.findViewById(R.id.tv_content);
            hello = view.findViewById(R.id.hello);
            iv_head = view.findViewById(R.id.iv_head);
            giftName = view.findViewById(R.id.giftName);

        }


        @Override
        public void onBindViewHolder(int position) {
            if (mDataList != null && mDataList.get(position) != null && mDataList.get(position) != null) {
              JiFenBean bean=mDataList.get(position);
                if(bean != null) {
                    StringBuffer sb = new StringBuffer();
                    if(!TextUtils.isEmpty(bean.getPaytime())) {
                        // Paytime is read as seconds and scaled to milliseconds for
                        // TimeUtils.getTime, e.g. "1600000000" becomes 1600000000000; two tabs
                        // follow the time. A non-numeric value makes Long.parseLong throw
                        // NumberFormatException.
                        sb.append(TimeUtils.getTime(Long.parseLong(bean.getPaytime())*1000) + "\t\t");
                    }
                    tv_content.setText(sb.toString());
                    if(!TextUtils.isEmpty(bean.getMoney())){
                                    // Type "9" shows the amount as given, in red; types "1" and
                                    // "4" and any other type get a "+" prefix, in blue. Example:
                                    // money "50" with type "1" reads "+50".
                                    if(!TextUtils.isEmpty(bean.getType()) && bean.getType().equals("1")){
                                        hello.setText("+"+bean.getMoney());
                                        hello.setTextColor(Color.BLUE);
                                    }else if(!TextUtils.isEmpty(bean.getType()) && bean.getType().equals("4")){
                                        hello.setText("+"+bean.getMoney());
                                        hello.setTextColor(Color.BLUE);
                                    }else if(!TextUtils.isEmpty(bean.getType()) && bean.getType().equals("9")){
                                        hello.setText(bean.getMoney());
                                        hello.setTextColor(Color.RED);
                                    }else{
                                        hello.setText("+"+bean.getMoney());
                                        hello.setTextColor(Color.BLUE);
                                    }

                    }
                                // The avatar is set only when toUserInfo exists. A non-empty
                                // headurl loads through Glide with R.mipmap.male as placeholder
                                // and error image; an empty one shows the launcher icon.
                                if(bean.getToUserInfo() != null){

                                    if (!TextUtils.isEmpty(bean.getToUserInfo().getHeadurl())) {
                                        Glide.with(getContext())
                                                .load(bean.getToUserInfo().getHeadurl())
                                                .centerCrop()
                                                .placeholder(R.mipmap.male)
                                                .error(R.mipmap.male)
                                                .crossFade()
                                                .into(iv_head);
                                    }else{
                                        iv_head.setImageResource(com.utils.R.mipmap.ic_launcher);
                                    }
                                }
                    // The caption and gift icon follow the type code: "6" uses R.string.fenxiang,
                    // "4" describes a gift, "9" a withdrawal state, and any other value, null or
                    // empty included, uses R.string.qita. Every branch except "4" hides the gift
                    // icon.
                    if(!TextUtils.isEmpty(bean.getType()) && bean.getType().equals("6")){
                        tv_nick.setText(getString(R.string.fenxiang));
                        giftName.setVisibility(View.INVISIBLE);
                    }
                    else if(!TextUtils.isEmpty(bean.getType()) && bean.getType().equals("4")){
                            if(bean.getToUserInfo() != null) {
                                giftName.setVisibility(View.VISIBLE);
                                // The gift image URL comes from LiWuUtils.getLiWuUrl with the
                                // translateid; when it is empty the launcher icon is shown
                                // instead.
                                if (!TextUtils.isEmpty(bean.getTranslateid())) {
                                    Glide.with(getContext())
                                            .load(LiWuUtils.getLiWuUrl(bean.getTranslateid()))
                                            .centerCrop()
                                            .placeholder(com.utils.R.mipmap.ic_launcher)
                                            .error(com.utils.R.mipmap.ic_launcher)
                                            .crossFade()
                                            .into(giftName);
                                } else {
                                    giftName.setImageResource(com.utils.R.mipmap.ic_launcher);
                                }
                                if (!TextUtils.isEmpty(bean.getToUserInfo().getNickName())) {

                                    String laizi = getString(R.string.laizi);
                                    String ge = getString(R.string.ge);
                                    // The caption joins R.string.laizi, the nickname, days and
                                    // R.string.ge with single spaces, and is set only for a
                                    // non-empty nickname. Example: nickname "A" with days 3 gives
                                    // "<laizi> A 3 <ge>".
                                    String content = laizi + " " + bean.getToUserInfo().getNickName() + " " + bean.getDays() + " " + ge;
                                    tv_nick.setText(content);
                                }
                            }
                    }else if(!TextUtils.isEmpty(bean.getType()) && bean.getType().equals("9")){
                        giftName.setVisibility(View.INVISIBLE);
                        // Is_tixian "0", "1" and "2" pick the tixianshenhezhong, tixianchenggong
                        // and tixianshibai strings; any other value leaves tv_nick unchanged.
                        if(!TextUtils.isEmpty(bean.getIs_tixian()) && bean.getIs_tixian().equals("0")){
                            tv_nick.setText(getString(R.string.tixianshenhezhong));
                        }else if(!TextUtils.isEmpty(bean.getIs_tixian()) && bean.getIs_tixian().equals("1")){
                            tv_nick.setText(getString(R.string.tixianchenggong));
                        }else  if(!TextUtils.isEmpty(bean.getIs_tixian()) && bean.getIs_tixian().equals("2")){
                            tv_nick.setText(getString(R.string.tixianshibai));
                        }
                    }else{
                        giftName.setVisibility(View.INVISIBLE);
                        tv_nick.setText(getString(R.string.qita));
                    }
                }
            }
        }

        /**
         * Rows take no action when clicked.
         */
        @Override
        public void onItemClick(View v, int position) {
        }
    }
}
