/*
 * Turns a list of DiQuSonSonInfo records into a vertical column of entries labelled with their
 * short names, and tracks which one is selected. setInit builds the entries and registers this bar
 * as their click handler. onClick converts a tapped view to its position, and setCurrentMenuItem
 * applies it to every entry before calling the listener.
 */
package com.android.tinglan.evergreen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.tinglan.evergreen.model.DiQuSonSonInfo;

import java.util.LinkedList;
import java.util.List;

public class ShiMenuBar extends RelativeLayout implements View.OnClickListener{

	// 内容
	private LinkedList<LeftMenuBarItem> mItemList = null;
	private int mCurrentMenuIndex = -1;
	private Listener mListener = null;
	
	// 构造
	public ShiMenuBar(Context context) {
		super(context);
	}
	public ShiMenuBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public ShiMenuBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// 初始化
	public void setInit(Context context, List<DiQuSonSonInfo> mList) {
		
		// 父容器
		LinearLayout mLinearLayout = new LinearLayout(context);
		mLinearLayout.setOrientation(LinearLayout.VERTICAL);
		addView(mLinearLayout);
		
		// 添加子条目
		mItemList = new LinkedList<LeftMenuBarItem>();
		// The index is reset to -1 so that no entry of the new list counts as already selected.
		mCurrentMenuIndex = -1;
		for (int i=0; i<mList.size(); i++) {
			LeftMenuBarItem item = new LeftMenuBarItem(context, LayoutParams.WRAP_CONTENT);
			item.setText(mList.get(i).getShortname());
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
		// An unchanged index is skipped entirely. A new one is stored before the loop, so the
		// entry matching it turns selected and all the others are cleared. A value outside the
		// list, such as -1, clears every entry and is still reported.
		if (index != mCurrentMenuIndex) {
			mCurrentMenuIndex = index;
			for (int i=0; i<mItemList.size(); i++) {
				LeftMenuBarItem item = mItemList.get(i);
				if (i == mCurrentMenuIndex) {
					item.setSelected(true);
				} else {
					item.setSelected(false);
				}
			}
			
			if (mListener != null) {
				mListener.onShiMenuItemClicked(mCurrentMenuIndex);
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
		public void onShiMenuItemClicked(int index);
	}
}
