/*
 * Adapts LinearLayoutManager to ILayoutManager by returning itself as the RecyclerView's manager.
 */
package com.telbevel.pull.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.telbevel.pull.BaseListAdapter;

/**
 * Vertical list layout for the list fragments.
 */
public class MyLinearLayoutManager extends LinearLayoutManager implements ILayoutManager {
    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return this;
    }

    /**
     * Left empty because a single-column list needs no footer span lookup.
     */
    @Override
    public void setUpAdapter(BaseListAdapter adapter) {
    }

    @Override
    public int findLastVisiblePosition() {
        // Returns RecyclerView.NO_POSITION, which is -1, when no item is visible.
        return findLastVisibleItemPosition();
    }
}
