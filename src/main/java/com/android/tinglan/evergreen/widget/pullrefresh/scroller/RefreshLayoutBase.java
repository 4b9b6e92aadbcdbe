/*
 * Stacks header, content and footer in one ViewGroup and moves them by scrolling the whole layout.
 * The resting scroll equals the header height, so scrollY 0 shows the full header and scrollY
 * header+footer shows the full footer. onInterceptTouchEvent takes over a drag past the touch slop
 * only when the content allows it; onTouchEvent then moves the layout and, on release, starts a
 * refresh, starts a load or springs back. mRefreshing and mLoading block new drags until
 * refreshComplete() or loadComplete() clears them. Every animated move goes through mScroller and
 * computeScroll.
 */
package com.android.tinglan.evergreen.widget.pullrefresh.scroller;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Scroller;
import android.widget.TextView;

import com.android.tinglan.evergreen.widget.pullrefresh.listener.OnLoadListener;
import com.android.tinglan.evergreen.widget.pullrefresh.listener.OnRefreshListener;

/**
 * 下拉刷新/上拉加载基类 (Scroller): header, content from setupContentView() and footer stacked
 * vertically; the layout scrolls itself by the header height so only the content shows. Dragging
 * down while isTop() reveals the header (refresh on release past it), dragging up while isBottom()
 * reveals the footer (load more on release past it).
 */
public abstract class RefreshLayoutBase<T extends View> extends ViewGroup {

    protected T mContentView;
    protected View mHeaderView;
    /**
     * Set in onInterceptTouchEvent to the distance from the ACTION_DOWN point. Set in onTouchEvent
     * to the delta of the latest move.
     */
    protected int mYOffset;

    private TextView mFooterView;
    private final Scroller mScroller;
    private final int mTouchSlop;
    private final int mBarHeight;
    private int mLastY;
    private boolean mRefreshing = false;
    private boolean mLoading = false;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadListener mOnLoadListener;

