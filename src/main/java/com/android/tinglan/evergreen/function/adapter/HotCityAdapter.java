/*
 * Feeds hot cities to a list view, one row per city showing its short name. setInfoList swaps in
 * the data and clear empties it; each then calls notifyDataSetChanged so the view redraws. getView
 * reuses rows through a ViewHolder kept in the row's tag. Tapping a row saves the city's id and
 * short name through SharedPreferencesManager, sets result code 222 on the hosting activity and
 * finishes LocationCityActivity if its static instance is set.
 */
package com.android.tinglan.evergreen.function.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.function.activity.LocationCityActivity;
import com.android.tinglan.evergreen.function.activity.MainActivity;
import com.android.tinglan.evergreen.model.AllCitySonSonInfo;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;

import java.util.ArrayList;
import java.util.List;

public class HotCityAdapter extends TTSBaseAdapter {
	
	private Activity mActivity = null;
	private List<AllCitySonSonInfo> mAllCitySonSonInfoList;
	/**
	 * Holds the item most recently bound by getView; only getView writes it and clear resets it.
	 */
	private AllCitySonSonInfo mAllCitySonSonInfo = null;
	
	public HotCityAdapter(Activity mActivity) {
		super();
		this.mActivity = mActivity;
		mAllCitySonSonInfoList = new ArrayList<>();
	}

	@Override
	public int getCount() {
		// A null list, as after setInfoList(null), or an empty one gives 0 rows rather than an
		// exception.
		return mAllCitySonSonInfoList != null && !mAllCitySonSonInfoList.isEmpty() ? mAllCitySonSonInfoList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Once past the null or empty check, a position outside 0 to size minus 1 throws from
		// List.get.
		return mAllCitySonSonInfoList != null && !mAllCitySonSonInfoList.isEmpty() ? mAllCitySonSonInfoList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.layout_hot_city_item, null);
			mViewHolder = new ViewHolder(convertView);
			// Storing the holder in the tag lets a reused row skip the view lookup; the cast below
			// relies on every reused row having come from this branch.
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		if (mAllCitySonSonInfoList != null && mAllCitySonSonInfoList.size() > 0) {
			mAllCitySonSonInfo = mAllCitySonSonInfoList.get(position);
			if (mAllCitySonSonInfo.getShortname() != null && !"".equals(mAllCitySonSonInfo.getShortname())) {
				mViewHolder.textview.setText(mAllCitySonSonInfo.getShortname());
			}
			// Selecting a city stores it, hands the result back and closes the city picker
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The city is looked up again by position when tapped, not taken from the
					// row's binding, so it is whatever the list holds at that index at click time.
					SharedPreferencesManager.getInstance().setCityId(mAllCitySonSonInfoList.get(position).getId());
					SharedPreferencesManager.getInstance().setCityName(mAllCitySonSonInfoList.get(position).getShortname());
					Intent mIntent = new Intent();
					mIntent.setClass(mActivity, MainActivity.class);
					mActivity.setResult(222, mIntent);
					if (LocationCityActivity.mInstance != null) {
						LocationCityActivity.mInstance.finish();
					}
				}
			});
		}
		return convertView;
	}

	public void setInfoList(List<AllCitySonSonInfo> mList) {
		// Keeps the caller's list itself, not a copy, so the caller's later changes show after the
		// next notifyDataSetChanged.
		this.mAllCitySonSonInfoList = mList;
		notifyDataSetChanged();
	}
	
	public void clear() {
		if (mAllCitySonSonInfoList != null) {
			// Empties the list in place, which is the caller's own list once setInfoList has run.
			mAllCitySonSonInfoList.clear();
		}
		if (mAllCitySonSonInfo != null) {
			mAllCitySonSonInfo = null;
		}
		notifyDataSetChanged();
	}
	
	class ViewHolder {
		@BindView(R.id.textview)
		TextView textview;		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
