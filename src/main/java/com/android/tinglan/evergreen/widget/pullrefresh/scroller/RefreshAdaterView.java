/*
 * Connects a list's scroll reports to the load-more path of RefreshLayoutBase.
 */
package com.android.tinglan.evergreen.widget.pullrefresh.scroller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

/**
 * 列表类刷新基类: also loads more when a scroll brings the list to its end (isBottom()).
 */
public abstract class RefreshAdaterView<T extends AbsListView> extends RefreshLayoutBase<T> implements AbsListView.OnScrollListener {

    public RefreshAdaterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A list with no items never triggers a load. Repeated reports at the bottom are harmless,
        // because startLoad() ignores calls once mLoading is set.
        if (totalItemCount > 0 && isBottom()) {
            startLoad();
        }
    }
}
