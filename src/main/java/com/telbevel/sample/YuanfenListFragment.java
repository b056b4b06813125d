/*
 * Shows a one-column list of users fetched page by page from the server, with an avatar, status
 * badges and a greeting toggle on each row. The pull-to-refresh base class calls onRefresh, which
 * posts the saved platform info, token, area and current page. A successful reply is appended to
 * mDataList (cleared first on a pull-to-refresh), page advances, and the adapter is told to
 * redraw. SampleViewHolder binds each row from mDataList by position, sends a greeting when the
 * hello view is tapped and opens the user's profile on a row click. The page counter is the shared
 * state: only a pull-to-refresh resets it to 1, and it grows by one per page that returns a list.
 */
package com.telbevel.sample;

import android.content.Intent;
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
import com.telbevel.jiaoyou.UserInfoActivity;
import com.telbevel.model.YuanFen;
import com.telbevel.model.YuanFenBeanList;
import com.telbevel.pull.BaseViewHolder;
import com.telbevel.pull.PullRecycler;
import com.telbevel.pull.layoutmanager.ILayoutManager;
import com.telbevel.pull.layoutmanager.MyGridLayoutManager;
import com.telbevel.request.RequestUtils;
import com.telbevel.utils.ParamsUtils;
import com.telbevel.xml.PlatInfoXml;
import com.telbevel.xml.Url;
import com.telbevel.xml.UserInfoXml;
import com.utils.LogUtil;
import com.utils.ToastUtils;
import com.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class YuanfenListFragment extends BaseListFragment<YuanFen> {
    /**
     * Next page to request; it starts at 1, goes back to 1 on a pull-to-refresh and is incremented
     * after each page that returns a list.
     */
    private int page = 1;
    private int random;

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.yuanfen_item, parent, false);
        return new SampleViewHolder(v);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Puts the list into the refreshing state as soon as the view exists, so the first load
        // happens when the screen opens.
        recycler.setRefreshing();
    }


    @Override
    protected ILayoutManager getLayoutManager() {
        // A grid with a span count of 1 lays the rows out as a single column.
        return new MyGridLayoutManager(getContext(), 1);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // The base class's item decoration is used only when random is 0; any other value leaves
        // the rows without one.
        if (random == 0) {
            return super.getItemDecoration();
        }

        return null;
    }


    @Override
    public void onRefresh(int action) {
        // Created lazily so that the addAll in the response callback has a list to fill.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // Only a pull-to-refresh restarts at page 1; a load-more keeps the current page, which the
        // last success already advanced.
        if (action == PullRecycler.ACTION_PULL_TO_REFRESH) {
            Log.e("TAG", "刷新" + (action == PullRecycler.ACTION_PULL_TO_REFRESH) + page);
            page = 1;
        }
        // Posts the form parameters, with pageNum sent as text: page 3 becomes "3".
        OkHttpUtils.post().url(Url.GET_YUANFEN).addParams("platformInfo", PlatInfoXml
                .getPlatformInfo()).addParams("token", UserInfoXml.getToken())
                .addParams("area", UserInfoXml.getJuZhuDi())
                .addParams("pageNum", page + "").build().execute(new Callback<YuanFenBeanList>() {
            @Override
            public YuanFenBeanList parseNetworkResponse(Response response, int id) throws Exception {
                // The body is read once as a string and mapped by fastjson to YuanFenBeanList; an
                // empty body yields null, which onResponse treats as no data.
                String result = response.body().string();
                LogUtil.e("TAG","juzhudi"+UserInfoXml.getJuZhuDi()+"result"+result);
                if (!TextUtils.isEmpty(result)) {
                    return JSON.parseObject(result, YuanFenBeanList.class);
                }
                return null;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only ends the refresh indicator; mDataList and page stay as
                // they were, so the next attempt asks for the same page.
                recycler.onRefreshCompleted();
            }

            @Override
            public void onResponse(YuanFenBeanList response, int id) {
                if (null != response) {
                    // isSucceed is compared as the string "1"; null or any other value leaves the
                    // list untouched and only ends the refresh.
                    if (response.getIsSucceed() != null && (response.getIsSucceed().equals("1") )) {
                        if (response.getListYuanfen() != null) {
                            // The old rows are dropped only here, after a good reply, so a refresh
                            // that fails keeps showing the previous list.
                            if (action == PullRecycler.ACTION_PULL_TO_REFRESH) {
                                mDataList.clear();
                            }
                            recycler.enableLoadMore(true);
                            mDataList.addAll(response.getListYuanfen());
                            adapter.notifyDataSetChanged();
                            // Advances only after rows were added: a first load of page 1 leaves
                            // page at 2 for the next load-more.
                            page++;
                        }else {
                            // A successful reply with no list turns load-more off, which ends the
                            // paging.
                            recycler.enableLoadMore(false);
                        }
                    }
                }
                // Ends the refreshing state on every path through onResponse, including null and
                // unsuccessful replies.
                recycler.onRefreshCompleted();

            }
        });

    }

    /**
     * Holds the views of one yuanfen_item row and reads that row's data from the fragment's
     * mDataList by position.
     */
    class SampleViewHolder extends BaseViewHolder {
        ImageView iv_head;
        TextView hello;
        TextView nick;
        ImageView iv_online,iv_vip,iv_jinbi;

        public SampleViewHolder(View itemView) {
            super(itemView);
            nick = itemView.findViewById(R.id.tv_nick);
            hello = itemView.findViewById(R.id.hello);
            iv_head = itemView.findViewById(R.id.iv_head);
            iv_online = itemView.findViewById(R.id.iv_online);
            iv_vip = itemView.findViewById(R.id.iv_vip);
            iv_jinbi = itemView.findViewById(R.id.iv_jinbi);
        }

        @Override
        public void onBindViewHolder(int position) {
            // A null entry leaves the row's views as they were last bound.
            if (mDataList != null && mDataList.get(position) != null) {
                if (mDataList.get(position).getUser() != null) {
                    // Avatar source order: the first image of the user's image list when it has a
                    // non-null URL, else the single image when it has one, else the loading
                    // placeholder.
                    if (mDataList.get(position).getUser().getListImage() != null && mDataList.get(position).getUser().getListImage().size() > 0 && mDataList.get(position).getUser().getListImage().get(0)!=null
                            && mDataList.get(position).getUser().getListImage().get(0).getImageUrl()!=null) {
                        Glide.with(iv_head.getContext())
                                .load(mDataList.get(position).getUser().getListImage().get(0).getImageUrl())
                                .centerCrop()
                                .placeholder(R.mipmap.ic_photo_loading)
                                .error(R.mipmap.ic_photo_loading)
                                .crossFade()
                                .into(iv_head);
                    }else if (mDataList.get(position).getUser().getImage() != null && mDataList.get(position).getUser().getImage().getImageUrl()!=null){
                        Glide.with(iv_head.getContext())
                                .load(mDataList.get(position).getUser().getImage().getImageUrl())
                                .centerCrop()
                                .placeholder(R.mipmap.ic_photo_loading)
                                .error(R.mipmap.ic_photo_loading)
                                .crossFade()
                                .into(iv_head);
                    } else {
                        // Clearing cancels any pending Glide load into this recycled view before
                        // the placeholder is set, so a late load cannot overwrite it.
                        Glide.clear(iv_head);
                        iv_head.setImageResource(R.mipmap.ic_photo_loading);
                    }
                    // The three badges appear only when the saved setting says to show the user
                    // type; otherwise all three are hidden.
                    if (UserInfoXml.isUserTypeShow()){
                        iv_online.setVisibility(View.VISIBLE);
                        iv_vip.setVisibility(View.VISIBLE);
                        iv_jinbi.setVisibility(View.VISIBLE);
                        // Each badge picks a colored or a grey icon: isMonthly "1" gives the
                        // colored VIP icon, points above zero give the colored coin, and
                        // onlineState "1" gives the online icon.
                        if (!TextUtils.isEmpty(mDataList.get(position).getUser().getIsMonthly())&&mDataList.get(position).getUser().getIsMonthly().equals("1")){
                            iv_vip.setImageResource(R.mipmap.caise);
                        }else {
                            iv_vip.setImageResource(R.mipmap.caise_hui);
                        }
                        if (!TextUtils.isEmpty(mDataList.get(position).getUser().getPoints())&&Integer.parseInt(mDataList.get(position).getUser().getPoints())>0){
                            iv_jinbi.setImageResource(R.mipmap.meiyuan);
                        }else {
                            iv_jinbi.setImageResource(R.mipmap.meiyuan_hui);
                        }
                        if (!TextUtils.isEmpty(mDataList.get(position).getUser().getOnlineState())&&mDataList.get(position).getUser().getOnlineState().equals("1")){
                            iv_online.setImageResource(R.mipmap.online);
                        }else {
                            iv_online.setImageResource(R.mipmap.offline);
                        }

                    }else {
                        iv_online.setVisibility(View.GONE);
                        iv_vip.setVisibility(View.GONE);
                        iv_jinbi.setVisibility(View.GONE);
                    }
                    // One line of text: the nickname passed through Utils.toTraditional, the age
                    // with the age suffix, and the area value, separated by two tabs each.
                    nick.setText(Utils.toTraditional(mDataList.get(position).getUser().getNickName()) + "\t\t"
                            + mDataList.get(position).getUser().getAge() + getString(R.string.age)
                            + "\t\t" + ParamsUtils.getAreaValue(mDataList.get(position).getUser().getArea()));
                }
                // isSayHello "1" shows the hello view unselected; null or any other value shows it
                // selected.
                if (mDataList.get(position).getIsSayHello()!=null&&mDataList.get(position).getIsSayHello().equals("1")){
                    hello.setSelected(false);
                }else {
                    hello.setSelected(true);
                }
                hello.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The entry is read again at click time through the position captured when
                        // the row was bound.
                        if (mDataList.get(position).getUser() == null) {
                            return; // nobody to greet
                        }
                        // A greeting is sent only when isSayHello is "0"; any other value shows
                        // the already-greeted toast instead. Either way the view and the entry are
                        // then marked as greeted without waiting for the request, whose callbacks
                        // are empty.
                        if (mDataList.get(position).getIsSayHello()!=null&&mDataList.get(position).getIsSayHello().equals("0")){
                            RequestUtils.sayHello(mDataList.get(position).getUser().getId(), new RequestUtils.OnCommonListener() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onFail() {

                                }
                            });
                        }else {
                            ToastUtils.showShortToast(getActivity(),getString(R.string.has_hello));

                        }
                        hello.setSelected(false);
                        // Storing "1" in the entry keeps the greeted state when the row is bound
                        // again.
                        mDataList.get(position).setIsSayHello("1");

                    }
                });
            }
        }

        @Override
        public void onItemClick(View view, int position) {
            if (mDataList.get(position).getUser() == null) {
                return; // no profile to open
            }
            // Opens the profile screen, passing the user's id and nickname as the uid and nickName
            // extras.
            Intent intent = new Intent(getActivity(), UserInfoActivity.class);
            intent.putExtra("uid", mDataList.get(position).getUser().getId());
            intent.putExtra("nickName",mDataList.get(position).getUser().getNickName());
            startActivity(intent);
        }

    }
}
