/*
 * Feeds a list of sub-categories to a list or grid, one text cell per entry. Tapping a cell starts
 * AllProductActivity with the entry's id as "classid". setInfoList swaps in the list and triggers
 * a redraw. getView reuses rows through a tagged ViewHolder and sets the click target again on
 * every call.
 */
package com.android.tinglan.evergreen.function.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.function.activity.AllProductActivity;
import com.android.tinglan.evergreen.model.ClassificationSonInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页面右侧子分类的适配器: a cell opens the product list of that category ("classid").
 */
public class ClassificationAdapter extends TTSBaseAdapter {

    private Context context;
    /**
     * Holds the caller's list as given, not a copy. setInfoList may set it to null, and every
     * reader checks for null.
     */
    private List<ClassificationSonInfo> mClassificationSonInfoList;

    public ClassificationAdapter(Context context) {
        this.context = context;
        mClassificationSonInfoList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero cells.
        if (mClassificationSonInfoList != null && !mClassificationSonInfoList.isEmpty()) {
            return mClassificationSonInfoList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (mClassificationSonInfoList != null && !mClassificationSonInfoList.isEmpty()) {
            // position must be below getCount, since it indexes the list directly.
            return mClassificationSonInfoList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            // A null parent means the row's root layout parameters are not applied from the
            // parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_classification_item, null);
            mViewHolder = new ViewHolder(convertView);
            // The holder rides on the row's tag, so a recycled convertView gets its already bound
            // textview back without another lookup.
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        if (mClassificationSonInfoList != null && mClassificationSonInfoList.size() > 0) {
            final ClassificationSonInfo mClassificationSonInfo = mClassificationSonInfoList.get(position);
            // The text is set only for a non-null, non-empty name.
            if (mClassificationSonInfo.getName() != null && !"".equals(mClassificationSonInfo.getName())) {
                mViewHolder.textview.setText(mClassificationSonInfo.getName());
            }
            // The listener is set on every getView call, so a recycled row opens the category for
            // its current position, not the one it was first built for.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(context, AllProductActivity.class);
                    // For example, the entry at position 2 sends its own getId() as "classid" to
                    // AllProductActivity.
                    mIntent.putExtra("classid", mClassificationSonInfo.getId());
                    context.startActivity(mIntent);
                }
            });
        }
        return convertView;
    }

    public void setInfoList(List<ClassificationSonInfo> mList) {
        // Stores the list reference itself. notifyDataSetChanged makes the view ask getCount and
        // getView again for the new data.
        mClassificationSonInfoList = mList;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's text view so recycled rows skip the lookup.
     */
    static class ViewHolder {
        @BindView(R.id.textview)
        TextView textview;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
