/*
 * Pull-to-refresh container whose content is a two-column HeaderGridView. The overrides supply the
 * grid through setupContentView and answer isTop and isBottom, which decide whether a pull-down
 * refresh or a load-more may start.
 */
package com.android.tinglan.evergreen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.widget.pullrefresh.scroller.RefreshAdaterView;

public class MyRefreshGridView extends RefreshAdaterView<HeaderGridView> {

    public MyRefreshGridView(Context context) {
        this(context, null);
    }

    public MyRefreshGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRefreshGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    protected void setupContentView(Context context) {
        // Assigns the inherited mContentView, which addHeader, isTop and isBottom read afterwards.
        mContentView = new HeaderGridView(context);
        mContentView.setNumColumns(2);
        mContentView.setHorizontalSpacing(1);
        mContentView.setVerticalSpacing(1);
        mContentView.setBackgroundColor(getResources().getColor(R.color.color_f8f8f8));
        // 设置滚动监听
        mContentView.setOnScrollListener(this);
    }

    public void addHeader(View view){
        mContentView.addHeaderView(view);
    }

    /**
     * 展示第一个select为0的时候才可刷新
     */
    @Override
    protected boolean isTop() {
        // Pull-to-refresh is allowed while the grid is empty, or while the first item's top is on
        // screen and the scroll offset is within the header plus first child's heights.
        int firstPosition = mContentView.getFirstVisiblePosition();
        if (firstPosition == 0) {
            // 第一个是否完全显示出来
            int scrollY = MyRefreshGridView.this.getScrollY();
            int headViewHeight = mHeaderView.getMeasuredHeight();
            // Checking the child count first avoids calling getChildAt(0) on an empty grid. With a
            // 100 px header and a 300 px first child, scrollY 350 and a child top of 0 give true,
            // while a top of -20 gives false.
            if (mContentView.getChildCount() == 0 || (scrollY <=  headViewHeight + mContentView.getChildAt(0).getMeasuredHeight() && mContentView.getChildAt(0).getTop() >= 0)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 显示到最后一项并且向上滑动时才可加载更多
     */
    @Override
    protected boolean isBottom() {
        // With no grid or adapter there is nothing to load more for.
        if (mContentView == null || mContentView.getAdapter() == null) {
            return false;
        }
        // 如果停着就不需要下一页
        if (mYOffset >= 0) {
            return false;
        }
        int lastPosition = mContentView.getLastVisiblePosition();
        // The last adapter position must be visible; with 20 entries that is position 19.
        if (lastPosition == mContentView.getAdapter().getCount() - 1) {
            return true;
        }
        return false;
    }
}
