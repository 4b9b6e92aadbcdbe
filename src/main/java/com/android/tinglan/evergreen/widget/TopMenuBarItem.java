/*
 * Wraps the top_menu_bar_item_view layout at a fixed width. Its selected look is driven by
 * setSelected, which shows or hides the view with id view and switches the text between two color
 * resources.
 */
package com.android.tinglan.evergreen.widget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tinglan.evergreen.R;

public class TopMenuBarItem extends RelativeLayout{

	// 内容
	private View mView = null;
	private TextView mTextView = null;

	public TopMenuBarItem(Context context, int width) {
		super(context);

		// 创建view
		View view = View.inflate(context, R.layout.top_menu_bar_item_view, null);
		mView = view.findViewById(R.id.view);
		mTextView = (TextView) view.findViewById(R.id.textview);
		
		// 设置参数
		LayoutParams params = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(params);

		addView(view);
	}
	
	// 设置text
	public void setText(String text) {
		mTextView.setText(text);
	}
	
	// 设置选中状态
	@Override
	public void setSelected(boolean selected) {
		// This replaces the inherited setSelected and does not call super, so the look changes
		// here without going through View's own selected state. When the item is not selected, the
		// view is set to GONE, so it also takes no space in the layout.
		if (selected) {
			mView.setVisibility(View.VISIBLE);
			mTextView.setTextColor(getResources().getColor(R.color.color_F22625));
		} else {
			mView.setVisibility(View.GONE);
			mTextView.setTextColor(getResources().getColor(R.color.color_333333));
		}
	}
}
