/*
 * Lists TuiGuangSonInfo names as a vertical column of TextViewBarItem entries and tracks one
 * selected index. setInit builds the entries and sets this bar as their click handler. onClick
 * maps a tapped entry to its position, and setCurrentMenuItem then sets the selected flag on every
 * entry and calls the listener.
 */
package com.android.tinglan.evergreen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.tinglan.evergreen.model.TuiGuangSonInfo;

import java.util.LinkedList;
import java.util.List;

public class TuiGuangMenuBar extends RelativeLayout implements View.OnClickListener{

	// 内容
	private LinkedList<TextViewBarItem> mItemList = null;
	private int mCurrentMenuIndex = -1;
	private Listener mListener = null;
	
	// 构造
	public TuiGuangMenuBar(Context context) {
		super(context);
	}
	public TuiGuangMenuBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public TuiGuangMenuBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// 初始化
	public void setInit(Context context, List<TuiGuangSonInfo> nameList) {
		
		// 父容器
		LinearLayout mLinearLayout = new LinearLayout(context);
		mLinearLayout.setOrientation(LinearLayout.VERTICAL);
		addView(mLinearLayout);
		
		// 添加子条目
		mItemList = new LinkedList<TextViewBarItem>();
		// mCurrentMenuIndex keeps whatever value it had before, so calling setInit again does not
		// clear an earlier selection.
		for (int i=0; i<nameList.size(); i++) {
			TextViewBarItem item = new TextViewBarItem(context, LayoutParams.WRAP_CONTENT);
			item.setText(nameList.get(i).getName());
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
		// TextViewBarItem does not override setSelected, so the loop sets View's own selected
		// state on each entry. Only a changed index, even one outside the list such as 3 with two
		// entries, reaches the listener.
		if (index != mCurrentMenuIndex) {
			mCurrentMenuIndex = index;
			for (int i=0; i<mItemList.size(); i++) {
				TextViewBarItem item = mItemList.get(i);
				if (i == mCurrentMenuIndex) {
					item.setSelected(true);
				} else {
					item.setSelected(false);
				}
			}
			
			if (mListener != null) {
				mListener.onTuiGuangMenuItemClicked(mCurrentMenuIndex);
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
		public void onTuiGuangMenuItemClicked(int index);
	}
}
