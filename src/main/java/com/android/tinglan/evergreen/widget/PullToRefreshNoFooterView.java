/*
 * A vertical LinearLayout whose first child is a header text view, hidden above the top by a
 * negative top margin equal to its height. The content view from XML follows as the second child.
 * onInterceptTouchEvent takes over a downward drag once it passes the touch slop while the content
 * is at its top. onTouchEvent then maps the drag to the header's margin through setHeaderMargin,
 * which also sets the prompt text. mRefreshing is set by a release past the threshold and cleared
 * by onHeaderRefreshComplete; while it is set, no new pull starts.
 */
package com.android.tinglan.evergreen.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新容器(无上拉加载). Wraps one scrolling child from XML; pulling it down while it is at its
 * top and releasing past the header height fires OnHeaderRefreshListener until
 * onHeaderRefreshComplete().
 */
public class PullToRefreshNoFooterView extends LinearLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshNoFooterView view);
    }

    private TextView mHeaderView;
    private int mHeaderHeight;
    private int mTouchSlop;
    private float mDownY;
    private boolean mRefreshing = false;
    private OnHeaderRefreshListener mOnHeaderRefreshListener;

    public PullToRefreshNoFooterView(Context context) {
        this(context, null);
    }

    public PullToRefreshNoFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setTextColor(Color.DKGRAY);
        mHeaderView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight);
        params.topMargin = -mHeaderHeight;
        // Added in the constructor, so the header sits at index 0 and children inflated from XML
        // come after it. isContentTop relies on this order.
        addView(mHeaderView, params);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        mOnHeaderRefreshListener = listener;
    }

    public void onHeaderRefreshComplete() {
        mRefreshing = false;
        setHeaderMargin(-mHeaderHeight);
    }

    private void setHeaderMargin(int margin) {
        LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
        params.topMargin = margin;
        mHeaderView.setLayoutParams(params);
        // The text follows the margin: below zero shows the pull prompt, zero or more shows the
        // release prompt, and while refreshing the refreshing text takes priority.
        mHeaderView.setText(mRefreshing ? "正在刷新..." : margin >= 0 ? "松开刷新" : "下拉刷新");
    }

    private boolean isContentTop() {
        // Only the first content child is checked.
        View content = getChildCount() > 1 ? getChildAt(1) : null;
        if (content instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) content;
            View first = list.getChildAt(0);
            // A list counts as at its top when position 0 is first and its top edge is not above
            // the list's padding. Any other view counts as at its top when it is not scrolled
            // down.
            return first == null || (list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop());
        }
        return content == null || content.getScrollY() <= 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The start Y serves both the slop check and the pull distance in onTouchEvent.
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward moves past the slop are taken, so taps and upward scrolls stay
                // with the content.
                return !mRefreshing && ev.getY() - mDownY > mTouchSlop && isContentTop();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While refreshing, touches are declined, so the header stays open until
        // onHeaderRefreshComplete.
        if (mRefreshing) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                // Returning true on DOWN keeps the rest of the gesture coming here when no child
                // takes it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The travel is halved and upward motion is clamped to 0, so the margin never
                // drops below minus the height. With a 150 px header, a 100 px drag gives a margin
                // of -100, and a 300 px drag reaches 0, the release threshold.
                setHeaderMargin(Math.max(0, (int) (ev.getY() - mDownY) / 2) - mHeaderHeight);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only an UP with the header fully shown starts a refresh; a CANCEL always hides
                // the header.
                if (ev.getAction() == MotionEvent.ACTION_UP && ((LayoutParams) mHeaderView.getLayoutParams()).topMargin >= 0) {
                    mRefreshing = true;
                    // mRefreshing is set first so that setHeaderMargin shows the refreshing text.
                    setHeaderMargin(0);
                    if (mOnHeaderRefreshListener != null) {
                        mOnHeaderRefreshListener.onHeaderRefresh(this);
                    }
                } else {
                    setHeaderMargin(-mHeaderHeight);
                }
                return true;
        }
        return false;
    }
}
