/*
 * Shows a list of DiQuSonSonInfo items in an AdapterView, one text row per item with its short
 * name. setInfoList swaps in the caller's list and refreshes, and clear empties that same list in
 * place. Rows are recycled by keeping a ButterKnife-bound ViewHolder in each row view's tag.
 */
package com.android.tinglan.evergreen.function.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.model.DiQuSonSonInfo;

import java.util.ArrayList;
import java.util.List;

public class DiQuAdapter extends TTSBaseAdapter {

    private Context context;
    private List<DiQuSonSonInfo> mDiQuSonSonInfoList;
    /**
     * Holds the item bound by the latest getView call; each bind overwrites it and clear resets
     * it.
     */
    private DiQuSonSonInfo mDiQuSonSonInfo = null;

    public DiQuAdapter(Context context) {
        this.context = context;
        mDiQuSonSonInfoList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // Returns 0 for a null or empty list, so the view shows no rows after setInfoList(null).
        return (mDiQuSonSonInfoList != null && !mDiQuSonSonInfoList.isEmpty()) ? mDiQuSonSonInfoList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (mDiQuSonSonInfoList != null && !mDiQuSonSonInfoList.isEmpty()) ? mDiQuSonSonInfoList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // With no view to recycle, a new row is inflated and its holder saved in the tag;
        // otherwise the holder is read back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_diqu_item, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        if (mDiQuSonSonInfoList != null && mDiQuSonSonInfoList.size() > 0) {
            mDiQuSonSonInfo = mDiQuSonSonInfoList.get(position);
            // A null or empty short name sets empty text, so a recycled row never keeps the
            // previous item's name.
            if (mDiQuSonSonInfo.getShortname() != null && !"".equals(mDiQuSonSonInfo.getShortname())) {
                mViewHolder.textview1.setText(mDiQuSonSonInfo.getShortname());
            } else {
                mViewHolder.textview1.setText("");
            }
        }
        return convertView;
    }

    /**
     * Stores the caller's list itself, so later changes to it, including clear(), are seen on both
     * sides.
     */
    public void setInfoList(List<DiQuSonSonInfo> mList) {
        this.mDiQuSonSonInfoList = mList;
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list in place, then notifies so the view redraws with zero rows.
     */
    public void clear() {
        if (mDiQuSonSonInfoList != null) {
            mDiQuSonSonInfoList.clear();
        }
        if (mDiQuSonSonInfo != null) {
            mDiQuSonSonInfo = null;
        }
        notifyDataSetChanged();
    }

    class ViewHolder {

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /*地区简称*/
        @BindView(R.id.textview1)
        TextView textview1;
    }

}
