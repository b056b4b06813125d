/*
 * A StaggeredGridLayoutManager that acts as ILayoutManager: it returns itself as the manager and
 * reduces the per-span last-visible positions to a single index. It installs nothing for an
 * adapter.
 */
package com.telbevel.pull.layoutmanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

import com.telbevel.pull.BaseListAdapter;

public class MyStaggeredGridLayoutManager extends StaggeredGridLayoutManager implements ILayoutManager{
    public MyStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public MyStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int findLastVisiblePosition() {
        // Passing null makes the library allocate one slot per span; the last item shown is the
        // largest of them.
        int last = RecyclerView.NO_POSITION;
        for (int position : findLastVisibleItemPositions(null)) {
            last = Math.max(last, position);
        }
        // For spans reporting 7, 9 and 8 the loop keeps 9; if every span reports NO_POSITION, that
        // value comes back.
        return last;
    }

    @Override
    public void setUpAdapter(BaseListAdapter adapter) {

    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return this;
    }
}
