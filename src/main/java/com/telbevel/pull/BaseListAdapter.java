/*
 * Counts rows as the subclass's data count plus one footer slot while isLoadMoreFooterShown is
 * set. The footer position goes to a built-in holder that binds nothing, and PullRecycler turns
 * the footer on and off through onLoadMoreStateChanged.
 */
package com.telbevel.pull;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chengren.yueai.R;

/**
 * List adapter whose last row is a load-more footer while a page is loading.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Reserved for the footer. Every other row reports type 0, so onCreateNormalViewHolder always
     * receives 0 unless a subclass overrides getItemViewType.
     */
    private static final int VIEW_TYPE_LOAD_MORE_FOOTER = 100;
    private boolean isLoadMoreFooterShown;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOAD_MORE_FOOTER) {
            // The footer holder has an empty bind and an empty click, so tapping it does nothing.
            return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_pull_to_refresh_footer, parent, false)) {
                @Override
                public void onBindViewHolder(int position) {
                }

                @Override
                public void onItemClick(View view, int position) {
                }
            };
        }
        return onCreateNormalViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The footer is skipped, so subclass holders only ever see positions below getDataCount.
        if (!isLoadMoreFooter(position)) holder.onBindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        return getDataCount() + (isLoadMoreFooterShown ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return isLoadMoreFooter(position) ? VIEW_TYPE_LOAD_MORE_FOOTER : 0;
    }

    public boolean isLoadMoreFooter(int position) {
        return isLoadMoreFooterShown && position == getItemCount() - 1;
    }

    public void onLoadMoreStateChanged(boolean show) {
        // A repeated call with the same value changes nothing and sends no notification.
        if (show == isLoadMoreFooterShown) return;
        isLoadMoreFooterShown = show;
        // With 10 data rows, showing inserts the footer at position 10. Hiding clears the flag
        // first, so getItemCount() is 10 again and position 10 is removed.
        if (show) notifyItemInserted(getItemCount() - 1);
        else notifyItemRemoved(getItemCount());
    }

    protected abstract int getDataCount();

    protected abstract BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType);
}
