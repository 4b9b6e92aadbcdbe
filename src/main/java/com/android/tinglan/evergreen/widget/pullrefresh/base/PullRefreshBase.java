/*
 * Stacks a hidden header, the subclass's content view and a hidden footer in a vertical
 * LinearLayout. onInterceptTouchEvent takes a downward drag past the touch slop while isTop(), and
 * onTouchEvent moves the header's top margin, starting a refresh on release past the threshold
 * until refreshComplete. Loading starts in onScrollStateChanged, which runs only when this object
 * is registered as a list's scroll listener, and ends with loadComplete. The abstract methods
 * decide when the content is at its top, when to load more, and what the content is.
 */
package com.android.tinglan.evergreen.widget.pullrefresh.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tinglan.evergreen.widget.pullrefresh.listener.OnLoadListener;
import com.android.tinglan.evergreen.widget.pullrefresh.listener.OnRefreshListener;

/**
 * 下拉刷新/上拉加载基类: header, content from initContentView(), footer, stacked vertically.
 * A pull down while isTop() and released past the header height calls OnRefreshListener; a
 * scroll that stops with isShowFooterView() calls OnLoadListener.
 */
public abstract class PullRefreshBase<T extends View> extends LinearLayout implements AbsListView.OnScrollListener {

    /**
     * Must be assigned in initContentView, because the constructor adds it right after that call.
     */
    protected T mContentView;

    private TextView mHeaderView;
    private TextView mFooterView;
    private int mHeaderHeight;
    private int mTouchSlop;
    private float mDownY;
    private boolean mRefreshing = false;
    private boolean mLoading = false;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadListener mOnLoadListener;

    public PullRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        mHeaderView = createBar(context);
        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight);
        headerParams.topMargin = -mHeaderHeight;
        addView(mHeaderView, headerParams);
        // Called from the base constructor, before the subclass's field initializers and
        // constructor body run, so the override cannot rely on the subclass's own fields.
        initContentView();
        // A height of zero with weight 1 gives the content all the space left by the header and
        // footer.
        addView(mContentView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mFooterView = createBar(context);
        mFooterView.setText("正在加载...");
        mFooterView.setVisibility(GONE);
        // The footer has the same height as the header and stays hidden until a load starts.
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
    }

    private TextView createBar(Context context) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(Color.DKGRAY);
        bar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return bar;
    }

    protected abstract boolean isTop();

    protected abstract boolean isShowFooterView();

    protected abstract void initContentView();

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    public void refreshComplete() {
        mRefreshing = false;
        setHeaderMargin(-mHeaderHeight);
    }

    /**
     * Hides the footer and allows the next load to start.
     */
    public void loadComplete() {
        mLoading = false;
        mFooterView.setVisibility(GONE);
    }

    private void setHeaderMargin(int margin) {
        LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
        params.topMargin = margin;
        mHeaderView.setLayoutParams(params);
        // Below zero shows the pull prompt, zero or more shows the release prompt, and while
        // refreshing the refreshing text takes priority.
        mHeaderView.setText(mRefreshing ? "正在刷新..." : margin >= 0 ? "松开刷新" : "下拉刷新");
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward moves past the slop while isTop() are taken; taps and other
                // scrolls stay with the content.
                return !mRefreshing && ev.getY() - mDownY > mTouchSlop && isTop();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing) {
            // While refreshing, touches are declined, so the header stays open until
            // refreshComplete.
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Halved travel, clamped at 0. With a 150 px header, a 300 px drag brings the
                // margin to 0, the release threshold.
                setHeaderMargin(Math.max(0, (int) (ev.getY() - mDownY) / 2) - mHeaderHeight);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only an UP with the header fully shown starts a refresh. mRefreshing is set
                // before setHeaderMargin so the refreshing text appears.
                if (ev.getAction() == MotionEvent.ACTION_UP && ((LayoutParams) mHeaderView.getLayoutParams()).topMargin >= 0) {
                    mRefreshing = true;
                    setHeaderMargin(0);
                    if (mOnRefreshListener != null) {
                        mOnRefreshListener.onRefresh();
                    }
                } else {
                    setHeaderMargin(-mHeaderHeight);
                }
                return true;
        }
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Checked only when scrolling comes to rest. mLoading keeps a second stop from calling
        // onLoadMore again before loadComplete.
        if (scrollState == SCROLL_STATE_IDLE && !mLoading && mOnLoadListener != null && isShowFooterView()) {
            mLoading = true;
            mFooterView.setVisibility(VISIBLE);
            mOnLoadListener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
