/*
 * Shows a list of GoodInfo products as rows with a thumbnail, name, stock and sales counts, and a
 * price block whose labels depend on the product type. getView recycles rows through a ViewHolder
 * held in the view tag. It loads the image with Glide using the shared TingLanApplication.options,
 * and sets or blanks the image, name, stock and sales on every bind. Tapping a row opens
 * WebViewActivity with a detail address built from the user id and token in
 * SharedPreferencesManager plus the product id. setInfoList and clear change the backing list and
 * request a redraw.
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
import com.android.tinglan.evergreen.function.activity.WebViewActivity;
import com.android.tinglan.evergreen.management.application.TingLanApplication;
import com.android.tinglan.evergreen.model.GoodInfo;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class AllProductAdapter extends TTSBaseAdapter {

    private Context context;
    /**
     * Backing data. setInfoList can make it the caller's own list or null, so readers check for
     * null.
     */
    private List<GoodInfo> mGoodInfoList;

    public AllProductAdapter(Context context) {
        this.context = context;
        mGoodInfoList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        if (mGoodInfoList != null && !mGoodInfoList.isEmpty()) {
            return mGoodInfoList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (mGoodInfoList != null && !mGoodInfoList.isEmpty()) {
            return mGoodInfoList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder mViewHolder;
        // A new row is inflated and its holder kept in the tag; a recycled row reuses its holder.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_product_item, null);
            mViewHolder = new ViewHolder(view);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }
        if (mGoodInfoList != null && mGoodInfoList.size() > 0) {
            final GoodInfo mGoodInfo = mGoodInfoList.get(position);
            // The thumb value is a path appended to the mall host. With no thumb, Glide clears the
            // view and cancels any load on it, so a recycled row does not show another product's
            // image.
            if (mGoodInfo.getThumb() != null && !"".equals(mGoodInfo.getThumb())) {
                Glide.with(context).load("http://mall.example/"+mGoodInfo.getThumb()).apply(TingLanApplication.options).into(mViewHolder.productImageview);
            } else {
                Glide.with(context).clear(mViewHolder.productImageview);
            }
            if (mGoodInfo.getName() != null && !"".equals(mGoodInfo.getName())) {
                mViewHolder.nameTextview.setText(mGoodInfo.getName());
            } else {
                mViewHolder.nameTextview.setText("");
            }
            // Stock and sales are shown right after a fixed label, with no space between them. For
            // example, a stock of "20" displays as the stock label followed by 20. Empty values
            // blank the view.
            if (mGoodInfo.getStock() != null && !"".equals(mGoodInfo.getStock())) {
                mViewHolder.textview5.setText("库存" + mGoodInfo.getStock());
            } else {
                mViewHolder.textview5.setText("");
            }
            if (mGoodInfo.getsales() != null && !"".equals(mGoodInfo.getsales())) {
                mViewHolder.textview6.setText("已售" + mGoodInfo.getsales());
            } else {
                mViewHolder.textview6.setText("");
            }
            // The type is parsed as an int, so a non-numeric type throws NumberFormatException.
            // Values other than 1 to 5 match no case.
            if (mGoodInfo.getType() != null && !"".equals(mGoodInfo.getType())) {
                switch (Integer.parseInt(mGoodInfo.getType())) {
                    // Types 1 to 4 differ only in the label in textview1. Each shows the price in
                    // textview2 and hides the second price pair; INVISIBLE keeps its layout space,
                    // so the row's layout does not shift.
                    case 1:
                        mViewHolder.textview1.setText("可用积分");
                        if (mGoodInfo.getPrice() != null && !"".equals(mGoodInfo.getPrice())) {
                            mViewHolder.textview2.setText(mGoodInfo.getPrice());
                        }
                        mViewHolder.textview3.setVisibility(View.INVISIBLE);
                        mViewHolder.textview4.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        mViewHolder.textview1.setText("可转积分");
                        if (mGoodInfo.getPrice() != null && !"".equals(mGoodInfo.getPrice())) {
                            mViewHolder.textview2.setText(mGoodInfo.getPrice());
                        }
                        mViewHolder.textview3.setVisibility(View.INVISIBLE);
                        mViewHolder.textview4.setVisibility(View.INVISIBLE);
                        break;
                    case 3:
                        mViewHolder.textview1.setText("旅游积分");
                        if (mGoodInfo.getPrice() != null && !"".equals(mGoodInfo.getPrice())) {
                            mViewHolder.textview2.setText(mGoodInfo.getPrice());
                        }
                        mViewHolder.textview3.setVisibility(View.INVISIBLE);
                        mViewHolder.textview4.setVisibility(View.INVISIBLE);
                        break;
                    case 4:
                        mViewHolder.textview1.setText("消费积分");
                        if (mGoodInfo.getPrice() != null && !"".equals(mGoodInfo.getPrice())) {
                            mViewHolder.textview2.setText(mGoodInfo.getPrice());
                        }
                        mViewHolder.textview3.setVisibility(View.INVISIBLE);
                        mViewHolder.textview4.setVisibility(View.INVISIBLE);
                        break;
                    // Type 5 shows two amounts: the price in textview2 under the first label, and
                    // price_plus in textview4 under a second label in textview3.
                    case 5:
                        mViewHolder.textview1.setText("现金积分");
                        mViewHolder.textview3.setText("可用积分");
                        // a recycled row may have hidden these for another type
                        mViewHolder.textview3.setVisibility(View.VISIBLE);
                        mViewHolder.textview4.setVisibility(View.VISIBLE);
                        if (mGoodInfo.getPrice() != null && !"".equals(mGoodInfo.getPrice())) {
                            mViewHolder.textview2.setText(mGoodInfo.getPrice());
                        }
                        if (mGoodInfo.getPrice_plus() != null && !"".equals(mGoodInfo.getPrice_plus())) {
                            mViewHolder.textview4.setText(mGoodInfo.getPrice_plus());
                        }
                        break;
                }
            }
            // The listener is replaced on every bind, so a tap opens the product the row currently
            // shows. The user id and token are read when tapped, not when bound.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent();
                    mIntent.setClass(context, WebViewActivity.class);
                    mIntent.putExtra("url", "https://mall.example/Webapp/Good/detail?userid="+SharedPreferencesManager.getInstance().getUserid()+"&token="+SharedPreferencesManager.getInstance().getToken()+"&id="+mGoodInfo.getId());
                    context.startActivity(mIntent);
                }
            });
        }
        return view;
    }

    public void setInfoList(List<GoodInfo> mList) {
        // The list is kept by reference, not copied.
        mGoodInfoList = mList;
        notifyDataSetChanged();
    }

    public void clear() {
        if (mGoodInfoList != null) {
            // Empties the list in place, which also empties the caller's list that was passed to
            // setInfoList.
            mGoodInfoList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter instance.
     */
    class ViewHolder {
        @BindView(R.id.product_imageview)ImageView productImageview;
        @BindView(R.id.name_textview)TextView nameTextview;
        @BindView(R.id.textview1)TextView textview1;
        @BindView(R.id.textview2)TextView textview2;
        @BindView(R.id.textview3)TextView textview3;
        @BindView(R.id.textview4)TextView textview4;
        @BindView(R.id.textview5)TextView textview5;
        @BindView(R.id.textview6)TextView textview6;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
