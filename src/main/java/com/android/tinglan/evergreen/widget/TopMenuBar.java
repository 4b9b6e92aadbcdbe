/*
 * Fills a horizontal bar with one entry per string, all the same width, and tracks a selected
 * index. setInit creates the entries unselected. Taps pass through onClick to setCurrentMenuItem,
 * which updates each entry's look and tells the listener the new index.
 */
package com.android.tinglan.evergreen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.tinglan.evergreen.tools.PxTools;

import java.util.LinkedList;

public class TopMenuBar extends RelativeLayout implements View.OnClickListener{

	// 内容
	private LinkedList<TopMenuBarItem> mItemList = null;
	private int mCurrentMenuIndex = -1;
	private Listener mListener = null;
	
	// 构造
	public TopMenuBar(Context context) {
		super(context);
	}
	public TopMenuBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public TopMenuBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// 初始化
	public void setInit(Context context, String mTextArray[]) {
		
		// 父容器
		LinearLayout mLinearLayout = new LinearLayout(context);
		mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		addView(mLinearLayout);
		
		// 初始化
		mItemList = new LinkedList<TopMenuBarItem>();
		// The screen width held by PxTools is split evenly with integer division. For example,
		// 1080 across 7 entries gives 154 each and leaves 2 pixels unused. An empty array throws
		// ArithmeticException here.
		int width = PxTools.SCREEN_WIDTH / mTextArray.length;
		for (int i=0; i<mTextArray.length; i++) {
			TopMenuBarItem item = new TopMenuBarItem(context, width);
			item.setText(mTextArray[i]);
			// Entries start unselected, and no index is chosen until setCurrentMenuItem is called
			// or an entry is tapped.
			item.setSelected(false);
			item.setOnClickListener(this);
			mLinearLayout.addView(item);
			mItemList.add(item);
		}
	}
	
	// 获取当前选择的索引
	public int getCurrentMenuIndex() {
		return mCurrentMenuIndex;
	}
	// 设置当前选择项
	public void setCurrentMenuItem(final int index) {
		// The listener is called only when the index actually changes. An index with no matching
		// entry clears all entries and is still reported.
		if (index != mCurrentMenuIndex) {
			mCurrentMenuIndex = index;
			for (int i=0; i<mItemList.size(); i++) {
				TopMenuBarItem item = mItemList.get(i);
				if (i == mCurrentMenuIndex) {
					item.setSelected(true);
				} else {
					item.setSelected(false);
				}
			}
			
			if (mListener != null) {
				mListener.onMenuItemClicked(mCurrentMenuIndex);
			}
		}
	}
	
	// 当前选项
	@Override
	public void onClick(View v) {
		int index = mItemList.indexOf(v);
		if (index != mCurrentMenuIndex) {
			setCurrentMenuItem(index);
		}
	}
	
	// 设置监听
	public void setListener(Listener listener) {
		mListener = listener;
	}
	public interface Listener {
		public void onMenuItemClicked(int index);
	}
}
