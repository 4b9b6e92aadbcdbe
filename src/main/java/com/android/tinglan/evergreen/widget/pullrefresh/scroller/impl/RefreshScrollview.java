/*
 * Supplies a ScrollView as the content of the refresh layout base. It tells the base when that
 * ScrollView is at its top or bottom, using the ScrollView's scroll offset together with the
 * layout's own offset and the header's height.
 */
package com.android.tinglan.evergreen.widget.pullrefresh.scroller.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.android.tinglan.evergreen.widget.pullrefresh.scroller.RefreshLayoutBase;

/**
 * 具体的ScrollView刷新类
 */
public class RefreshScrollview extends RefreshLayoutBase<ScrollView> {


    public RefreshScrollview(Context context) {
        this(context, null);
    }

    public RefreshScrollview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化scrollView
     */
    @Override
    protected void setupContentView(Context context) {
        mContentView = new ScrollView(context);
    }

    /**
     * 是否到顶部,判断scrollView的滑动高度
     */
    @Override
    protected boolean isTop() {
        // Top only while the ScrollView itself is not scrolled and, with a 120px header, the
        // layout's own offset is from 0 to 120.
        return mContentView.getScrollY() == 0 && getScrollY() <= mHeaderView.getMeasuredHeight();
    }

    /**
     * 是否到底部，判断scrollView的滑动高度+父view的高度和子view的高度,判断是否可以上拉
     */
    @Override
    protected boolean isBottom() {
        if (null != mContentView) {
            // getChildAt(0) requires the ScrollView to hold a child by the time this runs.
            int scrollViewChildHeight = mContentView.getChildAt(0).getMeasuredHeight();
            int scrollYTop = mContentView.getScrollY();//滑动的最上方的距离
            int viewHeight = mContentView.getHeight();//父view高度
            // Bottom when the child's height fits within the visible height plus scroll. For
            // example, a 2000px child, an 800px view and a 1200px scroll give 2000 <= 2000, which
            // is true, but only while mYOffset is negative.
            if (scrollViewChildHeight <= (viewHeight + scrollYTop) && mYOffset < 0) {
                return true;
            }
        }
        return false;
    }

}
