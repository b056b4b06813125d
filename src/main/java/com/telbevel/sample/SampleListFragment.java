/*
 * Lists Benefit items, each showing one image loaded with Glide, inside the pull-to-refresh list
 * provided by BaseListFragment. onViewCreated puts the list into its refreshing state. onRefresh
 * fills mDataList from the fixed ConstantValues.images array, then notifies the adapter and ends
 * the refresh. getLayoutManager draws a random number that getItemDecoration later reads to decide
 * whether to use the base decoration.
 */
package com.telbevel.sample;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chengren.yueai.R;
import com.telbevel.core.BaseListFragment;
import com.telbevel.model.Benefit;
import com.telbevel.model.ConstantValues;
import com.telbevel.pull.BaseViewHolder;
import com.telbevel.pull.PullRecycler;
import com.telbevel.pull.layoutmanager.ILayoutManager;
import com.telbevel.pull.layoutmanager.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.Random;

public class SampleListFragment extends BaseListFragment<Benefit> {
    private int page = 1;
    /**
     * Holds 0, 1 or 2 once getLayoutManager has run, and 0 before that; only getItemDecoration
     * reads it.
     */
    private int random;

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup viewGroup, int viewType) {
        View cellView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_sample_list_item, viewGroup, false);
        return new SampleViewHolder(cellView);
    }

    class SampleViewHolder extends BaseViewHolder {
        TextView mSampleListItemLabel;
        ImageView mSampleListItemImg;

        public SampleViewHolder(View itemView) {
            super(itemView);
            mSampleListItemLabel = itemView.findViewById(R.id.mSampleListItemLabel);
            mSampleListItemImg = itemView.findViewById(R.id.mSampleListItemImg);

        }

        @Override
        public void onBindViewHolder(int position) {
            // Loads the item's url center-cropped, with the loading image shown both while loading
            // and on error; the text label is always hidden.
            Log.e("TAG", mDataList.get(position).url);
            Glide.with(mSampleListItemImg.getContext()).load(mDataList.get(position).url)
                    .centerCrop()
                    .placeholder(R.mipmap.ic_photo_loading)
                    .error(R.mipmap.ic_photo_loading)
                    .crossFade()
                    .into(mSampleListItemImg);
            mSampleListItemLabel.setVisibility(View.GONE);
        }

        @Override
        public void onItemClick(View view, int position) {

        }


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recycler.setRefreshing();
    }


    @Override
    protected ILayoutManager getLayoutManager() {

        // nextInt(3) yields 0, 1 or 2. Each case returns a MyLinearLayoutManager, so the drawn
        // value mainly affects the decoration choice.
        random = new Random().nextInt(3);
        switch (random) {

            case 0:
                return new MyLinearLayoutManager(getContext());

            case 1:
                return new MyLinearLayoutManager(getContext());
            case 2:
                return new MyLinearLayoutManager(getContext());

        }
        return super.getLayoutManager();
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {

        // Only a draw of 0 gets the base decoration; 1 or 2 gives none, so the base decoration is
        // used about one time in three.
        if (random == 0)
            return super.getItemDecoration();
        return null;
    }

    @Override
    public void onRefresh(int action) {

        // The list is created on the first call if the base class has not set one.
        if (mDataList == null) mDataList = new ArrayList<>();
        if (action == PullRecycler.ACTION_PULL_TO_REFRESH) {
            Log.e("TAG", "刷新" + (action == PullRecycler.ACTION_PULL_TO_REFRESH) + page);
            page = 1;

        }
        // A pull-to-refresh clears the list first, so it then holds exactly one copy of the
        // images. Any other action appends another copy, so 10 images grow to 20.
        if (action == PullRecycler.ACTION_PULL_TO_REFRESH)
            mDataList.clear();
        for (int i = 0; i < ConstantValues.images.length; i++) {
            Benefit benefit = new Benefit();
            benefit.url = ConstantValues.images[i];
            mDataList.add(benefit);
        }

        // Load-more is re-enabled on every call, then all rows are redrawn before the recycler
        // leaves its refreshing state.
        recycler.enableLoadMore(true);
        adapter.notifyDataSetChanged();
        recycler.onRefreshCompleted();
    }
}
