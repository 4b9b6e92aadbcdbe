/*
 * Lays out DiQuSonSonInfo short names as a vertical column of entries and keeps a single selected
 * index. Taps go from onClick to setCurrentMenuItem, which updates the selected flags on the
 * entries and then notifies the listener. setInit must come before any selection other than -1,
 * because mItemList starts null.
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

public class ShengMenuBar extends RelativeLayout implements View.OnClickListener{

	// 内容
	private LinkedList<LeftMenuBarItem> mItemList = null;
	private int mCurrentMenuIndex = -1;
	private Listener mListener = null;
	
	// 构造
	public ShengMenuBar(Context context) {
		super(context);
	}
	public ShengMenuBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public ShengMenuBar(Context context, AttributeSet attrs, int defStyle) {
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
		// mCurrentMenuIndex is not reset here. After a second setInit, an earlier index such as 2
		// stays current, and a tap on entry 2 of the new list is ignored.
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
		// Only a change of index reaches the listener. An index past the end, such as 4 with two
		// entries, leaves every entry cleared but is still passed on.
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
				mListener.onShengMenuItemClicked(mCurrentMenuIndex);
			}
		}
	}
	
	// 当前选项
	@Override
	public void onClick(View v) {
		// The entries are the views whose click listener was set in setInit, so a tap on any of
		// them gives its position in the list.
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
		public void onShengMenuItemClicked(int index);
	}
}
