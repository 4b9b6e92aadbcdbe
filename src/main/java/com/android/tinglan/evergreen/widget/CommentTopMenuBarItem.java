/*
 * One tab of the comment-page top bar: an inflated label plus a marker view, sized to the width
 * the bar gives. setSelected switches the marker, the label color and the label background
 * together.
 */
package com.android.tinglan.evergreen.widget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tinglan.evergreen.R;

/**
 * 评论页顶部菜单栏的单个选项
 *
 */
public class CommentTopMenuBarItem extends RelativeLayout {

    private View mView = null;
    private TextView mTextView = null;

    public CommentTopMenuBarItem(Context context, int width) {
        super(context);
        View view = View.inflate(context, R.layout.comment_top_menu_bar_item_view, null);
        mView = view.findViewById(R.id.view);
        // setting mTextView
        mTextView = (TextView) view.findViewById(R.id.textview);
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
            mView.setVisibility(View.VISIBLE);
            mTextView.setTextColor(getResources().getColor(R.color.color_00837c));
            mTextView.setBackgroundResource(R.drawable.comment_bg_nomal);
        } else {
            mView.setVisibility(View.GONE);
            mTextView.setTextColor(getResources().getColor(R.color.black));
            mTextView.setBackgroundResource(R.drawable.comment_bg_focus);
        }
    }

}
