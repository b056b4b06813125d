/*
 * Lists customer-service contacts fetched from the server and opens a chat with the one tapped.
 * The first refresh and each pull-to-refresh post the platform info and token to Url.KEFU. The
 * parsed KeFuBean's list feeds mDataList, which the base fragment's adapter shows through
 * SampleViewHolder. An UpDateMailEvent on the EventBus triggers another refresh, and the
 * subscription lasts from the first onViewCreated until onDestroy.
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
import com.telbevel.model.KeFuBean;
import com.telbevel.model.User;
import com.telbevel.pull.BaseViewHolder;
import com.telbevel.pull.PullRecycler;
import com.telbevel.pull.layoutmanager.ILayoutManager;
import com.telbevel.pull.layoutmanager.MyLinearLayoutManager;
import com.telbevel.xml.PlatInfoXml;
import com.telbevel.xml.Url;
import com.telbevel.xml.UserInfoXml;
import com.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class KefuListFragment extends BaseListFragment<User> {
    private int page = 1;
    /**
     * True until the first request is sent; after that only pull-to-refresh reaches the network.
     */
    private boolean isFirst = true;

    public KefuListFragment() {
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.xinxi_item, parent, false);
        return new SampleViewHolder(v);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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

    private int random;

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return random == 0 ? super.getItemDecoration() : null;
    }


    @Override
    public void onRefresh(int action) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (action == PullRecycler.ACTION_PULL_TO_REFRESH) {
            Log.e("TAG", "刷新" + (action == PullRecycler.ACTION_PULL_TO_REFRESH) + page);
            page = 1;
        }

        // A load-more action gets no request here, so the indicator is ended at once and the list
        // does not stay in the loading state.
        if (action == PullRecycler.ACTION_LOAD_MORE_REFRESH) {
            recycler.onRefreshCompleted();
        }

        // Example: the first call, whatever its action, sends a request, and so does each later
        // pull-to-refresh; a later load-more or any other action sends none.
        if (isFirst || action == PullRecycler.ACTION_PULL_TO_REFRESH) {
            isFirst = false;
            OkHttpUtils.post()
                    .url(Url.KEFU)
                    .addParams("platformInfo", PlatInfoXml.getPlatformInfo())
                    .addParams("token", UserInfoXml.getToken())
                    .build()
                    .execute(new Callback<KeFuBean>() {

                        @Override
                        public KeFuBean parseNetworkResponse(Response response, int id) throws Exception {

                            // An empty body yields null, which onResponse treats as no data and
                            // only ends the refresh.
                            String string = response.body().string();
                            if (!TextUtils.isEmpty(string)) {
                                LogUtil.e("TAG", "客服" + string);

                                return JSON.parseObject(string, KeFuBean.class);
                            }
                            return null;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            recycler.onRefreshCompleted();
                        }

                        @Override
                        public void onResponse(KeFuBean info, int id) {
                            if (info != null) {
                                // Rows change only when the server marks success with the string
                                // "1" and isopen is 1; otherwise the list is left as it was,
                                // though page still advances.
                                if (info.getIsSucceed() != null && info.getIsSucceed().equals("1") && info.getIsopen() == 1) {
                                    if (info.getList() != null && info.getList().size() > 0) {
                                        // Only a pull clears old rows; the first request under
                                        // another action appends to whatever mDataList already
                                        // holds.
                                        if (action == PullRecycler.ACTION_PULL_TO_REFRESH) {
                                            mDataList.clear();

                                        }
                                        recycler.enableLoadMore(true);
                                        mDataList.addAll(info.getList());
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        // An empty successful reply empties the list on a pull,
                                        // and in every case turns load-more off.
                                        if (action == PullRecycler.ACTION_PULL_TO_REFRESH) {
                                            mDataList.clear();
                                            adapter.notifyDataSetChanged();
                                        }
                                        recycler.enableLoadMore(false);
                                    }
                                }
                                page++;
                            }
                            // Reached for every response, null or not, so the indicator stops;
                            // onError does the same for failed requests.
                            recycler.onRefreshCompleted();
                        }
                    });

        }
    }

    class SampleViewHolder extends BaseViewHolder {

        TextView tv_nick;
        TextView tv_content;
        TextView hello;
        ImageView iv_head;


        public SampleViewHolder(View view) {
            super(view);

            tv_nick = view.findViewById(R.id.tv_nick);
            tv_content = view.findViewById(R.id.tv_content);
            hello = view.findViewById(R.id.hello);
            iv_head = view.findViewById(R.id.iv_head);

        }


        @Override
        public void onBindViewHolder(int position) {
            // The hello view is hidden for every row in this list.
            hello.setVisibility(View.GONE);
            if (mDataList != null && mDataList.get(position) != null && mDataList.get(position) != null) {
                // The item's image value only decides whether the avatar is set; the picture
                // loaded is always the bundled R.mipmap.kefu resource.
                if (mDataList.get(position).getImage() != null) {
                    Glide.with(iv_head.getContext())
                            .load(R.mipmap.kefu)
                            .centerCrop()
                            .placeholder(R.mipmap.ic_photo_loading)
                            .error(R.mipmap.ic_photo_loading)
                            .crossFade()
                            .into(iv_head);

                }

                tv_nick.setText(mDataList.get(position).getNickName());
            }
        }


        @Override
        public void onItemClick(View v, int position) {
            // Ignores click positions outside 0 to size minus 1.
            if (position < mDataList.size() && position >= 0) {
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("uid", mDataList.get(position).getId());
                intent.putExtra("nickName", mDataList.get(position).getNickName());
                // Besides the contact's id under "uid" and the nickname, the chat receives a fixed
                // "kefu" value under the "kefu" key.
                intent.putExtra("kefu", "kefu");
                KefuListFragment.this.startActivity(intent);
            }
        }
    }

    @Subscribe
    public void onEvent(UpDateMailEvent event) {
        // Reloads the list whenever an UpDateMailEvent is posted while this fragment is
        // registered.
        recycler.setRefreshing();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onViewCreated, so the fragment receives no events
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
