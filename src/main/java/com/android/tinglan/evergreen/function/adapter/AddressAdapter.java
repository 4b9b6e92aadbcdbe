/*
 * Supplies the rows of an address list, turning each AddressSonInfo into an inflated row that
 * shows name, phone and zone, plus an image chosen by the entry's status. Rows are recycled
 * through a ViewHolder kept in the view's tag. setInfoList replaces the backing list and clear
 * empties it, and both trigger a redraw. Taps on a row's delete and edit areas go to the
 * ItemClickListener set through setItemHairListener; the handlers read that field at tap time, so
 * it may be set before or after binding.
 */
package com.android.tinglan.evergreen.function.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.model.AddressSonInfo;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends TTSBaseAdapter {

    private Context context;
    /**
     * Backing data. It starts as an empty list, but setInfoList may replace it with any list, null
     * included, so every reader checks for null.
     */
    private List<AddressSonInfo> mAddressSonInfoList;
    private ItemClickListener mItemClickListener;

    /**
     * Callbacks for the two row buttons: deleteAddress receives only the entry's id, while
     * updateAddress receives the whole entry.
     */
    public interface ItemClickListener {
        public void deleteAddress(String id);
        public void updateAddress(AddressSonInfo _info);
    }

    public AddressAdapter(Context context) {
        this.context = context;
        mAddressSonInfoList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        if (mAddressSonInfoList != null && !mAddressSonInfoList.isEmpty()) {
            return mAddressSonInfoList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (mAddressSonInfoList != null && !mAddressSonInfoList.isEmpty()) {
            return mAddressSonInfoList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay with an entry when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder mViewHolder;
        // First use inflates the row and keeps its holder in the tag. A recycled row reuses that
        // holder instead of looking its views up again.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_address_item, null);
            mViewHolder = new ViewHolder(view);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }
        if (mAddressSonInfoList != null && mAddressSonInfoList.size() > 0) {
            // The listeners set below capture this entry. Rebinding the row replaces them, so a
            // tap always refers to the entry the row last showed.
            final AddressSonInfo mAddressSonInfo = mAddressSonInfoList.get(position);
            if (mAddressSonInfo.getName() != null && !"".equals(mAddressSonInfo.getName())) {
                mViewHolder.textview1.setText(mAddressSonInfo.getName());
            }
            if (mAddressSonInfo.getTel() != null && !"".equals(mAddressSonInfo.getTel())) {
                mViewHolder.textview2.setText(mAddressSonInfo.getTel());
            }
            if (mAddressSonInfo.getZone() != null && !"".equals(mAddressSonInfo.getZone())) {
                mViewHolder.textview3.setText(mAddressSonInfo.getZone());
            }
            if (mAddressSonInfo.getStatus() != null && !"".equals(mAddressSonInfo.getStatus())) {
                // Status "1" gets the moren drawable and any other non-empty status gets
                // checkbox1. A null or empty status sets no drawable here.
                if ("1".equals(mAddressSonInfo.getStatus())) {
                    mViewHolder.imageview1.setBackgroundResource(R.drawable.moren);
                } else {
                    mViewHolder.imageview1.setBackgroundResource(R.drawable.checkbox1);
                }
            }

            mViewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.deleteAddress(mAddressSonInfo.getId());
                    }
                }
            });

            mViewHolder.editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.updateAddress(mAddressSonInfo);
                    }
                }
            });
        }
        return view;
    }

    public void setInfoList(List<AddressSonInfo> mList) {
        // Keeps the caller's list itself, not a copy, so changes the caller makes later, and
        // clear(), act on that same list.
        mAddressSonInfoList = mList;
        notifyDataSetChanged();
    }

    public void clear() {
        if (mAddressSonInfoList != null) {
            // Empties the list in place, which also empties the list the caller passed to
            // setInfoList.
            mAddressSonInfoList.clear();
        }
        notifyDataSetChanged();
    }

    static class ViewHolder{
        @BindView(R.id.textview1)TextView textview1;
        @BindView(R.id.textview2)TextView textview2;
        @BindView(R.id.textview3)TextView textview3;
        @BindView(R.id.imageview1)ImageView imageview1;
        @BindView(R.id.delete_view)RelativeLayout deleteView;
        @BindView(R.id.edit_view)RelativeLayout editView;

        ViewHolder(View view) {
            // Fills the annotated fields from view through the matching ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 修改数据的监听器
     */
    public void setItemHairListener(ItemClickListener _mItemClickListener) {
        // Replaces any earlier listener. Passing null makes both row buttons do nothing.
        mItemClickListener = _mItemClickListener;
    }

}
