/*
 * Lists favourite shops, showing each shop's thumbnail and name. Tapping a row opens ShopActivity
 * for that shop ("shopid"), and tapping its cancel text passes the shop id to an ItemHairListener
 * set by the caller. getView reuses rows through a tagged ViewHolder and sets both click targets
 * again on every call, so recycled rows act on their current entry. setInfoList replaces the data
 * and triggers a redraw.
 */
package com.android.tinglan.evergreen.function.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.function.activity.ShopActivity;
import com.android.tinglan.evergreen.management.application.TingLanApplication;
import com.android.tinglan.evergreen.model.ShopSonInfo;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺收藏的适配器: a row opens the shop, its cancel button hands the shop id to the listener.
 */
public class FavouriteShopAdapter extends TTSBaseAdapter {

    private Context context;
    private List<ShopSonInfo> mShopSonInfoList;
    /**
     * Optional: while it is null, taps on cancel do nothing.
     */
    private ItemHairListener mHairListener;

    /**
     * Receives the id of the shop whose cancel text was tapped. What happens next is up to the
     * implementer.
     */
    public interface ItemHairListener {
        void onHair(String id);
    }

    public FavouriteShopAdapter(Context context) {
        this.context = context;
        mShopSonInfoList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero rows.
        if (mShopSonInfoList != null && !mShopSonInfoList.isEmpty()) {
            return mShopSonInfoList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (mShopSonInfoList != null && !mShopSonInfoList.isEmpty()) {
            // position must be below getCount, because it indexes the list directly.
            return mShopSonInfoList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id is not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so the parent's layout parameters are not applied to
            // the row's root.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_favourite_shop_item, null);
            mViewHolder = new ViewHolder(convertView);
            // Storing the holder in the tag lets a recycled row reuse its bound views.
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        if (mShopSonInfoList != null && mShopSonInfoList.size() > 0) {
            final ShopSonInfo mShopSonInfo = mShopSonInfoList.get(position);
            if (mShopSonInfo.getThumb() != null && !"".equals(mShopSonInfo.getThumb())) {
                // The thumbnail path is appended to a fixed base address and loaded by Glide with
                // the app-wide request options. Nothing is loaded when the thumb is null or empty.
                Glide.with(context).load("http://shop.example/" + mShopSonInfo.getThumb()).apply(TingLanApplication.options).into(mViewHolder.imageview);
            }
            if (mShopSonInfo.getName() != null && !"".equals(mShopSonInfo.getName())) {
                // The name is set only when non-null and non-empty.
                mViewHolder.nameTextview.setText(mShopSonInfo.getName());
            }
            // Each row's cancel listener captures that row's shop, so a tap reports the id of the
            // entry currently shown there.
            mViewHolder.cancelTextview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mHairListener != null) {
                        // The null check means taps before setItemHairListener is called are
                        // silently ignored.
                        mHairListener.onHair(mShopSonInfo.getId());
                    }
                }
            });
            // Like the cancel listener, this is set on every getView call, so a recycled row opens
            // its current shop.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(context, ShopActivity.class);
                    // ShopActivity receives the shop's id under the "shopid" key.
                    mIntent.putExtra("shopid", mShopSonInfo.getId());
                    context.startActivity(mIntent);
                }
            });
        }
        return convertView;
    }

    public void setInfoList(List<ShopSonInfo> mList) {
        // Keeps the caller's list reference. notifyDataSetChanged makes the list re-query getCount
        // and getView.
        mShopSonInfoList = mList;
        notifyDataSetChanged();
    }

    public void setItemHairListener(ItemHairListener itemHairListener) {
        // Replaces any earlier listener, and passing null turns cancel taps off.
        mHairListener = itemHairListener;
    }

    /**
     * Caches the row's three views so recycled rows avoid repeated lookups.
     */
    static class ViewHolder {
        @BindView(R.id.imageview)
        ImageView imageview;
        @BindView(R.id.name_textview)
        TextView nameTextview;
        @BindView(R.id.cancel_textview)
        TextView cancelTextview;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
