/*
 * Shows JiaoYiJiLuSonInfo records in a list view, one row per record. For each record getView
 * binds addtime, formatted from a numeric string through TingLanTools.dateToStrLong, and remark.
 * It then binds six pairs, each a value and its matching _change value (kyjf, kzjf, ywjf, fljf,
 * xjjf, xfjf), into fixed text views of the row. Rows are reused through a ViewHolder kept in the
 * view's tag. setInfoList and clear change the backing list and then call notifyDataSetChanged so
 * the list redraws.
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
import com.android.tinglan.evergreen.model.JiaoYiJiLuSonInfo;
import com.android.tinglan.evergreen.tools.TingLanTools;

import java.util.ArrayList;
import java.util.List;

public class JiaoYiJiLuAdapter extends TTSBaseAdapter {
	
	/**
	 * Used only to get a LayoutInflater for new rows.
	 */
	private Context context;
	/**
	 * Starts as an empty list; setInfoList may later replace it with the caller's list or with
	 * null.
	 */
	private List<JiaoYiJiLuSonInfo> mJiaoYiJiLuSonInfoList;
	
	public JiaoYiJiLuAdapter(Context context) {
		super();
		this.context = context;
		mJiaoYiJiLuSonInfoList = new ArrayList<>();
	}

	@Override
	public int getCount() {
		// A null or empty list gives 0 rows.
		return mJiaoYiJiLuSonInfoList != null && !mJiaoYiJiLuSonInfoList.isEmpty() ? mJiaoYiJiLuSonInfoList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// With items present, List.get throws for a position outside 0 to size minus 1; for a null
		// or empty list any position returns null.
		return mJiaoYiJiLuSonInfoList != null && !mJiaoYiJiLuSonInfoList.isEmpty() ? mJiaoYiJiLuSonInfoList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so an id follows the index and not the record when the
		// list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder;
		if (convertView == null) {
			// Inflating the layout and doing the twenty view lookups happens only for new rows;
			// reused rows skip both.
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_jiaoyijilu_item, null);
			mViewHolder = new ViewHolder(convertView);
			convertView.setTag(mViewHolder);
		} else {
			// A reused row must carry a ViewHolder tag, and only the branch above sets one.
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		// Without data the row is returned unchanged; getCount is 0 in that case, so no listed row
		// reaches this.
		if (mJiaoYiJiLuSonInfoList != null && mJiaoYiJiLuSonInfoList.size() > 0) {
			// A local variable, not a field, holds the record, so nothing outlives this call and
			// clear has only the list to reset.
			JiaoYiJiLuSonInfo mJiaoYiJiLuSonInfo = mJiaoYiJiLuSonInfoList.get(position);
			if (mJiaoYiJiLuSonInfo.getAddtime() != null && !"".equals(mJiaoYiJiLuSonInfo.getAddtime())) {
				// Addtime must parse as a long. A non-numeric value throws NumberFormatException.
				// A null or empty value empties the view, as with every field below, so a recycled row
				// shows nothing of the record it showed before.
				mViewHolder.addtimeTextview.setText(TingLanTools.getInstance().dateToStrLong(Long.parseLong(mJiaoYiJiLuSonInfo.getAddtime())));
			} else {
				mViewHolder.addtimeTextview.setText("");
			}
			if (mJiaoYiJiLuSonInfo.getRemark() != null && !"".equals(mJiaoYiJiLuSonInfo.getRemark())) {
				mViewHolder.remarkTextview.setText(mJiaoYiJiLuSonInfo.getRemark());
			} else {
				mViewHolder.remarkTextview.setText("");
			}
			if (mJiaoYiJiLuSonInfo.getKyjf() != null && !"".equals(mJiaoYiJiLuSonInfo.getKyjf())) {
				// The pairs fill views in steps of three. Kyjf goes to textview2 and kyjf_change
				// to textview3, kzjf to 5 and 6, ywjf to 8 and 9, fljf to 11 and 12, xjjf to 14
				// and 15, and xfjf to 17 and 18.
				mViewHolder.textview2.setText(mJiaoYiJiLuSonInfo.getKyjf());
			} else {
				mViewHolder.textview2.setText("");
			}
			if (mJiaoYiJiLuSonInfo.getKyjf_change() != null && !"".equals(mJiaoYiJiLuSonInfo.getKyjf_change())) {
				// Change values are shown exactly as given, so any sign or number format comes
				// from the record's own text.
				mViewHolder.textview3.setText(mJiaoYiJiLuSonInfo.getKyjf_change());
			} else {
				mViewHolder.textview3.setText("");
			}
			if (mJiaoYiJiLuSonInfo.getKzjf() != null && !"".equals(mJiaoYiJiLuSonInfo.getKzjf())) {
				mViewHolder.textview5.setText(mJiaoYiJiLuSonInfo.getKzjf());
			} else {
				mViewHolder.textview5.setText("");
			}
			if (mJiaoYiJiLuSonInfo.getKzjf_change() != null && !"".equals(mJiaoYiJiLuSonInfo.getKzjf_change())) {
				mViewHolder.textview6.setText(mJiaoYiJiLuSonInfo.getKzjf_change());
			} else {
				mViewHolder.textview6.setText("");
			}
			if (mJiaoYiJiLuSonInfo.getYwjf() != null && !"".equals(mJiaoYiJiLuSonInfo.getYwjf())) {
				// The ywjf pair continues the three-view step after kzjf in textview5 and
				// textview6.
				mViewHolder.textview8.setText(mJiaoYiJiLuSonInfo.getYwjf());
			} else {
				mViewHolder.textview8.setText("");
			}
			if (mJiaoYiJiLuSonInfo.getYwjf_change() != null && !"".equals(mJiaoYiJiLuSonInfo.getYwjf_change())) {
				mViewHolder.textview9.setText(mJiaoYiJiLuSonInfo.getYwjf_change());
			} else {
				mViewHolder.textview9.setText("");
			}
			if (mJiaoYiJiLuSonInfo.getFljf() != null && !"".equals(mJiaoYiJiLuSonInfo.getFljf())) {
				mViewHolder.textview11.setText(mJiaoYiJiLuSonInfo.getFljf());
			} else {
				mViewHolder.textview11.setText("");
			}
			if (mJiaoYiJiLuSonInfo.getFljf_change() != null && !"".equals(mJiaoYiJiLuSonInfo.getFljf_change())) {
				mViewHolder.textview12.setText(mJiaoYiJiLuSonInfo.getFljf_change());
			} else {
				mViewHolder.textview12.setText("");
			}
			if (mJiaoYiJiLuSonInfo.getXjjf() != null && !"".equals(mJiaoYiJiLuSonInfo.getXjjf())) {
				// The xjjf pair fills textview14 and textview15.
				mViewHolder.textview14.setText(mJiaoYiJiLuSonInfo.getXjjf());
			} else {
				mViewHolder.textview14.setText("");
			}
			if (mJiaoYiJiLuSonInfo.getXjjf_change() != null && !"".equals(mJiaoYiJiLuSonInfo.getXjjf_change())) {
				mViewHolder.textview15.setText(mJiaoYiJiLuSonInfo.getXjjf_change());
			} else {
				mViewHolder.textview15.setText("");
			}
			if (mJiaoYiJiLuSonInfo.getXfjf() != null && !"".equals(mJiaoYiJiLuSonInfo.getXfjf())) {
				mViewHolder.textview17.setText(mJiaoYiJiLuSonInfo.getXfjf());
			} else {
				mViewHolder.textview17.setText("");
			}
			if (mJiaoYiJiLuSonInfo.getXfjf_change() != null && !"".equals(mJiaoYiJiLuSonInfo.getXfjf_change())) {
				// The xfjf pair is the last one, filling textview17 and textview18.
				mViewHolder.textview18.setText(mJiaoYiJiLuSonInfo.getXfjf_change());
			} else {
				mViewHolder.textview18.setText("");
			}
		}
		// The same view is returned whether new or reused; getView never inflates a second view
		// for one call.
		return convertView;
	}

	public void setInfoList(List<JiaoYiJiLuSonInfo> mList) {
		// Keeps the given list, not a copy. Null counts as empty in getCount and getItem, and
		// clear skips it.
		this.mJiaoYiJiLuSonInfoList = mList;
		notifyDataSetChanged();
	}
	
	public void clear() {
		if (mJiaoYiJiLuSonInfoList != null) {
			// Clears in place, so the list given to setInfoList is emptied for its owner too.
			mJiaoYiJiLuSonInfoList.clear();
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Being a static nested class, a holder refers only to its row views and not to the adapter;
	 * ButterKnife.bind fills its fields from the view.
	 */
	static class ViewHolder {
		@BindView(R.id.addtime_textview)
		TextView addtimeTextview;
		@BindView(R.id.remark_textview)
		TextView remarkTextview;
		@BindView(R.id.textview1)
		TextView textview1;
		@BindView(R.id.textview2)
		TextView textview2;
		@BindView(R.id.textview3)
		TextView textview3;
		@BindView(R.id.textview4)
		TextView textview4;
		@BindView(R.id.textview5)
		TextView textview5;
		@BindView(R.id.textview6)
		TextView textview6;
		@BindView(R.id.textview7)
		TextView textview7;
		@BindView(R.id.textview8)
		TextView textview8;
		@BindView(R.id.textview9)
		TextView textview9;
		@BindView(R.id.textview10)
		TextView textview10;
		@BindView(R.id.textview11)
		TextView textview11;
		@BindView(R.id.textview12)
		TextView textview12;
		@BindView(R.id.textview13)
		TextView textview13;
		@BindView(R.id.textview14)
		TextView textview14;
		@BindView(R.id.textview15)
		TextView textview15;
		@BindView(R.id.textview16)
		TextView textview16;
		@BindView(R.id.textview17)
		TextView textview17;
		@BindView(R.id.textview18)
		TextView textview18;
		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
