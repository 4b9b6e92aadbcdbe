/*
 * Builds a vertical list of entries from the short names of DiQuSonSonInfo records and tracks one
 * selected index. setInit must run first. A tap reaches onClick, which finds the entry's position
 * and passes it to setCurrentMenuItem. That call marks the entry selected, clears the others and
 * reports the index to the listener.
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

public class QuMenuBar extends RelativeLayout implements View.OnClickListener{

	// 内容
	private LinkedList<LeftMenuBarItem> mItemList = null;
	/**
	 * -1 means nothing is selected; it is also what indexOf returns for a view that is not in the
	 * list.
	 */
	private int mCurrentMenuIndex = -1;
	private Listener mListener = null;
	
	// 构造
	public QuMenuBar(Context context) {
		super(context);
	}
	public QuMenuBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public QuMenuBar(Context context, AttributeSet attrs, int defStyle) {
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
		// Starting again from -1 makes a first tap on entry 0 count as a change, so it reaches the
		// listener.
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
		// Passing the current index again does nothing, so the listener hears only changes,
		// whether they come from taps or from code. An index outside the list, such as 5 with
		// three entries, clears every entry and is still reported.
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
				mListener.onQuMenuItemClicked(mCurrentMenuIndex);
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
		public void onQuMenuItemClicked(int index);
	}
}
