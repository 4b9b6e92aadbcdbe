package com.android.tinglan.evergreen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/*
 *	特定 selected 状态的选中图片
 */
public class SelectedImageView extends ImageView {

	private int unselectedResourceId = 0;
	private int selectedResourceId = 0;
	/**
	 * The state is kept here because setSelected below does not pass it on to View.
	 */
	private boolean selected = false;
	
	public SelectedImageView(Context context) {
		super(context);
	}

	public SelectedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SelectedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setSelectedResourceId(int resourceId) {
		selectedResourceId = resourceId;
	}
	public void setUnselectedResourceId(int resourceId) {
		unselectedResourceId = resourceId;
	}
	// 可以调用
	@Override
	public void setSelected(boolean selected) {
		if(selected) {
			// A zero id means no image was set, so the call is ignored and isSelected keeps its
			// old value.
			if(selectedResourceId != 0) {
				this.selected = true;
				setImageResource(selectedResourceId);
			}
		} else {
			if(unselectedResourceId != 0) {
				this.selected = false;
				setImageResource(unselectedResourceId);
			}
		}
	}

	@Override
	public boolean isSelected()
	{
		// This reflects only the last call that had a resource id, not View's own selected state.
		return this.selected;
	}

}
