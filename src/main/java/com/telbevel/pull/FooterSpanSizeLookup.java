/*
 * Grid span lookup in which the footer row takes all spanCount columns and each data row takes one
 * cell. With 3 columns, the footer fills a whole row.
 */
package com.telbevel.pull;

import android.support.v7.widget.GridLayoutManager;

/**
 * Gives the load-more footer the full width of a grid.
 */
public class FooterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final BaseListAdapter adapter;
    private final int spanCount;

    public FooterSpanSizeLookup(BaseListAdapter adapter, int spanCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.isLoadMoreFooter(position) ? spanCount : 1;
    }
}
