/*
 * One cell of the bottom bar: an inflated layout with a SelectedImageView icon and a label, sized
 * to the width the bar passes in. setResourceId stores the two icons, and setSelected switches
 * between them while recoloring the label.
 */
package com.android.tinglan.evergreen.widget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tinglan.evergreen.R;

/**
 * 底部菜单栏的单个选项
 *
 */
public class BottomMenuBarItem extends RelativeLayout {

    private SelectedImageView mImageView = null;
    private TextView mTextView = null;

    public BottomMenuBarItem(Context context, int width) {
        super(context);
        View view = View.inflate(context, R.layout.menu_bar_item_view, null);
        // setting mImageView
        mImageView = (SelectedImageView) view.findViewById(R.id.bottom_menu_bar_item_imageview);
        // setting mTextView
        mTextView = (TextView) view.findViewById(R.id.bottom_menu_bar_item_textview);
        // Width comes from the caller, and height wraps the content.
        LayoutParams params = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        addView(view);
    }

    public void setResourceId(int selectResourceId, int unselectResourceId) {
        mImageView.setSelectedResourceId(selectResourceId);
        mImageView.setUnselectedResourceId(unselectResourceId);
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            mImageView.setSelected(true);
            mTextView.setTextColor(getResources().getColor(R.color.color_00837c));
        } else {
            mImageView.setSelected(false);
            mTextView.setTextColor(getResources().getColor(R.color.color_333333));
        }
    }

}
