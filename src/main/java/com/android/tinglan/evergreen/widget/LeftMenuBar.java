/*
 * Vertical menu built from a list of names, with a single selection. setInit must run first: it
 * stacks one LeftMenuBarItem per name and fills mItemList, which setCurrentMenuItem and onClick
 * use. A tap is resolved to the item's position, and setCurrentMenuItem colors only that item and
 * passes the index to the Listener.
 */
package com.android.tinglan.evergreen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.LinkedList;
import java.util.List;

public class LeftMenuBar extends RelativeLayout implements View.OnClickListener {

    public interface Listener {
        public void onMenuItemClicked(int index);
    }

    private LinkedList<LeftMenuBarItem> mItemList = null;
    /**
     * -1 means no entry is selected yet.
     */
    private int mCurrentMenuIndex = -1;
    private Listener mListener = null;
    public LeftMenuBar(Context context) {
        super(context);
    }

    public LeftMenuBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeftMenuBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setInit(Context context, List<String> nameList) {
        LinearLayout mLinearLayout = new LinearLayout(context);
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        addView(mLinearLayout);
        // 初始化component
        mItemList = new LinkedList<LeftMenuBarItem>();
        for (int i = 0; i < nameList.size(); i++) {
            // Unlike the other bars, items are not set unselected here, so their text keeps the
            // layout's own color until the first selection. Width wraps the content.
            LeftMenuBarItem item = new LeftMenuBarItem(context, LayoutParams.WRAP_CONTENT);
            item.setText(nameList.get(i));
            item.setOnClickListener(this);
            mLinearLayout.addView(item);
            mItemList.add(item);
        }
    }

    public int getCurrentMenuIndex() {
        return mCurrentMenuIndex;
    }

    public void setCurrentMenuItem(int index) {
        // The same index returns early without a callback.
        if (index == mCurrentMenuIndex) {
            return;
        }
        mCurrentMenuIndex = index;

        // 改变组件
        for (int i = 0; i < mItemList.size(); i++) {
            LeftMenuBarItem item = mItemList.get(i);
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
        // Position of the tapped item. Selecting it recolors every item, not only the old and new
        // ones.
        int index = mItemList.indexOf(v);
        if (index == mCurrentMenuIndex) {
            return;
        }
        setCurrentMenuItem(index);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

}
