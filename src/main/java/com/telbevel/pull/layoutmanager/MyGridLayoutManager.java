/*
 * A GridLayoutManager that also acts as ILayoutManager, returning itself as the manager and
 * mapping the last-visible query straight onto the grid's own lookup.
 */
package com.telbevel.pull.layoutmanager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.telbevel.pull.BaseListAdapter;
import com.telbevel.pull.FooterSpanSizeLookup;

public class MyGridLayoutManager extends GridLayoutManager implements ILayoutManager{
    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public MyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int findLastVisiblePosition() {
        return findLastVisibleItemPosition();
    }

    @Override
    public void setUpAdapter(BaseListAdapter adapter) {
        // The lookup receives the span count read now; a later setSpanCount would leave it with
        // the old value, so call this again after changing spans.
        setSpanSizeLookup(new FooterSpanSizeLookup(adapter, getSpanCount()));
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return this;
    }
}
