/*
 * Adds a pull-down header and a load-more footer to a ListView, both built by createBar as a small
 * progress bar followed by a text view. The header is hidden by a negative top padding equal to
 * its height. onTouchEvent turns finger travel into that padding and moves the header through the
 * normal, pull, release and refreshing states via setHeaderState. The footer is driven from
 * onScroll or a tap through onBottom, with mBottomLoading blocking repeat calls. Callers end each
 * phase with onDropDownComplete or onBottomComplete; until then the header stays open or the
 * footer keeps its loading text.
 */
package com.android.tinglan.evergreen.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新 + 底部加载更多的ListView.
 * Pulling the header down past its height and releasing fires OnDropDownListener until
 * onDropDownComplete(). Scrolling to the end or tapping the footer fires the bottom listener until
 * onBottomComplete(); with setHasMore(false) the footer shows "no more" and fires nothing.
 */
public class DropDownListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnDropDownListener {
        void onDropDown();
    }

    /**
     * Header states. Only STATE_REFRESHING shows the header at full height and ignores further
     * pulling.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;

    private LinearLayout mHeaderView;
    private TextView mHeaderText;
    private ProgressBar mHeaderProgress;
    /**
     * 50dp in pixels. It is the height of both bars and also the pull distance needed to reach
     * STATE_RELEASE.
     */
    private int mHeaderHeight;
    private int mHeaderState = STATE_NORMAL;
    /**
     * -1 means no gesture start is recorded, so onTouchEvent takes the next move as the start.
     */
    private float mDownY = -1;

    private TextView mFooterText;
    private ProgressBar mFooterProgress;

    private OnDropDownListener mOnDropDownListener;
    private View.OnClickListener mOnBottomListener;
    private boolean mHasMore = true;
    /**
     * True from the moment onBottom calls the listener until onBottomComplete. It blocks repeat
     * loads and stops setHasMore from overwriting the loading text.
     */
    private boolean mBottomLoading = false;

    public DropDownListView(Context context) {
        this(context, null);
    }

    public DropDownListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public DropDownListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // For example, on a display density of 3.0 this is 150 px.
        mHeaderHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());

        mHeaderView = createBar(context);
        // createBar adds the progress bar first and the text second, so these child indexes depend
        // on that order.
        mHeaderProgress = (ProgressBar) mHeaderView.getChildAt(0);
        mHeaderText = (TextView) mHeaderView.getChildAt(1);
        setHeaderState(STATE_NORMAL);
        // Added as not selectable, so the header is never treated as a clickable item.
        addHeaderView(mHeaderView, null, false);

        LinearLayout footer = createBar(context);
        mFooterProgress = (ProgressBar) footer.getChildAt(0);
        mFooterText = (TextView) footer.getChildAt(1);
        // Tapping the footer also requests a load. onBottom's guards make the tap do nothing while
        // a load runs or when there is no more data.
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBottom();
            }
        });
        addFooterView(footer, null, false);
        // The footer starts with the load-more prompt because mHasMore starts as true.
        updateFooter();

        // The list listens to its own scrolling to detect when the end is reached.
        setOnScrollListener(this);
    }

    private LinearLayout createBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER);
        bar.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setVisibility(View.GONE);
        bar.addView(progress);
        TextView text = new TextView(context);
        text.setTextColor(Color.DKGRAY);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setGravity(Gravity.CENTER);
        // Padding and height are derived from mHeaderHeight, so the constructor sets that value
        // before calling createBar.
        text.setPadding(mHeaderHeight / 5, 0, 0, 0);
        text.setHeight(mHeaderHeight);
        bar.addView(text);
        return bar;
    }

    public void setOnDropDownListener(OnDropDownListener listener) {
        mOnDropDownListener = listener;
    }

    public void setOnBottomListener(View.OnClickListener listener) {
        mOnBottomListener = listener;
    }

    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
        // While a load runs, the footer keeps its loading text. The new value shows once
        // onBottomComplete calls updateFooter.
        if (!mBottomLoading) {
            updateFooter();
        }
    }

    public void onDropDownComplete() {
        setHeaderState(STATE_NORMAL);
    }

    public void onBottomComplete() {
        mBottomLoading = false;
        updateFooter();
    }

    private void onBottom() {
        // The flag is set before the listener runs, so a listener that calls onBottomComplete
        // synchronously leaves the footer in its final state.
        if (mHasMore && !mBottomLoading && mOnBottomListener != null) {
            mBottomLoading = true;
            mFooterProgress.setVisibility(View.VISIBLE);
            mFooterText.setText("正在加载...");
            mOnBottomListener.onClick(this);
        }
    }

    private void updateFooter() {
        mFooterProgress.setVisibility(View.GONE);
        mFooterText.setText(mHasMore ? "点击加载更多" : "没有更多数据了");
    }

    private void setHeaderState(int state) {
        mHeaderState = state;
        switch (state) {
            case STATE_NORMAL:
                // Falls through into STATE_PULL so that returning to normal also resets the text
                // and hides the progress bar. A top padding of minus the header height moves the
                // header fully out of sight.
                mHeaderView.setPadding(0, -mHeaderHeight, 0, 0);
                // fall through
            case STATE_PULL:
                mHeaderText.setText("下拉刷新");
                mHeaderProgress.setVisibility(View.GONE);
                break;
            case STATE_RELEASE:
                mHeaderText.setText("松开刷新");
                break;
            case STATE_REFRESHING:
                // Zero padding shows the whole header while refreshing.
                mHeaderView.setPadding(0, 0, 0, 0);
                mHeaderText.setText("正在刷新...");
                mHeaderProgress.setVisibility(View.VISIBLE);
                break;
        }
    }

    // The hidden header has no height, so at the top either it or the first row starts the list.
    private boolean isAtTop() {
        View first = getChildAt(0);
        return first == null || (getFirstVisiblePosition() <= 1 && first.getTop() >= getPaddingTop());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The down position is also recorded here, because a child that consumes ACTION_DOWN
            // keeps it from reaching onTouchEvent.
            mDownY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mHeaderState == STATE_REFRESHING) {
                    break;
                }
                // If no down position was recorded, this first move becomes the start, and the
                // pull is counted from there.
                if (mDownY < 0) {
                    mDownY = ev.getY();
                }
                // Halving the travel adds resistance. With a 150 px header, a 200 px drag gives a
                // pull of 100, a top padding of -50 and STATE_PULL; a 300 px drag gives 150 and
                // STATE_RELEASE.
                int pull = (int) (ev.getY() - mDownY) / 2;
                // Once a pull has begun, the top check is skipped so the header keeps following
                // the finger.
                if (pull > 0 && (mHeaderState != STATE_NORMAL || isAtTop())) {
                    mHeaderView.setPadding(0, pull - mHeaderHeight, 0, 0);
                    setHeaderState(pull >= mHeaderHeight ? STATE_RELEASE : STATE_PULL);
                    // Keeps the header row in view while it is being pulled.
                    if (getFirstVisiblePosition() != 0) {
                        setSelection(0);
                    }
                    // Consuming the move stops the list from scrolling during a pull.
                    return true;
                } else if (mHeaderState != STATE_NORMAL) {
                    setHeaderState(STATE_NORMAL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDownY = -1;
                if (mHeaderState == STATE_PULL || mHeaderState == STATE_RELEASE) {
                    // Only a real ACTION_UP in the release state starts a refresh. A cancel, or an
                    // UP while still in the pull state, just collapses the header.
                    boolean release = mHeaderState == STATE_RELEASE && ev.getAction() == MotionEvent.ACTION_UP;
                    // The normal state is applied first so the non-release path collapses the
                    // header. On a release, the refreshing layout then replaces it.
                    setHeaderState(STATE_NORMAL);
                    if (release) {
                        setHeaderState(STATE_REFRESHING);
                        if (mOnDropDownListener != null) {
                            mOnDropDownListener.onDropDown();
                        }
                    }
                    // Turning the UP into a CANCEL stops ListView from treating the end of a pull
                    // as a tap on an item.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Requiring firstVisibleItem > 0 skips the case where every row fits on screen below the
        // header, so a short list does not load on its own. The counts include the header and the
        // footer.
        if (firstVisibleItem > 0 && totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount) {
            onBottom();
        }
    }
}
