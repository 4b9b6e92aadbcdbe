/*
 * Feeds a list of nearby shops to a list widget, one inflated row per shop. getView reuses
 * recycled rows through a ViewHolder kept as the row's tag. It fills the image, name, rangli
 * percent, hits, address, distance and a row of star images from the NearShopInfo at that
 * position, and makes a click on the row open ShopDetailActivity with that shop's id. setInfoList
 * replaces the list and clear empties it in place; both call notifyDataSetChanged so the widget
 * asks for its rows again.
 */
package com.android.tinglan.evergreen.function.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.function.activity.ShopDetailActivity;
import com.android.tinglan.evergreen.management.application.TingLanApplication;
import com.android.tinglan.evergreen.model.NearShopInfo;
import com.android.tinglan.evergreen.tools.PxTools;
import com.android.tinglan.evergreen.tools.TingLanTools;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class UnionMerchantAdapter extends TTSBaseAdapter {
  /**
   * Used to inflate rows, to start Glide loads and to start the detail activity.
   */
  private Context context;
  private List<NearShopInfo> mNearShopInfoList;
  /**
   * The shop most recently bound in getView; clear resets it and nothing else reads it.
   */
  private NearShopInfo mNearShopInfo = null;
  /**
   * One params object is shared by every star image: 20 by 20 after PxTools.px conversion, with a
   * right margin of px(5) that spaces the stars apart.
   */
  private LinearLayout.LayoutParams params;

  public UnionMerchantAdapter(Context con) {
    this.params = new LinearLayout.LayoutParams(PxTools.px(20), PxTools.px(20));
    this.context = con;
    this.params.setMargins(0, 0, PxTools.px(5), 0);
    this.mNearShopInfoList = new ArrayList<>();
  }

  public int getCount() {
    // A null list counts as zero rows, so setInfoList(null) shows an empty list instead of
    // failing.
    return (this.mNearShopInfoList == null || this.mNearShopInfoList.isEmpty()) ? 0 : this.mNearShopInfoList.size();
  }

  public Object getItem(int i) {
    // Only a null or empty list returns null here; an index past the end of a non-empty list goes
    // to List.get.
    return (this.mNearShopInfoList == null || this.mNearShopInfoList.isEmpty()) ? null : this.mNearShopInfoList.get(i);
  }

  public long getItemId(int i) {
    // The position is the id, so ids change when setInfoList supplies a different list.
    return i;
  }

  public View getView(final int position, View convertView, ViewGroup parent) {
    ViewHolder mViewHolder;
    // A new row is inflated and given its holder once; recycled rows take the holder back from
    // their tag.
    if (convertView == null) {
      convertView = LayoutInflater.from(this.context).inflate(R.layout.layout_union_merchant_item, null);
      mViewHolder = new ViewHolder(convertView);
      convertView.setTag(mViewHolder);
    } else {
      mViewHolder = (ViewHolder) convertView.getTag();
    }
    if (this.mNearShopInfoList != null && this.mNearShopInfoList.size() > 0) {
      this.mNearShopInfo = this.mNearShopInfoList.get(position);
      // Each field is written only when its value is non-null and non-empty, and emptied
      // otherwise, so a recycled row keeps nothing of the shop it showed before.
      if (this.mNearShopInfo.getThumb() != null && !"".equals(this.mNearShopInfo.getThumb())) {
        // The thumb value is appended to a fixed base address, and the shared
        // TingLanApplication.options are applied to the Glide load.
        Glide.with(this.context).load("http://shop.example/" + this.mNearShopInfo.getThumb())
            .apply(TingLanApplication.options).into(mViewHolder.imageview);
      } else {
        // Clearing cancels any pending load for this image view, so an image requested for an
        // earlier shop cannot land in the reused row.
        Glide.with(this.context).clear(mViewHolder.imageview);
      }
      if (this.mNearShopInfo.getName() != null && !"".equals(this.mNearShopInfo.getName())) {
        mViewHolder.shopNameTextview.setText(this.mNearShopInfo.getName());
      } else {
        mViewHolder.shopNameTextview.setText("");
      }
      if (this.mNearShopInfo.getCutprice() != null && !"".equals(this.mNearShopInfo.getCutprice())) {
        // For example, a cutprice of "15" shows "15%".
        mViewHolder.rangliTextview.setText(this.mNearShopInfo.getCutprice() + "%");
      } else {
        mViewHolder.rangliTextview.setText("");
      }
      if (this.mNearShopInfo.getHits() != null && !"".equals(this.mNearShopInfo.getHits())) {
        // The hits value is followed by a fixed text suffix.
        mViewHolder.countPersonTextview.setText(this.mNearShopInfo.getHits() + "人光临");
      } else {
        mViewHolder.countPersonTextview.setText("");
      }
      if (this.mNearShopInfo.getAddress() != null && !"".equals(this.mNearShopInfo.getAddress())) {
        mViewHolder.addressTextview.setText(this.mNearShopInfo.getAddress());
      } else {
        mViewHolder.addressTextview.setText("");
      }
      if (this.mNearShopInfo.getDistance() != null && !"".equals(this.mNearShopInfo.getDistance())) {
        // For example, a distance of "2.3" shows "2.3km".
        mViewHolder.distanceTextview.setText(this.mNearShopInfo.getDistance() + "km");
      } else {
        mViewHolder.distanceTextview.setText("");
      }
      // Stars are removed first so that a recycled row does not add to the stars of its previous
      // shop.
      mViewHolder.starLinearlayout.removeAllViews();
      if (this.mNearShopInfo.getPoint() != null && !"".equals(this.mNearShopInfo.getPoint())) {
        // The point must be an integer string: "3" adds three star views and "0" adds none, while
        // a value such as "4.5" makes parseInt throw NumberFormatException.
        int num = Integer.parseInt(this.mNearShopInfo.getPoint());
        for (int j = 0; j < num; j++) {
          ImageView mStarImageView = new ImageView(TingLanTools.getInstance().getAppContext());
          mStarImageView.setBackgroundResource(R.drawable.star);
          mStarImageView.setLayoutParams(this.params);
          mViewHolder.starLinearlayout.addView(mStarImageView);
        }
      }
      // Each bind replaces the row's listener. The click looks the shop up in the list at click
      // time, so after setInfoList it reads the new list at this position.
      convertView.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          Intent mIntent = new Intent(UnionMerchantAdapter.this.context, ShopDetailActivity.class);
          mIntent.putExtra("allianceid", UnionMerchantAdapter.this.mNearShopInfoList.get(position).getId());
          UnionMerchantAdapter.this.context.startActivity(mIntent);
        }
      });
    }
    return convertView;
  }

  public void setInfoList(List<NearShopInfo> mList) {
    // The caller's list itself is kept, so a later clear() empties that same list object.
    this.mNearShopInfoList = mList;
    notifyDataSetChanged();
  }

  /**
   * The list is emptied in place rather than replaced, so getCount then reports zero.
   */
  public void clear() {
    if (this.mNearShopInfoList != null) {
      this.mNearShopInfoList.clear();
    }
    if (this.mNearShopInfo != null) {
      this.mNearShopInfo = null;
    }
    notifyDataSetChanged();
  }

  /**
   * Its fields are filled through the generated binding when the holder is built. The returned
   * Unbinder is not kept, so the bindings last as long as the row.
   */
  class ViewHolder {
    @BindView(R.id.address_textview)
    TextView addressTextview;
    @BindView(R.id.count_person_textview)
    TextView countPersonTextview;
    @BindView(R.id.distance_textview)
    TextView distanceTextview;
    @BindView(R.id.imageview)
    ImageView imageview;
    @BindView(R.id.middle)
    RelativeLayout middle;
    @BindView(R.id.rangli_textview)
    TextView rangliTextview;
    @BindView(R.id.rangli_top)
    TextView rangliTop;
    @BindView(R.id.shop_name_textview)
    TextView shopNameTextview;
    @BindView(R.id.star_linearlayout)
    LinearLayout starLinearlayout;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
