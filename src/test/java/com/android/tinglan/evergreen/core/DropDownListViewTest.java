/*
 * Checks two list widgets under Robolectric: a drop-down list whose footer asks a listener for the
 * next page, and pull-to-refresh wrappers that decide from a drag whether to refresh. Each check
 * first measures and lays the view out at a fixed size, because the footer child and the inner
 * list's scroll position only exist after layout. The footer is then clicked directly, and the
 * wrappers are fed a down and a move event through onInterceptTouchEvent.
 */
package com.android.tinglan.evergreen.core;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.tinglan.evergreen.widget.DropDownListView;
import com.android.tinglan.evergreen.widget.MyRefreshGridView;
import com.android.tinglan.evergreen.widget.pullrefresh.scroller.impl.RefreshScrollview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DropDownListViewTest {

    @Test
    public void loadMoreSignalsOncePerPageAndNotAfterTheLastPage() {
        DropDownListView list = new DropDownListView(RuntimeEnvironment.getApplication());
        // One row is enough content; the footer sits after it as the list's last laid-out child.
        list.setAdapter(new ArrayAdapter<>(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1, Collections.singletonList("row")));
        final int[] asked = new int[1];
        // asked[0] counts load requests; the array lets the lambda change it.
        list.setOnBottomListener(v -> asked[0]++);
        View footer = footer(list);
        footer.performClick();
        // The second click comes before onBottomComplete, so it must not ask again and the count
        // stays 1.
        footer.performClick();
        assertEquals(1, asked[0]);
        // Completing the page re-arms the footer, so the next click raises the count to 2.
        list.onBottomComplete();
        footer.performClick();
        assertEquals(2, asked[0]);
        list.onBottomComplete();
        // Once there is no more data, a click asks nothing and the footer's second child shows the
        // end-of-data text.
        list.setHasMore(false);
        footer.performClick();
        assertEquals(2, asked[0]);
        assertEquals("没有更多数据了", ((TextView) ((ViewGroup) footer).getChildAt(1)).getText().toString());
    }

    @Test
    public void aDownwardDragRefreshesOnlyWhenTheContentIsAtItsTop() {
        MyRefreshGridView grid = new MyRefreshGridView(RuntimeEnvironment.getApplication());
        // An empty grid counts as being at its top, so the drag is taken.
        assertTrue(pulledDown(grid));
        ((GridView) grid.getChildAt(1)).setAdapter(new ArrayAdapter<>(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1, Collections.nCopies(40, "cell")));
        // This call only lays out the 40 cells so scrollListBy has rows to move; its answer is
        // ignored.
        pulledDown(grid);
        ((GridView) grid.getChildAt(1)).scrollListBy(20);
        // Scrolled 20px down, the grid is off its top and the drag is left to it.
        assertFalse(pulledDown(grid));

        RefreshScrollview scroll = new RefreshScrollview(RuntimeEnvironment.getApplication());
        View content = new View(RuntimeEnvironment.getApplication());
        content.setMinimumHeight(5000);
        ((ScrollView) scroll.getChildAt(1)).addView(content);
        // ScrollView.scrollTo clamps to the laid-out child's size, so the 600 below only sticks
        // after this layout.
        pulledDown(scroll);
        scroll.getChildAt(1).scrollTo(0, 600);
        assertFalse(pulledDown(scroll));
        // Back at 0, the wrapper takes the drag again.
        scroll.getChildAt(1).scrollTo(0, 0);
        assertTrue(pulledDown(scroll));
    }

    /** Lays the view out and tells whether a 300px downward drag is taken as a pull to refresh. */
    private static boolean pulledDown(ViewGroup view) {
        // A fixed 480×800 gives the wrapper and its child sizes before any touch arrives.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        // Down at y=100, then a move to y=400 with the same x: a 300px downward drag.
        view.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        return view.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 400, 0));
    }

    private static View footer(DropDownListView list) {
        // A 2000px height leaves room for the single row and the footer, so both are laid out and
        // the footer is the last child.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(list.getChildCount() - 1);
    }
}
