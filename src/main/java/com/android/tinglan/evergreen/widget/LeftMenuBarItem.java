/*
 * One entry of the left menu: a label inflated from a layout, with selection shown only by its
 * text color.
 */
package com.android.tinglan.evergreen.widget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tinglan.evergreen.R;

public class LeftMenuBarItem extends RelativeLayout {

    private TextView mTextView = null;

    public LeftMenuBarItem(Context context, int width) {
        super(context);
        View view = View.inflate(context, R.layout.left_menu_bar_item_view, null);
        // setting mTextView
        mTextView = (TextView) view.findViewById(R.id.textview);
        // Callers pass WRAP_CONTENT as the width, so each label is only as wide as its text.
        LayoutParams params = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        addView(view);
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            mTextView.setTextColor(getResources().getColor(R.color.color_00837c));
        } else {
            mTextView.setTextColor(getResources().getColor(R.color.color_333333));
        }
    }

}
