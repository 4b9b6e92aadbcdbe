/*
 * Top tab bar on the comment page, built from any number of labels, that tracks the selected tab.
 * setInit must run before any selection or click: it lays the labels out in a horizontal row of
 * equal-width CommentTopMenuBarItem views and records them in mItemList. A tap is turned into the
 * item's position, and setCurrentMenuItem marks just that item and then reports the index to the
 * Listener.
 */
package com.android.tinglan.evergreen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.tinglan.evergreen.tools.PxTools;

import java.util.LinkedList;

/**
 * 评论页的顶部菜单栏
 *
 */
public class CommentTopMenuBar extends RelativeLayout implements View.OnClickListener {

    public interface Listener {
        public void onMenuItemClicked(int index);
    }

    private LinkedList<CommentTopMenuBarItem> mItemList = null;
    /**
     * -1 means no tab is selected yet.
     */
    private int mCurrentMenuIndex = -1;
    private CommentTopMenuBar.Listener mListener = null;

    public CommentTopMenuBar(Context context) {
        super(context);
    }

    public CommentTopMenuBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentTopMenuBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setInit(Context context, String[] mTextArray) {
        LinearLayout mLinearLayout = new LinearLayout(context);
        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(mLinearLayout);
        // 初始化component
        mItemList = new LinkedList<CommentTopMenuBarItem>();
        // The screen width is split evenly, so 1080 px and three labels give 360 px each. An empty
        // array would divide by zero.
        int width = PxTools.SCREEN_WIDTH / mTextArray.length;
        for (int i = 0; i < mTextArray.length; i++) {
            CommentTopMenuBarItem item = new CommentTopMenuBarItem(context, width);
            item.setText(mTextArray[i]);
            item.setSelected(false);
            item.setOnClickListener(this);
            mLinearLayout.addView(item);
            mItemList.add(item);
        }
    }

    public int getCurrentMenuIndex() {
        return mCurrentMenuIndex;
    }

    public void setCurrentMenuItem(int index) {
        // Selecting the current tab again returns early and sends no callback.
        if (index == mCurrentMenuIndex) {
            return;
        }
        mCurrentMenuIndex = index;

        // 改变组件
        for (int i = 0; i < mItemList.size(); i++) {
            CommentTopMenuBarItem item = mItemList.get(i);
            if (i == mCurrentMenuIndex) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }
        // 回调
        if (mListener != null) {
            mListener.onMenuItemClicked(mCurrentMenuIndex);
        }
    }

    @Override
    public void onClick(View v) {
        // Position of the tapped view among the items.
        int index = mItemList.indexOf(v);
        if (index == mCurrentMenuIndex) {
            return;
        }
        setCurrentMenuItem(index);
    }

    public void setListener(CommentTopMenuBar.Listener listener) {
        mListener = listener;
    }

}
