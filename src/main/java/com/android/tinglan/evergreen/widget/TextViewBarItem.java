/*
 * Wraps the left_menu_bar_item_view layout in a RelativeLayout. The inflated view gets the given
 * width and wraps its height, and setText writes to its textview.
 */
package com.android.tinglan.evergreen.widget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tinglan.evergreen.R;

public class TextViewBarItem extends RelativeLayout{

	// 内容
	private TextView mTextView = null;

	public TextViewBarItem(Context context, int width) {
		super(context);

		// 创建view
		View view = View.inflate(context, R.layout.left_menu_bar_item_view, null);
		mTextView = (TextView) view.findViewById(R.id.textview);
		
		// 设置参数
		LayoutParams params = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
		// The width passed by the caller applies to the inflated view, so the bars using this
		// item, which pass WRAP_CONTENT, get entries only as wide as their text.
		view.setLayoutParams(params);

		addView(view);
	}
	
	// 设置text
	public void setText(String text) {
		mTextView.setText(text);
	}
}
