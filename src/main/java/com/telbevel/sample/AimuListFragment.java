/*
 * Shows a paged list of users fetched from Url.GET_FOLLOW_LIST, each row with image, nickname,
 * city and age, plus a button that calls RequestUtils.quxiaoaimu for that user. onRefresh posts
 * the page number, parses the JSON body into AiMuListBean, and either replaces mDataList on
 * pull-to-refresh or appends to it otherwise, then advances the page counter. Rows read mDataList
 * by position, and the button drops its user from the list only after the request reports success.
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
import com.telbevel.model.AiMuListBean;
import com.telbevel.model.User;
import com.telbevel.pull.BaseViewHolder;
import com.telbevel.pull.PullRecycler;
import com.telbevel.pull.layoutmanager.ILayoutManager;
import com.telbevel.pull.layoutmanager.MyLinearLayoutManager;
import com.telbevel.request.RequestUtils;
import com.telbevel.xml.PlatInfoXml;
import com.telbevel.xml.Url;
import com.telbevel.xml.UserInfoXml;
import com.utils.LogUtil;
import com.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class AimuListFragment  extends BaseListFragment<User> {
    /**
     * Next page to request. Pull-to-refresh resets it to 1; every non-null parsed response adds 1,
     * even when isSucceed is not "1". Example: a refresh sends pageNum 1 and leaves 2, so the next
     * load-more sends pageNum 2; onError leaves it unchanged, so that page is asked for again.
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
        // Created here on first use so the callbacks below can clear and append without a null
        // check.
        if (mDataList == null) mDataList = new ArrayList<>();
        // action 1 is a pull-to-refresh: restart from the first page
        if (action == PullRecycler.ACTION_PULL_TO_REFRESH) page = 1;
        OkHttpUtils.post()
                .url(Url.GET_FOLLOW_LIST)
                .addParams("platformInfo", PlatInfoXml.getPlatformInfo())
                .addParams("token", UserInfoXml.getToken())
                .addParams("pageNum", page + "")
                .build().execute(new Callback<AiMuListBean>() {
            @Override
            public AiMuListBean parseNetworkResponse(Response response, int id) throws Exception {
                // The body can be read only once; an empty body yields null, and onResponse then
                // does nothing, leaving page and the refresh state untouched.
                String string = response.body().string();
                if (!TextUtils.isEmpty(string)) {
                    LogUtil.e("TAG", "爱慕" + string);
                    return JSON.parseObject(string,
                            AiMuListBean.class);
                }
                return null;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Ends the refresh indicator without touching the list or page.
                recycler.onRefreshCompleted();
            }

            @Override
            public void onResponse(AiMuListBean aiMuListBean, int id) {
                if (aiMuListBean != null) {
                    // Only a success flag of "1" changes the list; any other value still completes
                    // the refresh and advances page below.
                    if (aiMuListBean.getIsSucceed() != null && aiMuListBean.getIsSucceed().equals("1")) {
                        if (aiMuListBean.getListUser() != null) {
                            // Clearing waits until the new page has arrived, so old rows stay
                            // shown during the request; load-more skips it and appends.
                            if (action == PullRecycler.ACTION_PULL_TO_REFRESH)
                                mDataList.clear();
                            recycler.enableLoadMore(true);
                            mDataList.addAll(aiMuListBean.getListUser());
                            adapter.notifyDataSetChanged();
                        } else {
                            // A success with no user list is taken as the end of data: load-more
                            // is switched off until a later response arrives with a user list.
                            recycler.enableLoadMore(false);
                        }
                    }
                    recycler.onRefreshCompleted();
                    page += 1;
                }
            }

        });
    }

    class SampleViewHolder extends BaseViewHolder {

        ImageView iv_head;
        TextView tv_nick;
        TextView tv_content;
        TextView hello;

        public SampleViewHolder(View itemView) {
            super(itemView);
            tv_nick = itemView.findViewById(R.id.tv_nick);
            tv_content = itemView.findViewById(R.id.tv_content);
            hello = itemView.findViewById(R.id.hello);
            iv_head = itemView.findViewById(R.id.iv_head);
        }

        @Override
        public void onBindViewHolder(final int position) {
            // Positions outside the list or null entries leave the row's views as they were.
            if (AimuListFragment.this.mDataList != null&&  position<mDataList.size() && position>=0 && AimuListFragment.this.mDataList.get(position) != null) {
                if (AimuListFragment.this.mDataList.get(position) != null) {
                    if (AimuListFragment.this.mDataList.get(position).getImage() != null
                            && AimuListFragment.this.mDataList.get(position).getImage().getThumbnailUrl() != null) {
                        Glide.with(iv_head.getContext())
                                .load(AimuListFragment.this.mDataList.get(position).getImage().getThumbnailUrl())
                                .centerCrop()
                                .placeholder(R.mipmap.ic_photo_loading)
                                .error(R.mipmap.ic_photo_loading)
                                .crossFade()
                                .into(iv_head);
                    }

                    tv_nick.setText(Utils.toTraditional(AimuListFragment.this.mDataList.get(position).getNickName()));
                    if (!TextUtils.isEmpty(PlatInfoXml.getChengShi())) {

                        // With a stored city the line reads city, tab, age, age label, two tabs;
                        // e.g. city X and age 25 give "X\t25" followed by the label. Without a
                        // city it starts at the age, or at "20" when the age is empty.
                        tv_content.setText(Utils.toTraditional(PlatInfoXml.getChengShi()) + "\t" + AimuListFragment.this.mDataList.get(position).getAge() + getString(R.string.age) + "\t\t");
                    } else {
                        if (!TextUtils.isEmpty(AimuListFragment.this.mDataList.get(position).getAge())) {
                            tv_content.setText(AimuListFragment.this.mDataList.get(position).getAge() + getString(R.string.age) + "\t\t");
                        } else {
                            tv_content.setText("20" + getString(R.string.age) + "\t\t");
                        }
                    }
                }

                // The button always shows the selected state and R.string.quxiaoaimu here,
                // whatever the user's data.
                hello.setSelected(true);
                 hello.setText(getString(R.string.quxiaoaimu));
                hello.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the user the row showed when tapped, wherever an earlier removal
                        // has moved him; a refused or failed request leaves the row.
                        final User user = mDataList.get(position);
                        RequestUtils.quxiaoaimu(user.getId(), new RequestUtils.OnCommonListener() {
                            @Override
                            public void onSuccess() {
                                AimuListFragment.this.mDataList.remove(user);
                                // The full rebind also renews the position each row's listener
                                // captured, since those listeners hold the position given at bind
                                // time.
                                adapter.notifyDataSetChanged();
                            }
                            @Override
                            public void onFail() {
                            }
                        });
                    }
                });
            }
        }

        @Override
        public void onItemClick(View view, int position) {
            // Clicks at positions outside the list are ignored; otherwise the profile opens with
            // the user's uid and nickName.
            if(position<mDataList.size() && position>=0) {
                Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                intent.putExtra("uid", mDataList.get(position).getId());
                intent.putExtra("nickName", mDataList.get(position).getNickName());
                startActivity(intent);
            }
        }
    }
}