    public RefreshLayoutBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 50dp in pixels, for example 100 px at density 2.0. Both bars are measured to exactly
        // this height.
        mBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        mHeaderView = createBar(context, "下拉刷新");
        mFooterView = createBar(context, "正在加载...");
        // Must assign mContentView, since addView(null) throws. The order of the three addView
        // calls fixes indices 0, 1 and 2, which onLayout and onFinishInflate rely on.
        setupContentView(context);
        addView(mHeaderView);
        addView(mContentView);
        addView(mFooterView);
    }

    private TextView createBar(Context context, String text) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(Color.DKGRAY);
        bar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        bar.setText(text);
        return bar;
    }

    /**
     * Runs inside the base constructor, so subclass fields with initialisers are not yet set when
     * it runs.
     */
    protected abstract void setupContentView(Context context);

    /**
     * Decides whether a downward drag is taken from the content to reveal the header.
     */
    protected abstract boolean isTop();

    /**
     * Decides whether an upward drag reveals the footer. RefreshAdaterView also uses it to trigger
     * a load while scrolling.
     */
    protected abstract boolean isBottom();

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    /**
     * Resets the header text and animates back to the resting scroll of header height.
     */
    public void refreshComplete() {
        mRefreshing = false;
        ((TextView) mHeaderView).setText("下拉刷新");
        scrollToRest();
    }

    public void loadComplete() {
        mLoading = false;
        scrollToRest();
    }

    /**
     * Shows the footer and calls OnLoadListener, unless a load or refresh is already running.
     */
    protected void startLoad() {
        if (!mLoading && !mRefreshing && mOnLoadListener != null) {
            mLoading = true;
            // With 100 px bars this scrolls to 200, which shifts the content up by 100 and shows
            // the whole footer until loadComplete().
            smoothScrollTo(mHeaderView.getMeasuredHeight() + mFooterView.getMeasuredHeight());
            // The flag is set before the listener runs, so a startLoad() made from inside the
            // listener is ignored.
            mOnLoadListener.onLoadMore();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children written in XML go into the content view when it can hold them.
        if (mContentView instanceof ViewGroup && !(mContentView instanceof AdapterView)) {
            // Children inflated from XML sit after the three views added in the constructor,
            // starting at index 3. AdapterView is excluded because its addView throws.
            while (getChildCount() > 3) {
                View child = getChildAt(3);
                // Removed first, because a view that still has a parent cannot be added elsewhere.
                removeViewAt(3);
                ((ViewGroup) mContentView).addView(child);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The content gets the layout's full height, so at rest it fills the view while the header
        // sits above it and the footer below it.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int barSpec = MeasureSpec.makeMeasureSpec(mBarHeight, MeasureSpec.EXACTLY);
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        mHeaderView.measure(widthSpec, barSpec);
        mContentView.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        mFooterView.measure(widthSpec, barSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        // With 100 px bars and height 1000: header 0–100, content 100–1100, footer 1100–1200.
        for (int i = 0; i < 3; i++) {
            View child = getChildAt(i);
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
        // Sets the resting position on the first layout and on size changes. It is skipped while a
        // refresh, load or animation is running, so a layout pass does not jump past a shown bar.
        if (changed && !mRefreshing && !mLoading && mScroller.isFinished()) {
            scrollTo(0, mHeaderView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = (int) ev.getRawY();
                mYOffset = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                mYOffset = (int) ev.getRawY() - mLastY;
                // Moves within the slop, or during a refresh or load, stay with the child so its
                // own taps and scrolling work.
                if (mRefreshing || mLoading || Math.abs(mYOffset) <= mTouchSlop) {
                    return false;
                }
                if ((mYOffset > 0 && isTop()) || (mYOffset < 0 && isBottom())) {
                    // Resets the reference point so the distance already travelled through the
                    // slop is not applied again on the first move.
                    mLastY = (int) ev.getRawY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int headerHeight = mHeaderView.getMeasuredHeight();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = (int) ev.getRawY();
                // Returning true keeps receiving the gesture when no child consumed ACTION_DOWN.
                return true;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) ev.getRawY() - mLastY;
                mLastY = (int) ev.getRawY();
                mYOffset = dy;
                // Half the finger distance gives resistance. From rest at 100, a 200 px downward
                // drag reaches 0.
                int y = getScrollY() - dy / 2;
                // Clamped to 0..header+footer, for example 0..200.
                y = Math.max(0, Math.min(headerHeight + mFooterView.getMeasuredHeight(), y));
                scrollTo(0, y);
                if (!mRefreshing) {
                    ((TextView) mHeaderView).setText(y <= 0 ? "松开刷新" : "下拉刷新");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A refresh needs ACTION_UP with the header fully shown and a listener. The layout
                // then stays at 0 until refreshComplete(). ACTION_CANCEL always falls through to
                // scrollToRest().
                if (getScrollY() <= 0 && ev.getAction() == MotionEvent.ACTION_UP && mOnRefreshListener != null) {
                    mRefreshing = true;
                    ((TextView) mHeaderView).setText("正在刷新...");
                    smoothScrollTo(0);
                    mOnRefreshListener.onRefresh();
                } else if (getScrollY() >= headerHeight + mFooterView.getMeasuredHeight() && ev.getAction() == MotionEvent.ACTION_UP) {
                    startLoad();
                    // startLoad() can decline when no listener is set. In that case the footer
                    // must not stay exposed.
                    if (!mLoading) {
                        scrollToRest();
                    }
                } else {
                    scrollToRest();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void scrollToRest() {
        smoothScrollTo(mHeaderView.getMeasuredHeight());
    }

    private void smoothScrollTo(int y) {
        // Animates from the current scrollY to y over Scroller's default duration. invalidate()
        // leads to computeScroll on the next draw.
        mScroller.startScroll(0, getScrollY(), 0, y - getScrollY());
        invalidate();
    }

    @Override
    public void computeScroll() {
        // While the animation runs, each frame applies the next position and asks for another
        // frame. Once it ends, the chain stops.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }
}
