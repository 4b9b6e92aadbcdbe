/*
 * Draws a fixed four-item bottom navigation bar and tracks which item is selected. setInit must
 * run first: it builds a horizontal row of BottomMenuBarItem views from the image and text arrays
 * in Constants and fills mItemList, which setCurrentMenuItem and onClick then rely on. A tap is
 * mapped to the clicked view's position, and setCurrentMenuItem highlights only that item and then
 * reports the index to the Listener.
 */
package com.android.tinglan.evergreen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.tinglan.evergreen.tools.Constants;
import com.android.tinglan.evergreen.tools.PxTools;

import java.util.LinkedList;

/**
 * 底部菜单栏
 *
 */
public class BottomMenuBar extends RelativeLayout implements View.OnClickListener {

    public interface Listener {
        public void onMenuItemClicked(int index);
    }

    private LinkedList<BottomMenuBarItem> mItemList = null;
    /**
     * -1 means nothing is selected yet, so the first call with any index goes through.
     */
    private int mCurrentMenuIndex = -1;
    private Listener mListener = null;

    public BottomMenuBar(Context context) {
        super(context);
    }

    public BottomMenuBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomMenuBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setInit(Context context) {
        LinearLayout mLinearLayout = new LinearLayout(context);
        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(mLinearLayout);
        // 初始化component
        mItemList = new LinkedList<BottomMenuBarItem>();
        int[] mImageArray1 = Constants.bottom_menu_bar_img_array1;
        int[] mImageArray2 = Constants.bottom_menu_bar_img_array2;
        String[] mTextArray = Constants.all_text_array;
        // Each item gets a quarter of the screen width, so 1080 px gives 270 px. The Constants
        // arrays need at least four entries.
        int width = PxTools.SCREEN_WIDTH / 4;
        for (int i = 0; i < 4; i++) {
            BottomMenuBarItem item = new BottomMenuBarItem(context, width);
            // The first array supplies the selected image and the second the unselected one.
            item.setResourceId(mImageArray1[i], mImageArray2[i]);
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
        // Repeating the current index returns before the listener is called, so selecting the same
        // item again gives no callback.
        if (index == mCurrentMenuIndex) {
            return;
        }
        mCurrentMenuIndex = index;

        // 改变组件
        for (int i = 0; i < mItemList.size(); i++) {
            BottomMenuBarItem item = mItemList.get(i);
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
        // Position of the tapped item in mItemList; the third item gives 2.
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
