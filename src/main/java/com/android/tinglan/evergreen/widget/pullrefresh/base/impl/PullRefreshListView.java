/*
 * Hosts a ListView inside the pull-to-refresh base. It creates the list, registers the base as the
 * list's scroll listener, and answers the base's two position checks: whether the list is scrolled
 * to its top, and whether its last item is visible.
 */
package com.android.tinglan.evergreen.widget.pullrefresh.base.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.android.tinglan.evergreen.widget.pullrefresh.base.PullRefreshBase;

/**
 * 具体的ListView下拉刷新类
 */
public class PullRefreshListView extends PullRefreshBase<ListView> {
    public PullRefreshListView(Context context) {
        this(context, null);
    }

    public PullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否到达顶部
     * 通过判断listview第一个可见位置是否为0，且第一个view的top不小于listview的top来判断
     */
    @Override
    protected boolean isTop() {
        View firstView = mContentView.getChildAt(0);
        if (firstView != null) {
            return mContentView.getFirstVisiblePosition() == 0 && (firstView.getTop() >= mContentView.getTop());
        }
        // With no child views, as for an empty list, the list counts as being at its top.
        return true;
    }

    /**
     * 是否展示上啦View
     * 通过判断listView最后可见的位置是不是列表的最后一条，如果是则展示
     */
    @Override
    protected boolean isShowFooterView() {
        if (mContentView != null && mContentView.getAdapter() != null) {
            // With 10 items the footer shows once the last visible position is 9; a missing list
            // or adapter gives false.
            return mContentView.getLastVisiblePosition() == (mContentView.getAdapter().getCount() - 1);
        }
        return false;
    }

    @Override
    protected void initContentView() {
        mContentView = new ListView(getContext());
        mContentView.setOnScrollListener(this);
    }
}
