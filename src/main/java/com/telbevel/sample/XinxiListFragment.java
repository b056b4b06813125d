/*
 * Shows a paged message-box list that loads from the server on pull-to-refresh or load-more, and
 * reloads when an UpDateMailEvent is posted. onRefresh keeps the next page number in page: a pull
 * resets it to 1 and replaces the rows, a load-more appends, and each non-empty page advances it.
 * Rows show the sender's avatar, nickname and a read or unread label. Tapping a row marks it read
 * locally and opens the chat with that sender.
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
import com.telbevel.event.UpDateMailEvent;
import com.telbevel.jiaoyou.ChatActivity;
import com.telbevel.model.MailBeanList;
import com.telbevel.model.MsgBox;
import com.telbevel.pull.BaseViewHolder;
import com.telbevel.pull.PullRecycler;
import com.telbevel.pull.layoutmanager.ILayoutManager;
import com.telbevel.pull.layoutmanager.MyLinearLayoutManager;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class XinxiListFragment extends BaseListFragment<MsgBox> {
    /**
     * Stays at its default of 0 in this class, which makes getItemDecoration return the base
     * class's decoration.
     */
    private int random;
    /**
     * Next page to request, starting at 1. It advances only after a successful non-empty page, so
     * a failed or empty load-more asks for the same page again.
     */
    private int page = 1;

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xinxi_item, parent, false);
        return new SampleViewHolder(view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The same setRefreshing call is used again by onEvent, so creation and update events
        // start a load the same way.
        recycler.setRefreshing();
        // the view can come again (back stack) while this fragment, and its subscription, stays
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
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

    /**
     * action tells a pull, which resets page to 1 and clears the list once data arrives, from a
     * load-more, which appends. Rows are cleared only in the response, so old rows stay visible
     * while the request runs and remain if it fails. onRefreshCompleted runs on every outcome: an
     * error, a null body, an isSucceed other than "1", an empty page or new data.
     */
    @Override
    public void onRefresh(final int action) {
        if (mDataList == null) {
            // Created on first use so the response callback and the binder always find a list.
            mDataList = new ArrayList<>();
        }

        if (action == PullRecycler.ACTION_PULL_TO_REFRESH) {
            Log.e("TAG", "刷新" + (action == PullRecycler.ACTION_PULL_TO_REFRESH) + page);
            page = 1;
        }
        OkHttpUtils
                .post()
                .url(Url.GET_MSG_BOX_LIST)
                .addParams("platformInfo", PlatInfoXml.getPlatformInfo())
                .addParams("token", UserInfoXml.getToken())
                .addParams("pageNum", page + "")
                .build()
                .execute(new Callback<MailBeanList>() {
                    @Override
                    public MailBeanList parseNetworkResponse(Response response, int id) throws Exception {
                        String responseStr = response.body().string();
                        LogUtil.e("TAG", "信件" + responseStr);
                        if (!TextUtils.isEmpty(responseStr)) {
                            return JSON.parseObject(responseStr, MailBeanList.class);
                        }
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        recycler.onRefreshCompleted();

                    }

                    @Override
                    public void onResponse(MailBeanList response, int id) {
                        if (response != null) {
                            if (response.getIsSucceed() != null && response.getIsSucceed().equals("1")) {
                                if (response.getListMsgBox() != null && response.getListMsgBox().size() > 0) {
                                    if (action == PullRecycler.ACTION_PULL_TO_REFRESH) {
                                        mDataList.clear();
                                    }
                                    // Load-more stays on after a non-empty page and is switched
                                    // off by an empty one. For example, with three non-empty pages
                                    // then none, page goes from 1 to 4, and the request for page 4
                                    // turns load-more off.
                                    recycler.enableLoadMore(true);
                                    mDataList.addAll(response.getListMsgBox());
                                    adapter.notifyDataSetChanged();
                                    page++;
                                } else {
                                    // An empty first page still clears the old rows, so a refresh
                                    // after the last message is gone shows an empty list.
                                    if (action == PullRecycler.ACTION_PULL_TO_REFRESH) {
                                        mDataList.clear();
                                        adapter.notifyDataSetChanged();
                                    }
                                    recycler.enableLoadMore(false);
                                }
                            }
                        }
                        recycler.onRefreshCompleted();
                    }
                });

    }


    @Subscribe
    public void onEvent(UpDateMailEvent event) {
        recycler.setRefreshing();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered only here, so the subscription lasts as long as the fragment rather than
        // its view.
        EventBus.getDefault().unregister(this);
    }

    /**
     * An inner class, so it reads the fragment's mDataList and string resources directly.
     */
    class SampleViewHolder extends BaseViewHolder {
        TextView tv_nick;
        TextView tv_content;
        ImageView iv_head;
        TextView hello;

        public SampleViewHolder(View itemView) {
            super(itemView);
            tv_nick = itemView.findViewById(R.id.tv_nick);
            tv_content = itemView.findViewById(R.id.tv_content);
            hello = itemView.findViewById(R.id.hello);

            iv_head = itemView.findViewById(R.id.iv_head);
        }

        @Override
        public void onBindViewHolder(int realPosition) {
            // Each nested field is null-checked, so a message without a user, image or thumbnail
            // still binds its read label.
            if (mDataList != null && mDataList.get(realPosition) != null) {
                if (mDataList.get(realPosition).getUser() != null) {
                    if (mDataList.get(realPosition).getUser().getImage() != null && mDataList.get(realPosition).getUser().getImage().getThumbnailUrl() != null) {
                        Glide.with(iv_head.getContext())
                                .load(mDataList.get(realPosition).getUser().getImage().getThumbnailUrl())
                                .centerCrop()
                                .placeholder(R.mipmap.ic_photo_loading)
                                .error(R.mipmap.ic_photo_loading)
                                .crossFade()
                                .into(iv_head);
                    }
                    tv_nick.setText(Utils.toTraditional(mDataList.get(realPosition).getUser().getNickName()));
                }
                // Only isRead "1" counts as read; null or any other value shows the unread label
                // with the view selected.
                if (mDataList.get(realPosition).getIsRead() != null && mDataList.get(realPosition).getIsRead().equals("1")) {
                    hello.setText(getString(R.string.has_read));
                    hello.setSelected(false);
                } else {
                    hello.setSelected(true);
                    hello.setText(getString(R.string.un_read));
                }
            }
        }

        @Override
        public void onItemClick(View view, int position) {
            // The bounds and user checks stop a stale position or a row without a user from
            // crashing. The read mark is changed only in the local data and this row's label,
            // without notifying the adapter or telling the server.
            if (position < mDataList.size() && position >= 0 && mDataList.get(position).getUser() != null) {
                mDataList.get(position).setIsRead("1");
                hello.setText(getString(R.string.has_read));
                hello.setSelected(false);
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                // ChatActivity receives the sender's id and nickname and the message-box id under
                // these extra keys.
                intent.putExtra("uid", mDataList.get(position).getUser().getId());
                intent.putExtra("nickName", mDataList.get(position).getUser().getNickName());
                intent.putExtra("msgBoxId", mDataList.get(position).getId());
                startActivity(intent);
            }
        }
    }
}
