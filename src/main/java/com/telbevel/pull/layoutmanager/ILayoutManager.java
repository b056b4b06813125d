/*
 * Lets list code use any layout manager alike: get it, fit an adapter, find the last visible row.
 */
package com.telbevel.pull.layoutmanager;

import android.support.v7.widget.RecyclerView;

import com.telbevel.pull.BaseListAdapter;

public interface ILayoutManager {
    RecyclerView.LayoutManager getLayoutManager();
    void setUpAdapter(BaseListAdapter adapter);
    int findLastVisiblePosition();
}
