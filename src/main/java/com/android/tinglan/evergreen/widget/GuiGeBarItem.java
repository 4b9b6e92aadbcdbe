/*
 * A checkbox cell inflated from a layout that forwards check changes, together with a stored
 * position, to an ItemHairListener. The owner sets the label, the index and the listener. After
 * that, any change of the checkbox, whether by a tap or by setChecked, reaches the listener.
 */
package com.android.tinglan.evergreen.widget;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.android.tinglan.evergreen.R;

public class GuiGeBarItem extends RelativeLayout implements CompoundButton.OnCheckedChangeListener {

    private CheckBox mCheckBox = null;

    public interface ItemHairListener{
        public void onCheckedChanged(boolean isChecked, int index);
    }
    private ItemHairListener mHairListener;
    /**
     * Stays 0 until setIndex is called, so items that are never indexed all report 0.
     */
    private int index;

    public GuiGeBarItem(Context context, int width) {
        super(context);
        View view = View.inflate(context, R.layout.guige_textview, null);
        // setting mCheckBox
        mCheckBox = (CheckBox) view.findViewById(R.id.checkbox);
        mCheckBox.setOnCheckedChangeListener(this);
        // No callback can come from this, since the listener field is still null.
        mCheckBox.setChecked(false);
        LayoutParams params = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        addView(view);
    }

    public void setText(String text) {
        mCheckBox.setText(text);
    }

    public String getText(){
        return mCheckBox.getText().toString();
    }

    public void setChecked(boolean isChecked) {
        mCheckBox.setChecked(isChecked);
    }

    public boolean getCheckBosStatus() {
        return mCheckBox.isChecked();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(mHairListener!=null){
            mHairListener.onCheckedChanged(isChecked,index);
        }
    }

    public void setItemHairListener(ItemHairListener itemHairListener){
        mHairListener = itemHairListener;
    }
}
