/*
 * Fills list rows from JiFenYuYueJiLuSonInfo records. Two times stored as numeric strings are
 * formatted through TingLanTools.dateToStrLong, and the kyjf and over_kyjf strings are shown as
 * they are. setInfoList and clear change the backing list and then call notifyDataSetChanged.
 * getView reuses rows through a ViewHolder held in each row's tag.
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
import com.android.tinglan.evergreen.model.JiFenYuYueJiLuSonInfo;
import com.android.tinglan.evergreen.tools.TingLanTools;

import java.util.ArrayList;
import java.util.List;

public class JiFenYuYueJiLuAdapter extends TTSBaseAdapter {
	
	private Context context;
	private List<JiFenYuYueJiLuSonInfo> mJiFenYuYueJiLuSonInfoList;
	/**
	 * Holds the record most recently bound by getView, which reads it only within one call; clear
	 * resets it.
	 */
	private JiFenYuYueJiLuSonInfo mJiFenYuYueJiLuSonInfo = null;
	
	public JiFenYuYueJiLuAdapter(Context context) {
		super();
		this.context = context;
		mJiFenYuYueJiLuSonInfoList = new ArrayList<>();
	}

	@Override
	public int getCount() {
		// A null list, as after setInfoList(null), gives 0 rows rather than an exception.
		return mJiFenYuYueJiLuSonInfoList != null && !mJiFenYuYueJiLuSonInfoList.isEmpty() ? mJiFenYuYueJiLuSonInfoList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mJiFenYuYueJiLuSonInfoList != null && !mJiFenYuYueJiLuSonInfoList.isEmpty() ? mJiFenYuYueJiLuSonInfoList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_jifenyuyuejilu_item, null);
			mViewHolder = new ViewHolder(convertView);
			// Rows built here carry their holder in the tag, and the cast below expects this of
			// every reused row.
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		// With a null or empty list the row comes back showing what it showed before; getCount is
		// 0 then, so no listed row takes this path.
		if (mJiFenYuYueJiLuSonInfoList != null && mJiFenYuYueJiLuSonInfoList.size() > 0) {
			mJiFenYuYueJiLuSonInfo = mJiFenYuYueJiLuSonInfoList.get(position);
			if (mJiFenYuYueJiLuSonInfo.getAddtime() != null && !"".equals(mJiFenYuYueJiLuSonInfo.getAddtime())) {
				// The time string must parse as a long. A non-numeric value throws
				// NumberFormatException and this row is not bound. A null or empty value empties the
				// field, so a recycled row shows nothing of the record it showed before.
				mViewHolder.addtimeTextview.setText(TingLanTools.getInstance().dateToStrLong(Long.parseLong(mJiFenYuYueJiLuSonInfo.getAddtime())));
			} else {
				mViewHolder.addtimeTextview.setText("");
			}
			if (mJiFenYuYueJiLuSonInfo.getOvertime() != null && !"".equals(mJiFenYuYueJiLuSonInfo.getOvertime())) {
				// Overtime follows the same rule as addtime: numeric text is parsed to a long and
				// formatted by dateToStrLong, and non-numeric text throws.
				mViewHolder.overtimeTextview.setText(TingLanTools.getInstance().dateToStrLong(Long.parseLong(mJiFenYuYueJiLuSonInfo.getOvertime())));
			} else {
				mViewHolder.overtimeTextview.setText("");
			}
			if (mJiFenYuYueJiLuSonInfo.getKyjf() != null && !"".equals(mJiFenYuYueJiLuSonInfo.getKyjf())) {
				// Kyjf and over_kyjf are shown as raw text, with no parsing.
				mViewHolder.textview1.setText(mJiFenYuYueJiLuSonInfo.getKyjf());
			} else {
				mViewHolder.textview1.setText("");
			}
			if (mJiFenYuYueJiLuSonInfo.getOver_kyjf() != null && !"".equals(mJiFenYuYueJiLuSonInfo.getOver_kyjf())) {
				mViewHolder.textview2.setText(mJiFenYuYueJiLuSonInfo.getOver_kyjf());
			} else {
				mViewHolder.textview2.setText("");
			}
		}
		return convertView;
	}

	public void setInfoList(List<JiFenYuYueJiLuSonInfo> mList) {
		// Stores the caller's list reference, not a copy, and triggers a redraw; passing null
		// leaves the list view empty.
		this.mJiFenYuYueJiLuSonInfoList = mList;
		notifyDataSetChanged();
	}
	
	public void clear() {
		if (mJiFenYuYueJiLuSonInfoList != null) {
			// Empties the list in place, so a list handed to setInfoList is emptied for its owner
			// too.
			mJiFenYuYueJiLuSonInfoList.clear();
		}
		if (mJiFenYuYueJiLuSonInfo != null) {
			mJiFenYuYueJiLuSonInfo = null;
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Being static, a holder keeps no reference to the adapter; ButterKnife.bind fills its four
	 * fields from the row view.
	 */
	static class ViewHolder {
		@BindView(R.id.addtime_textview)
		TextView addtimeTextview;
		@BindView(R.id.overtime_textview)
		TextView overtimeTextview;
		@BindView(R.id.textview1)
		TextView textview1;
		@BindView(R.id.textview2)
		TextView textview2;
		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
