/*
 * Robolectric tests for PullRecycler and the staggered grid layout manager. setUp builds a
 * PullRecycler that records each action code its refresh listener receives in actions, gives it a
 * linear layout manager and an adapter of 20 rows that are 100 px high, then measures and lays it
 * out at 400 by 500 px so that rows exist and scrolling can reach an end. The tests then call
 * setRefreshing or scroll its inner mRecyclerView, and compare the recorded codes.
 */
package com.telbevel.pull;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.telbevel.pull.layoutmanager.MyLinearLayoutManager;
import com.telbevel.pull.layoutmanager.MyStaggeredGridLayoutManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PullRecyclerTest {
    /**
     * Action codes in the order the listener received them. JUnit creates a new instance for each
     * test, so each test starts with an empty list and sees only its own calls.
     */
    private final List<Integer> actions = new ArrayList<>();
    private PullRecycler recycler;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // A null attribute set, as when the view is built in code rather than inflated from a
        // layout.
        recycler = new PullRecycler(context, null);
        recycler.setOnRefreshListener(new PullRecycler.OnRecyclerRefreshListener() {
            @Override
            public void onRefresh(int action) {
                actions.add(action);
            }
        });
        recycler.setLayoutManager(new MyLinearLayoutManager(context));
        recycler.setAdapter(new BaseListAdapter() {
            @Override
            protected int getDataCount() {
                // Twenty rows of 100 px make 2000 px of content against a 500 px viewport, so a
                // 5000 px scroll always reaches the last row.
                return 20;
            }

            @Override
            protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new BaseViewHolder(row) {
                    @Override
                    public void onBindViewHolder(int position) {
                    }

                    @Override
                    public void onItemClick(View view, int position) {
                    }
                };
            }
        });
        // Without an exact measure and layout the list would have no size and lay out no rows, so
        // scrollBy would move nothing.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 400, 500);
    }

    @Test
    public void theStaggeredGridReportsTheLastItemShownInAnySpan() {
        // This is a plain RecyclerView, separate from the PullRecycler built in setUp.
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        MyStaggeredGridLayoutManager grid = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        list.setLayoutManager(grid);
        final int[] heights = {400, 100, 100}; // the tall first item fills span 0, the next two go to span 1
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heights[position]));
            }

            @Override
            public int getItemCount() {
                return heights.length;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 500);
        // Span 0 shows only item 0 while span 1 ends with item 2, so the expected 2 is the largest
        // position across both spans, not the last position of the first span.
        assertEquals(2, grid.findLastVisiblePosition());
    }

    @Test
    public void setRefreshingPullsToRefresh() {
        recycler.setRefreshing();
        // setRefreshing reports action 1, and reports it exactly once.
        assertEquals(Arrays.asList(1), actions);
    }

    @Test
    public void scrollToEndLoadsMoreOnlyWhenEnabled() {
        // Reaching the end while load-more is off must report nothing.
        recycler.mRecyclerView.scrollBy(0, 5000);
        assertTrue(actions.isEmpty());
        // Scroll back to the top first, because the list already rests at its end and another
        // downward scroll would not move it.
        recycler.mRecyclerView.scrollBy(0, -5000);
        recycler.enableLoadMore(true);
        recycler.mRecyclerView.scrollBy(0, 5000);
        // With load-more on, the same scroll reports action 2, once.
        assertEquals(Arrays.asList(2), actions);
    }
}
