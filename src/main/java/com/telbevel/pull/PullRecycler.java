/*
 * Builds its own SwipeRefreshLayout and RecyclerView in the constructor and sends both kinds of
 * reload to one OnRecyclerRefreshListener, together with the action constant. mCurrentState keeps
 * load-more to one at a time, firing only from idle. onRefreshCompleted must be called after each
 * reload to return to idle, hide the spinner and the footer, and enable pulling again.
 */
package com.telbevel.pull;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.telbevel.pull.layoutmanager.ILayoutManager;

/**
 * A RecyclerView inside a SwipeRefreshLayout: pulling down reloads the list, scrolling to its end loads
 * the next page while load-more is enabled.
 */
public class PullRecycler extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener {
    public static final int ACTION_IDLE = 0;
    public static final int ACTION_PULL_TO_REFRESH = 1;
    public static final int ACTION_LOAD_MORE_REFRESH = 2;

    private final SwipeRefreshLayout mSwipeRefreshLayout;
    final RecyclerView mRecyclerView;
    private OnRecyclerRefreshListener listener;
    private ILayoutManager mLayoutManager;
    private BaseListAdapter adapter;
    /**
     * Only ACTION_IDLE lets a scroll start load-more; any other value blocks it until
     * onRefreshCompleted runs.
     */
    private int mCurrentState = ACTION_IDLE;
    /**
     * False until enableLoadMore(true) is called, so by default scrolling to the end does nothing.
     */
    private boolean isLoadMoreEnabled;

    public PullRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        mSwipeRefreshLayout.addView(mRecyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mSwipeRefreshLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Reads mLayoutManager, adapter and listener without null checks, so all three setters
            // must run before the list can scroll.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a real scroll counts; layout passes report (0, 0).
                if ((dx > 0 || dy > 0) && mCurrentState == ACTION_IDLE && isLoadMoreEnabled
                        && mLayoutManager.findLastVisiblePosition() == adapter.getItemCount() - 1) {
                    // Showing the footer appends a row after the data, and disabling the swipe
                    // layout keeps a pull from starting while the page loads.
                    mCurrentState = ACTION_LOAD_MORE_REFRESH;
                    adapter.onLoadMoreStateChanged(true);
                    mSwipeRefreshLayout.setEnabled(false);
                    listener.onRefresh(ACTION_LOAD_MORE_REFRESH);
                }
            }
        });
    }

    public void setOnRefreshListener(OnRecyclerRefreshListener listener) {
        this.listener = listener;
    }

    public void setLayoutManager(ILayoutManager manager) {
        mLayoutManager = manager;
        // The wrapper is kept for findLastVisiblePosition, while the RecyclerView gets the real
        // manager.
        mRecyclerView.setLayoutManager(manager.getLayoutManager());
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    public void setAdapter(BaseListAdapter adapter) {
        this.adapter = adapter;
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Shows the spinner and reloads from the first page.
     */
    public void setRefreshing() {
        mSwipeRefreshLayout.setRefreshing(true);
        // Calls onRefresh directly, because setRefreshing(true) on a SwipeRefreshLayout does not
        // notify its listener.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Also runs for a user pull, as the swipe layout's listener.
        mCurrentState = ACTION_PULL_TO_REFRESH;
        listener.onRefresh(ACTION_PULL_TO_REFRESH);
    }

    public void enableLoadMore(boolean enable) {
        isLoadMoreEnabled = enable;
    }

    /**
     * Ends a refresh or a load-more: hides the spinner and the footer.
     */
    public void onRefreshCompleted() {
        mCurrentState = ACTION_IDLE;
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        adapter.onLoadMoreStateChanged(false);
    }

    public interface OnRecyclerRefreshListener {
        void onRefresh(int action);
    }
}
