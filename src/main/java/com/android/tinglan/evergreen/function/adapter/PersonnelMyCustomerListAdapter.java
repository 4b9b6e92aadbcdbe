/*
 * Feeds a ListView from a list of AllCitySonSonInfo, and row views are recycled through ViewHolder
 * tags. Each row shows the item's short name under an optional letter header. Tapping a row stores
 * that city's id and short name in SharedPreferencesManager, sets result 222 on the hosting
 * activity and finishes LocationCityActivity's open instance. editData swaps in a new list and
 * redraws.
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

import java.util.List;

/**
 * 全部城市列表的适配器: a letter header above the first city of each letter; tapping a city saves it
 * and closes the city picker, as HotCityAdapter does.
 */
public class PersonnelMyCustomerListAdapter extends TTSBaseAdapter {

    private Activity mActivity = null;
    /**
     * Held as passed in; a null list and an empty list both count as no rows.
     */
    private List<AllCitySonSonInfo> mAllCitySonSonInfoList;

    public PersonnelMyCustomerListAdapter(Activity mActivity, List<AllCitySonSonInfo> mList) {
        this.mActivity = mActivity;
        this.mAllCitySonSonInfoList = mList;
    }

    @Override
    public int getCount() {
        return mAllCitySonSonInfoList != null && !mAllCitySonSonInfoList.isEmpty() ? mAllCitySonSonInfoList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mAllCitySonSonInfoList != null && !mAllCitySonSonInfoList.isEmpty() ? mAllCitySonSonInfoList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row carries its ViewHolder as the tag, so the views are looked up only when a
        // row is first inflated.
        ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.layout_city_list_item, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        if (mAllCitySonSonInfoList != null && mAllCitySonSonInfoList.size() > 0) {
            final AllCitySonSonInfo mAllCitySonSonInfo = mAllCitySonSonInfoList.get(position);
            String first = mAllCitySonSonInfo.getFirst();
            // The letter shows only where it changes from the row above.
            if (position == 0 || first == null || !first.equalsIgnoreCase(mAllCitySonSonInfoList.get(position - 1).getFirst())) {
                // For first letters A, A, B the header shows on rows 0 and 2 and is hidden on row
                // 1; "a" after "A" is also hidden, since case is ignored, and a null letter always
                // shows.
                mViewHolder.firstTextview.setVisibility(View.VISIBLE);
                mViewHolder.firstTextview.setText(first);
            } else {
                // GONE rather than INVISIBLE, so the hidden header takes no height; this branch
                // must also run on recycled rows that showed a header before.
                mViewHolder.firstTextview.setVisibility(View.GONE);
            }
            mViewHolder.textview.setText(mAllCitySonSonInfo.getShortname());
            // The listener is set again on each bind because a recycled row must capture the item
            // now at this position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferencesManager.getInstance().setCityId(mAllCitySonSonInfo.getId());
                    SharedPreferencesManager.getInstance().setCityName(mAllCitySonSonInfo.getShortname());
                    Intent mIntent = new Intent();
                    mIntent.setClass(mActivity, MainActivity.class);
                    // 222 is the result code HomePageFragment.onActivityResult waits for before it
                    // reloads the home data.
                    mActivity.setResult(222, mIntent);
                    if (LocationCityActivity.mInstance != null) {
                        LocationCityActivity.mInstance.finish();
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Replaces the list reference and redraws; passing null empties the view.
     */
    public void editData(List<AllCitySonSonInfo> mList) {
        this.mAllCitySonSonInfoList = mList;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.first_textview)
        TextView firstTextview;
        @BindView(R.id.textview)
        TextView textview;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
