/*
 * Shows a paged list of Nearby entries fetched from Url.GET_NEAR_LIST, each holding a user, a
 * distance and a greeting flag. onRefresh posts the page number and merges the parsed NearBeanList
 * into mDataList, replacing it on pull-to-refresh and appending otherwise, while page tracks the
 * next request. Each row shows image, nickname, city or age with distance in km, optional status
 * badges, and a greeting button that marks the entry greeted locally at once.
 */
package com.telbevel.sample;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.telbevel.model.NearBeanList;
import com.telbevel.model.Nearby;
import com.telbevel.pull.BaseViewHolder;
import com.telbevel.pull.PullRecycler;
import com.telbevel.pull.layoutmanager.ILayoutManager;
import com.telbevel.pull.layoutmanager.MyLinearLayoutManager;
import com.telbevel.request.RequestUtils;
import com.telbevel.xml.PlatInfoXml;
import com.telbevel.xml.Url;
import com.telbevel.xml.UserInfoXml;
import com.utils.ToastUtils;
import com.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class FujinListFragment extends BaseListFragment<Nearby> {
    /**
     * Next page to request: reset to 1 by pull-to-refresh, raised by 1 after each non-null parsed
     * response whatever its success flag, and left alone by onError, so a failed page is asked for
     * again.
     */
    private int page = 1;

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tongcheng_item, parent, false);
        return new SampleViewHolder(view);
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

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        if (random == 0) {
            return super.getItemDecoration();
        } else {
            return null;
        }
    }


    private int random;

    @Override
    public void onRefresh(final int action) {
        // Made on first use so the callbacks can clear and append without null checks.
        if (mDataList == null) mDataList = new ArrayList<>();
        // action 1 is a pull-to-refresh: restart from the first page
        if (action == PullRecycler.ACTION_PULL_TO_REFRESH) page = 1;
        OkHttpUtils.post()
                .url(Url.GET_NEAR_LIST)
                .addParams("platformInfo", PlatInfoXml.getPlatformInfo())
                .addParams("token", UserInfoXml.getToken())
                .addParams("pageNum", page + "")
                .build().execute(new Callback<NearBeanList>() {
            @Override
            public NearBeanList parseNetworkResponse(Response response, int id) throws Exception {
                // An empty body parses to null, which onResponse ignores entirely: no list change,
                // no refresh completion, no page step.
                String string = response.body().string();
                if (!TextUtils.isEmpty(string)) {

                    return JSON.parseObject(string,
                            NearBeanList.class);
                }
                return null;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                recycler.onRefreshCompleted();
            }

            @Override
            public void onResponse(NearBeanList nearBeanList, int id) {
                if (nearBeanList != null) {
                    // Only a flag of "1" touches the list; a missing user list turns load-more
                    // off, a present one turns it back on.
                    if (nearBeanList.getIsSucceed() != null && nearBeanList.getIsSucceed().equals("1")) {
                        if (nearBeanList.getListUser() != null) {
                            // Clearing happens once the new page is in hand, so the old rows stay
                            // on screen while it loads.
                            if (action == PullRecycler.ACTION_PULL_TO_REFRESH)
                                mDataList.clear();
                            recycler.enableLoadMore(true);
                            mDataList.addAll(nearBeanList.getListUser());
                            adapter.notifyDataSetChanged();
                        } else {
                            recycler.enableLoadMore(false);
                        }
                    }
                    recycler.onRefreshCompleted();
                    // Example: after a refresh that returned page 1, page is 2 and the next
                    // load-more posts pageNum 2.
                    page += 1;
                }
            }

        });
    }

    /**
     * Binds one Nearby entry; fields come from the entry's user, distance and greeting flag,
     * looked up by the position passed to each call.
     */
    class SampleViewHolder extends BaseViewHolder {

        ImageView iv_head;
        TextView tv_nick;
        TextView tv_content;
        TextView hello;
        ImageView iv_online;
        ImageView iv_vip;
        ImageView iv_jinbi;

        public SampleViewHolder(View itemView) {
            super(itemView);

            tv_nick = itemView.findViewById(R.id.tv_nick);
            tv_content = itemView.findViewById(R.id.tv_content);
            hello = itemView.findViewById(R.id.hello);
            iv_head = itemView.findViewById(R.id.iv_head);
            iv_online = itemView.findViewById(R.id.iv_online);
            iv_vip = itemView.findViewById(R.id.iv_vip);
            iv_jinbi = itemView.findViewById(R.id.iv_jinbi);
        }

        @Override
        public void onBindViewHolder(final int position) {
            // Binding needs the position inside the list; it checks only that the list and entry
            // are non-null.
            if (FujinListFragment.this.mDataList != null && FujinListFragment.this.mDataList.get(position) != null) {
                if (FujinListFragment.this.mDataList.get(position).getUser() != null) {
                    if (FujinListFragment.this.mDataList.get(position).getUser().getImage() != null &&
                            FujinListFragment.this.mDataList.get(position).getUser().getImage().getThumbnailUrl() != null) {
                        Glide.with(iv_head.getContext())
                                .load(FujinListFragment.this.mDataList.get(position).getUser().getImage().getThumbnailUrl())
                                .centerCrop()
                                .placeholder(R.mipmap.ic_photo_loading)
                                .error(R.mipmap.ic_photo_loading)
                                .crossFade()
                                .into(iv_head);
                    }
                    tv_nick.setText(Utils.toTraditional(FujinListFragment.this.mDataList.get(position).getUser().getNickName()));

                    if (!TextUtils.isEmpty(PlatInfoXml.getChengShi())) {
                        // Example: city X, age 25, distance 1.2 give "X\t25", the age label, then
                        // "\t\t1.2km". Without a city the age starts the line, and an empty age is
                        // shown as 20.
                        tv_content.setText(Utils.toTraditional(PlatInfoXml.getChengShi()) + "\t" + FujinListFragment.this.mDataList.get(position).getUser().getAge() + getString(R.string.age) + "\t\t" + FujinListFragment.this.mDataList.get(position).getDistance() + "km");
                    } else {
                        if (!TextUtils.isEmpty(FujinListFragment.this.mDataList.get(position).getUser().getAge())) {
                            tv_content.setText(FujinListFragment.this.mDataList.get(position).getUser().getAge() + getString(R.string.age) + "\t\t" + FujinListFragment.this.mDataList.get(position).getDistance() + "km");
                        } else {
                            tv_content.setText("20" + getString(R.string.age) +"\t\t"+  FujinListFragment.this.mDataList.get(position).getDistance() + "km" );
                        }
                    }

                }

                    // Badges appear only when UserInfoXml.isUserTypeShow() is true and the entry
                    // has a user; otherwise all three are hidden, so a recycled row never keeps
                    // old badges visible.
                    if (UserInfoXml.isUserTypeShow() && mDataList.get(position).getUser() != null) {
                        iv_online.setVisibility(View.VISIBLE);
                        iv_vip.setVisibility(View.VISIBLE);
                        iv_jinbi.setVisibility(View.VISIBLE);
                        // Each badge is a two-state icon: isMonthly "1" picks caise, anything
                        // else, empty included, picks caise_hui.
                        if (!TextUtils.isEmpty(mDataList.get(position).getUser().getIsMonthly()) && mDataList.get(position).getUser().getIsMonthly().equals("1")) {
                            iv_vip.setImageResource(R.mipmap.caise);
                        } else {
                            iv_vip.setImageResource(R.mipmap.caise_hui);
                        }

                        // Points is a numeric string; a count above zero picks meiyuan, empty or
                        // zero picks meiyuan_hui.
                        if (!TextUtils.isEmpty(mDataList.get(position).getUser().getPoints()) && Integer.parseInt(mDataList.get(position).getUser().getPoints()) > 0) {
                            iv_jinbi.setImageResource(R.mipmap.meiyuan);
                        } else {
                            iv_jinbi.setImageResource(R.mipmap.meiyuan_hui);
                        }
                        if (!TextUtils.isEmpty(mDataList.get(position).getUser().getOnlineState()) && mDataList.get(position).getUser().getOnlineState().equals("1")) {
                            iv_online.setImageResource(R.mipmap.online);
                        } else {
                            iv_online.setImageResource(R.mipmap.offline);
                        }
                    } else {
                        iv_online.setVisibility(View.GONE);
                        iv_vip.setVisibility(View.GONE);
                        iv_jinbi.setVisibility(View.GONE);
                    }



                // A flag of "1" shows the unselected hashello label; any other value, null
                // included, shows the selected hello label.
                if (mDataList.get(position).getIsSayHello() != null && mDataList.get(position).getIsSayHello().equals("1")) {
                    hello.setSelected(false);
                    hello.setText(getString(R.string.hashello));
                } else {
                    hello.setSelected(true);
                    hello.setText(getString(R.string.hello));
                }
                hello.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDataList.get(position).getUser() == null) {
                            return; // nobody to greet
                        }
                        // The request goes out only for a flag of exactly "0"; "1", null or any
                        // other value shows the has_hello toast instead.
                        if (mDataList.get(position).getIsSayHello() != null && mDataList.get(position).getIsSayHello().equals("0")) {
                            RequestUtils.sayHello(mDataList.get(position).getUser().getId(), new RequestUtils.OnCommonListener() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onFail() {

                                }
                            });
                        } else {
                            ToastUtils.showShortToast(getActivity(), getString(R.string.has_hello));
                        }
                        // These steps run for both branches and before any reply: the button and
                        // the entry are marked greeted at once, and the empty callbacks mean a
                        // failed request leaves that mark in place.
                        hello.setSelected(false);
                        hello.setText(getString(R.string.hashello));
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
            Intent intent = new Intent(getActivity(), UserInfoActivity.class);
            intent.putExtra("uid", mDataList.get(position).getUser().getId());
            intent.putExtra("nickName", mDataList.get(position).getUser().getNickName());
            // Besides uid and nickName, this list adds a fujin extra that AimuListFragment's
            // clicks don't send.
            intent.putExtra("fujin", "fujin");
            startActivity(intent);
        }
    }
}
