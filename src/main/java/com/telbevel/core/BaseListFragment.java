/*
 * Wires a PullRecycler, a footer-aware adapter and a layout manager into a list fragment whose
 * rows come from mDataList. The fragment registers itself as the refresh listener, so both pulls
 * and load-more reach the subclass's onRefresh(action). The layout manager and the divider are
 * overridable hooks, and the row holders come from getViewHolder.
 */
package com.telbevel.core;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chengren.yueai.R;
import com.telbevel.pull.BaseListAdapter;
import com.telbevel.pull.BaseViewHolder;
import com.telbevel.pull.PullRecycler;
import com.telbevel.pull.layoutmanager.ILayoutManager;
import com.telbevel.pull.layoutmanager.MyLinearLayoutManager;

import java.util.ArrayList;

/**
 * A pull-to-refresh list of T. Subclasses fill mDataList in onRefresh and make the row holders.
 */
public abstract class BaseListFragment<T> extends BaseFragment implements PullRecycler.OnRecyclerRefreshListener {
    protected PullRecycler recycler;
    protected BaseListAdapter adapter;
    /**
     * Created by the subclass on its first refresh, so it may still be null.
     */
    protected ArrayList<T> mDataList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recycler = view.findViewById(R.id.pullRecycler);
        // The adapter must exist before the layout manager receives it in setUpAdapter.
        adapter = new ListAdapter();
        // Must be set before any scroll, because the recycler calls the listener without a null
        // check.
        recycler.setOnRefreshListener(this);
        ILayoutManager layoutManager = getLayoutManager();
        layoutManager.setUpAdapter(adapter);
        // setLayoutManager runs before setAdapter, and the recycler's load-more check reads both
        // of them.
        recycler.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration decoration = getItemDecoration();
        // A subclass that returns null from getItemDecoration gets no divider.
        if (decoration != null) recycler.addItemDecoration(decoration);
        recycler.setAdapter(adapter);
    }

    /**
     * Override this to lay the rows out with another ILayoutManager.
     */
    protected ILayoutManager getLayoutManager() {
        return new MyLinearLayoutManager(getContext());
    }

    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
    }

    protected abstract BaseViewHolder getViewHolder(ViewGroup parent, int viewType);

    class ListAdapter extends BaseListAdapter {
        @Override
        protected int getDataCount() {
            // Counts zero rows until the subclass creates mDataList, so the list stays empty
            // before the first refresh.
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent, viewType);
        }
    }
}
