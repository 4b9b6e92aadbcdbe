/*
 * Lays out a flat list of GoodInfo products two per row, so row p shows products 2p and 2p+1.
 * getView fills each half with a Glide-loaded thumbnail, the name, stock and sold counts, and a
 * points label and price chosen by the product's numeric type. It then sets a click listener that
 * opens WebViewActivity on that product's detail page. setInfoList replaces the list and triggers
 * a redraw, after which getCount recomputes the row count from the list size. When the list size
 * is odd, the last row hides its right half.
 */
package com.android.tinglan.evergreen.function.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class HomePageProductAdapter extends TTSBaseAdapter {

    /**
     * Context used to inflate rows, start Glide loads and launch WebViewActivity on a click.
     */
    private Context context;
    /**
     * Flat product list; each row covers two consecutive entries.
     */
    private List<GoodInfo> mGoodInfoList;
    /**
     * Holds the row count from the latest getCount call; only getCount reads or writes it.
     */
    private int sumCount;

    public HomePageProductAdapter(Context context) {
        this.context = context;
        mGoodInfoList = new ArrayList<>();
    }

    /**
     * Rounds half the product count up: 4 products give 2 rows, 5 give 3, and 0 give 0.
     */
    @Override
    public int getCount() {
        int count = mGoodInfoList.size();
        if (count % 2 == 0) {
            sumCount = count / 2;
        } else {
            // For an odd count such as 5, 5 / 2.0 is 2.5, floor gives 2.0, and adding 1 gives 3,
            // the same as (count + 1) / 2.
            sumCount = (int) (Math.floor((count / 2.0)) + 1);
        }
        return sumCount;
    }

    /**
     * Indexes the flat product list by position directly and returns null when the list is empty.
     */
    @Override
    public Object getItem(int position) {
        return (mGoodInfoList != null && !mGoodInfoList.isEmpty()) ? mGoodInfoList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Fills row position with the product at index position * 2 and, when present, the one at
     * position * 2 + 1.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // With no recycled view, a new row is inflated and its holder stored in the tag. A
        // recycled row reuses the holder from its tag, so each field below must be reset or
        // overwritten for the new products.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_home_page_product_item, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        if (mGoodInfoList != null && mGoodInfoList.size() > 0) {
            // Left product of the row, so row 2 takes index 4; it is final so the click listener
            // below can capture it.
            final GoodInfo mGoodInfo = mGoodInfoList.get(position * 2);
            // The thumb value is appended to a fixed host prefix, and the load uses the shared
            // request options held in TingLanApplication.
            if (mGoodInfo.getThumb() != null && !"".equals(mGoodInfo.getThumb())) {
                Glide.with(context)
                        .load("http://shop.example/" + mGoodInfo.getThumb())
                        .apply(TingLanApplication.options)
                        .into(mViewHolder.productImageview);
            } else {
                // Clearing cancels any load still pending for this recycled image view and drops
                // its old picture, so a product without a thumbnail does not show the previous
                // one.
                Glide.with(context).clear(mViewHolder.productImageview);
            }
            if (mGoodInfo.getName() != null && !"".equals(mGoodInfo.getName())) {
                mViewHolder.nameTextview.setText(mGoodInfo.getName());
            } else {
                mViewHolder.nameTextview.setText("");
            }
            // Stock and sold counts get a short text prefix; a null or empty value blanks the text
            // view.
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
            if (mGoodInfo.getType() != null && !"".equals(mGoodInfo.getType())) {
                // A type string that is not a number makes parseInt throw. Values outside 1 to 5
                // fall to default and change none of the four points views.
                switch (Integer.parseInt(mGoodInfo.getType())) {
                    case 1:
                        mViewHolder.textview1.setText("可用积分");
                        if (mGoodInfo.getPrice() != null && !"".equals(mGoodInfo.getPrice())) {
                            mViewHolder.textview2.setText(mGoodInfo.getPrice());
                        }
                        // INVISIBLE keeps the layout space of the second points pair. Hiding it is
                        // needed because a recycled row may still show it from a type 5 product.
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
                    // Type 5 is the only case that shows a second points pair, with its label set
                    // here and its value taken from getPrice_plus.
                    case 5:
                        mViewHolder.textview1.setText("现金积分");
                        mViewHolder.textview3.setText("可用积分");
                        mViewHolder.textview3.setVisibility(View.VISIBLE);
                        mViewHolder.textview4.setVisibility(View.VISIBLE);
                        if (mGoodInfo.getPrice() != null && !"".equals(mGoodInfo.getPrice())) {
                            mViewHolder.textview2.setText(mGoodInfo.getPrice());
                        }
                        if (mGoodInfo.getPrice_plus() != null && !"".equals(mGoodInfo.getPrice_plus())) {
                            mViewHolder.textview4.setText(mGoodInfo.getPrice_plus());
                        }
                        break;
                    default:
                        break;
                }
            }
            // Each bind replaces the earlier listener, so a recycled row opens the product it now
            // shows.
            mViewHolder.linearlayout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent();
                    mIntent.setClass(context, WebViewActivity.class);
                    // User id and token are read from SharedPreferencesManager when the row is
                    // tapped, so the detail page gets the values current at that moment rather
                    // than at bind time.
                    mIntent.putExtra("url", "https://shop.example/Webapp/Good/detail?userid=" + SharedPreferencesManager.getInstance().getUserid() + "&token=" +
                            SharedPreferencesManager.getInstance().getToken() + "&id=" + mGoodInfo.getId());
                    context.startActivity(mIntent);
                }
            });
            // With 5 products, row 2 has its left product at index 4, and 2 * 2 + 1 equals 5, the
            // list size. So the right half is hidden but keeps its space.
            if(position*2+1 == mGoodInfoList.size()){
                mViewHolder.linearlayout2.setVisibility(View.INVISIBLE);
            } else {
                // Set to VISIBLE explicitly because a recycled row may have been the hidden last
                // row of an odd-length list.
                mViewHolder.linearlayout2.setVisibility(View.VISIBLE);
                // The right half repeats the left half's steps on the second set of views.
                final GoodInfo mGoodInfo2 = mGoodInfoList.get(position * 2 + 1);
                if (mGoodInfo2.getThumb() != null && !"".equals(mGoodInfo2.getThumb())) {
                    Glide.with(context)
                            .load("http://shop.example/" + mGoodInfo2.getThumb())
                            .apply(TingLanApplication.options)
                            .into(mViewHolder.productImageview22);
                } else {
                    Glide.with(context).clear(mViewHolder.productImageview22);
                }
                if (mGoodInfo2.getName() != null && !"".equals(mGoodInfo2.getName())) {
                    mViewHolder.nameTextview22.setText(mGoodInfo2.getName());
                } else {
                    mViewHolder.nameTextview22.setText("");
                }
                if (mGoodInfo2.getStock() != null && !"".equals(mGoodInfo2.getStock())) {
                    mViewHolder.textview522.setText("库存" + mGoodInfo2.getStock());
                } else {
                    mViewHolder.textview522.setText("");
                }
                if (mGoodInfo2.getsales() != null && !"".equals(mGoodInfo2.getsales())) {
                    mViewHolder.textview622.setText("已售" + mGoodInfo2.getsales());
                } else {
                    mViewHolder.textview622.setText("");
                }
                if (mGoodInfo2.getType() != null && !"".equals(mGoodInfo2.getType())) {
                    switch (Integer.parseInt(mGoodInfo2.getType())) {
                        case 1:
                            mViewHolder.textview122.setText("可用积分");
                            if (mGoodInfo2.getPrice() != null && !"".equals(mGoodInfo2.getPrice())) {
                                mViewHolder.textview222.setText(mGoodInfo2.getPrice());
                            }
                            mViewHolder.textview322.setVisibility(View.INVISIBLE);
                            mViewHolder.textview422.setVisibility(View.INVISIBLE);
                            break;
                        case 2:
                            mViewHolder.textview122.setText("可转积分");
                            if (mGoodInfo2.getPrice() != null && !"".equals(mGoodInfo2.getPrice())) {
                                mViewHolder.textview222.setText(mGoodInfo2.getPrice());
                            }
                            mViewHolder.textview322.setVisibility(View.INVISIBLE);
                            mViewHolder.textview422.setVisibility(View.INVISIBLE);
                            break;
                        case 3:
                            mViewHolder.textview122.setText("旅游积分");
                            if (mGoodInfo2.getPrice() != null && !"".equals(mGoodInfo2.getPrice())) {
                                mViewHolder.textview222.setText(mGoodInfo2.getPrice());
                            }
                            mViewHolder.textview322.setVisibility(View.INVISIBLE);
                            mViewHolder.textview422.setVisibility(View.INVISIBLE);
                            break;
                        case 4:
                            mViewHolder.textview122.setText("消费积分");
                            if (mGoodInfo2.getPrice() != null && !"".equals(mGoodInfo2.getPrice())) {
                                mViewHolder.textview222.setText(mGoodInfo2.getPrice());
                            }
                            mViewHolder.textview322.setVisibility(View.INVISIBLE);
                            mViewHolder.textview422.setVisibility(View.INVISIBLE);
                            break;
                        case 5:
                            mViewHolder.textview122.setText("现金积分");
                            mViewHolder.textview322.setText("可用积分");
                            mViewHolder.textview322.setVisibility(View.VISIBLE);
                            mViewHolder.textview422.setVisibility(View.VISIBLE);
                            if (mGoodInfo2.getPrice() != null && !"".equals(mGoodInfo2.getPrice())) {
                                mViewHolder.textview222.setText(mGoodInfo2.getPrice());
                            }
                            if (mGoodInfo2.getPrice_plus() != null && !"".equals(mGoodInfo2.getPrice_plus())) {
                                mViewHolder.textview422.setText(mGoodInfo2.getPrice_plus());
                            }
                            break;
                        default:
                            break;
                    }
                }
                // Captures mGoodInfo2, so tapping this half opens the right product's detail page.
                mViewHolder.linearlayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent();
                        mIntent.setClass(context, WebViewActivity.class);
                        mIntent.putExtra("url", "https://shop.example/Webapp/Good/detail?userid=" + SharedPreferencesManager.getInstance().getUserid() + "&token=" +
                                SharedPreferencesManager.getInstance().getToken() + "&id=" + mGoodInfo2.getId());
                        context.startActivity(mIntent);
                    }
                });
            }
        }
        return convertView;
    }

    /**
     * Keeps the caller's list itself; notifyDataSetChanged makes the list view call getCount again
     * and rebind its visible rows.
     */
    public void setInfoList(List<GoodInfo> mList) {
        this.mGoodInfoList = mList;
        notifyDataSetChanged();
    }

    /**
     * Empties the current list in place, which also empties a list the caller passed to
     * setInfoList, then redraws with zero rows.
     */
    public void clear() {
        if (mGoodInfoList != null) {
            mGoodInfoList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Static holder, so it holds no reference to the adapter; ButterKnife.bind fills its fields
     * from the row view through its ViewBinding class.
     */
    static
    class ViewHolder {

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /***********************第一个商品***************************/
        /*商品图片*/
        @BindView(R.id.product_imageview)
        ImageView productImageview;
        /*商品名称*/
        @BindView(R.id.name_textview)
        TextView nameTextview;
        /*积分类型*/
        @BindView(R.id.textview1)
        TextView textview1;
        /*积分值*/
        @BindView(R.id.textview2)
        TextView textview2;
        /*可用积分*/
        @BindView(R.id.textview3)
        TextView textview3;
        /*可用积分值*/
        @BindView(R.id.textview4)
        TextView textview4;
        /*库存*/
        @BindView(R.id.textview5)
        TextView textview5;
        /*已售*/
        @BindView(R.id.textview6)
        TextView textview6;
        /*跳转商品详情*/
        @BindView(R.id.linearlayout1)
        LinearLayout linearlayout1;

        /***********************第二个商品***************************/
        /*商品图片*/
        @BindView(R.id.product_imageview22)
        ImageView productImageview22;
        /*商品名称*/
        @BindView(R.id.name_textview22)
        TextView nameTextview22;
        /*积分类型*/
        @BindView(R.id.textview122)
        TextView textview122;
        /*积分值*/
        @BindView(R.id.textview222)
        TextView textview222;
        /*可用积分*/
        @BindView(R.id.textview322)
        TextView textview322;
        /*可用积分值*/
        @BindView(R.id.textview422)
        TextView textview422;
        /*库存*/
        @BindView(R.id.textview522)
        TextView textview522;
        /*已售*/
        @BindView(R.id.textview622)
        TextView textview622;
        /*跳转商品详情*/
        @BindView(R.id.linearlayout2)
        LinearLayout linearlayout2;
    }

}
