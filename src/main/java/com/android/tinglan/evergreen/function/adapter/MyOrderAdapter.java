/*
 * Renders a list of orders. Each row shows the shop name, a formatted add time, the order number,
 * an order-status label with a button, and a LinearLayout holding one inflated child view per
 * goods entry. The caller supplies the list through setInfoList and registers an ItemHairListener.
 * The adapter performs no action itself: each click is passed to the listener as an id plus an
 * integer key. Key 1 or 2 comes from the row button, 3 from tapping a goods view, and 4 from a
 * goods view's button. The list is held by reference, so clear and destroy empty the caller's list
 * too.
 */
package com.android.tinglan.evergreen.function.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.management.application.TingLanApplication;
import com.android.tinglan.evergreen.model.MyOrderSonInfo;
import com.android.tinglan.evergreen.model.MyOrderSonSonInfo;
import com.android.tinglan.evergreen.tools.TingLanTools;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MyOrderAdapter extends TTSBaseAdapter{

    private Context context;
    private List<MyOrderSonInfo> mMyOrderSonInfoList;
    /**
     * Receives every click from the rows. It may stay null, in which case the click handlers do
     * nothing.
     */
    private ItemHairListener mHairListener;

    public MyOrderAdapter(Context context){
        this.context = context;
        mMyOrderSonInfoList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // A null list and an empty list both yield 0, so the ListView asks for no rows.
        return mMyOrderSonInfoList!=null&&!mMyOrderSonInfoList.isEmpty()?mMyOrderSonInfoList.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list, otherwise the order at that position.
        return mMyOrderSonInfoList!=null&&!mMyOrderSonInfoList.isEmpty()?mMyOrderSonInfoList.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so the same order gets another id when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // A row is inflated only when there is no recycled view. The ViewHolder is stored as its
        // tag, so a reused row skips the ButterKnife lookups.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_my_order_item,null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        }else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // With no data, the recycled row is returned untouched.
        if(mMyOrderSonInfoList!=null&&mMyOrderSonInfoList.size()>0) {
            MyOrderSonInfo mMyOrderSonInfo = mMyOrderSonInfoList.get(position);
            // A null or empty field leaves its TextView as it was, which on a recycled row is the
            // previous order's text.
            if (mMyOrderSonInfo.getShop_name() != null && !"".equals(mMyOrderSonInfo.getShop_name())) {
                mViewHolder.textview1.setText(mMyOrderSonInfo.getShop_name());
            }
            if (mMyOrderSonInfo.getAddtime() != null && !"".equals(mMyOrderSonInfo.getAddtime())) {
                // addtime must be a whole-number string, because Long.parseLong throws
                // NumberFormatException on anything else. The number is then formatted by
                // TingLanTools.dateToStrLong.
                mViewHolder.textview2.setText(TingLanTools.getInstance().dateToStrLong(Long.parseLong(mMyOrderSonInfo.getAddtime())));
            }
            if (mMyOrderSonInfo.getOrder_sn() != null && !"".equals(mMyOrderSonInfo.getOrder_sn())) {
                mViewHolder.textview3.setText(mMyOrderSonInfo.getOrder_sn());
            }
            if (mMyOrderSonInfo.getStatus() != null && !"".equals(mMyOrderSonInfo.getStatus())) {
                // The status must parse as an int. 1 shows the pay button (key 1); 2 hides the
                // button; 3 shows the confirm-receipt button (key 2); 4 hides both button and
                // label; 5 shows the completed label. Any other value leaves the button and label
                // as the recycled row had them.
                switch (Integer.parseInt(mMyOrderSonInfo.getStatus())){
                    case 1:
                        mViewHolder.button.setVisibility(View.VISIBLE);
                        mViewHolder.button.setText("去支付");
                        mViewHolder.textview4.setText("待付款");
                        mViewHolder.textview4.setVisibility(View.VISIBLE);
                        // The listener is set again on each bind so that it uses this row's
                        // position. It reads the order id from the list when clicked, not when
                        // bound.
                        mViewHolder.button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(mHairListener!=null){
                                    mHairListener.onHair(mMyOrderSonInfoList.get(position).getId(),1,"");
                                }
                            }
                        });
                        break;
                    case 2:
                        // Hiding the button also stops a listener left over from a recycled
                        // status-1 or status-3 row from being reached.
                        mViewHolder.button.setVisibility(View.GONE);
                        mViewHolder.textview4.setText("待发货");
                        mViewHolder.textview4.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        mViewHolder.button.setVisibility(View.VISIBLE);
                        mViewHolder.button.setText("确认收货");
                        mViewHolder.textview4.setText("待收货");
                        mViewHolder.textview4.setVisibility(View.VISIBLE);
                        mViewHolder.button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(mHairListener!=null){
                                    mHairListener.onHair(mMyOrderSonInfoList.get(position).getId(),2,"");
                                }
                            }
                        });
                        break;
                    // For status 4 the row-level button and label are hidden, and each goods view
                    // below shows its own review state instead.
                    case 4:
                        mViewHolder.button.setVisibility(View.GONE);
                        mViewHolder.textview4.setVisibility(View.GONE);
                        break;
                    case 5:
                        mViewHolder.button.setVisibility(View.GONE);
                        mViewHolder.textview4.setVisibility(View.VISIBLE);
                        mViewHolder.textview4.setText("已完成");
                        break;
                    default:

                        break;
                }
            }

            // Clear first, because a recycled row still holds the previous order's goods. When the
            // goods list is empty, the row shows none.
            mViewHolder.linearlayout.removeAllViews();
            // Each goods entry gets a freshly inflated child view appended to the LinearLayout, so
            // the child count equals the goods count. Child views are never reused between binds.
            if (mMyOrderSonInfoList.get(position).getGood() != null && mMyOrderSonInfoList.get(position).getGood().size() > 0) {
                for (int i = 0; i < mMyOrderSonInfoList.get(position).getGood().size(); i++) {
                    View view = View.inflate(context, R.layout.layout_my_order_item_son, null);
                    ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
                    TextView mTextView1 = (TextView) view.findViewById(R.id.textview1);
                    TextView mTextView2 = (TextView) view.findViewById(R.id.textview2);
                    TextView mTextView3 = (TextView) view.findViewById(R.id.textview3);
                    TextView mTextView4 = (TextView) view.findViewById(R.id.textview4);
                    TextView mTextView5 = (TextView) view.findViewById(R.id.textview5);
                    TextView mTextView6 = (TextView) view.findViewById(R.id.textview6);
                    TextView mTextView7 = (TextView) view.findViewById(R.id.textview7);
                    TextView mTextView8 = (TextView) view.findViewById(R.id.textview8);
                    TextView mTypeTextView1 = (TextView) view.findViewById(R.id.type_textview1);
                    TextView mTypeTextView2 = (TextView) view.findViewById(R.id.type_textview2);
                    TextView mStatusTextview = (TextView) view.findViewById(R.id.status);
                    TextView mTypeTextView = (TextView) view.findViewById(R.id.textview_type);
                    TextView mNumTextView = (TextView) view.findViewById(R.id.num_textview);
                    Button mButton = (Button) view.findViewById(R.id.button);
                    mViewHolder.linearlayout.addView(view);
                    // Tapping any goods view reports key 3 with the order's id, not the goods id.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mHairListener!=null){
                                mHairListener.onHair(mMyOrderSonInfoList.get(position).getId(),3,"");
                            }
                        }
                    });
                    // final so the button listener below can capture this goods entry.
                    final MyOrderSonSonInfo mMyOrderSonSonInfo = mMyOrderSonInfoList.get(position).getGood().get(i);
                    // thumb is a relative path appended to the shop host and loaded by Glide with
                    // the shared TingLanApplication.options. An empty thumb clears the image.
                    if (mMyOrderSonSonInfo.getThumb() != null && !"".equals(mMyOrderSonSonInfo.getThumb())) {
                        Glide.with(context).load("http://shop.example/" + mMyOrderSonSonInfo.getThumb()).apply(TingLanApplication.options).into(imageView);
                    } else {
                        imageView.setImageBitmap(null);
                    }
                    if (mMyOrderSonSonInfo.getGood_name() != null && !"".equals(mMyOrderSonSonInfo.getGood_name())) {
                        mTextView1.setText(mMyOrderSonSonInfo.getGood_name());
                    }

                    if (mMyOrderSonSonInfo.getType() != null && !"".equals(mMyOrderSonSonInfo.getType())) {
                        // The goods type must parse as an int. Types 1 to 4 differ only in their
                        // label text and show a single unit price, hiding the second price views
                        // (type_textview2, textview3, textview7, textview8). Type 5 shows a cash
                        // price plus a second price. Any other type sets no labels.
                        switch (Integer.parseInt(mMyOrderSonSonInfo.getType())) {
                            case 1:
                                mTypeTextView.setText("可用积分");
                                mTypeTextView1.setText("可用积分");
                                mTextView5.setText("合计：可用积分");
                                mTextView7.setVisibility(View.INVISIBLE);
                                mTextView8.setVisibility(View.INVISIBLE);
                                if (mMyOrderSonSonInfo.getAmount() != null && !"".equals(mMyOrderSonSonInfo.getAmount())) {
                                    // The unit price is amount divided by num; for example, amount
                                    // "30" with num "3" shows "10.0". num is parsed here too, so
                                    // it must hold a number whenever amount does.
                                    mTextView2.setText(String.valueOf(Float.parseFloat(mMyOrderSonSonInfo.getAmount()) / Float.parseFloat(mMyOrderSonSonInfo.getNum())));
                                }
                                mTypeTextView2.setVisibility(View.INVISIBLE);
                                mTextView3.setVisibility(View.INVISIBLE);
                                break;
                            case 2:
                                mTypeTextView.setText("可转积分");
                                mTypeTextView1.setText("可转积分");
                                mTextView5.setText("合计：可转积分");
                                mTextView7.setVisibility(View.INVISIBLE);
                                mTextView8.setVisibility(View.INVISIBLE);
                                if (mMyOrderSonSonInfo.getAmount() != null && !"".equals(mMyOrderSonSonInfo.getAmount())) {
                                    mTextView2.setText(String.valueOf(Float.parseFloat(mMyOrderSonSonInfo.getAmount()) / Float.parseFloat(mMyOrderSonSonInfo.getNum())));
                                }
                                mTypeTextView2.setVisibility(View.INVISIBLE);
                                mTextView3.setVisibility(View.INVISIBLE);
                                break;
                            case 3:
                                mTypeTextView.setText("旅游积分");
                                mTypeTextView1.setText("旅游积分");
                                mTextView5.setText("合计：旅游积分");
                                mTextView7.setVisibility(View.INVISIBLE);
                                mTextView8.setVisibility(View.INVISIBLE);
                                if (mMyOrderSonSonInfo.getAmount() != null && !"".equals(mMyOrderSonSonInfo.getAmount())) {
                                    mTextView2.setText(String.valueOf(Float.parseFloat(mMyOrderSonSonInfo.getAmount()) / Float.parseFloat(mMyOrderSonSonInfo.getNum())));
                                }
                                mTypeTextView2.setVisibility(View.INVISIBLE);
                                mTextView3.setVisibility(View.INVISIBLE);
                                break;
                            case 4:
                                mTypeTextView.setText("消费积分");
                                mTypeTextView1.setText("消费积分");
                                mTextView5.setText("合计：消费积分");
                                mTextView7.setVisibility(View.INVISIBLE);
                                mTextView8.setVisibility(View.INVISIBLE);
                                if (mMyOrderSonSonInfo.getAmount() != null && !"".equals(mMyOrderSonSonInfo.getAmount())) {
                                    mTextView2.setText(String.valueOf(Float.parseFloat(mMyOrderSonSonInfo.getAmount()) / Float.parseFloat(mMyOrderSonSonInfo.getNum())));
                                }
                                mTypeTextView2.setVisibility(View.INVISIBLE);
                                mTextView3.setVisibility(View.INVISIBLE);
                                break;
                            case 5:
                                // Only type 5 makes the second price views visible, and it fills
                                // textview3 with the per-unit amount_plus.
                                mTypeTextView.setText("现金+可用");
                                mTypeTextView1.setText("现金积分");
                                mTypeTextView2.setText("可用积分");
                                mTypeTextView2.setVisibility(View.VISIBLE);
                                mTextView3.setVisibility(View.VISIBLE);
                                mTextView5.setText("合计：现金积分");
                                mTextView7.setVisibility(View.VISIBLE);
                                mTextView8.setVisibility(View.VISIBLE);
                                if (mMyOrderSonSonInfo.getAmount() != null && !"".equals(mMyOrderSonSonInfo.getAmount())) {
                                    mTextView2.setText(String.valueOf(Float.parseFloat(mMyOrderSonSonInfo.getAmount()) / Float.parseFloat(mMyOrderSonSonInfo.getNum())));
                                }
                                if (mMyOrderSonSonInfo.getAmount_plus() != null && !"".equals(mMyOrderSonSonInfo.getAmount_plus())) {
                                    // The second unit price is amount_plus over num in the same
                                    // way; for example, "50" over "2" gives "25.0".
                                    mTextView3.setText(String.valueOf(Float.parseFloat(mMyOrderSonSonInfo.getAmount_plus()) / Float.parseFloat(mMyOrderSonSonInfo.getNum())));
                                }
                                break;
                            default:

                                break;
                        }
                    }

                    if (mMyOrderSonSonInfo.getSize() != null && !"".equals(mMyOrderSonSonInfo.getSize())) {
                        mTextView4.setText(mMyOrderSonSonInfo.getSize());
                    }
                    if (mMyOrderSonSonInfo.getAmount() != null && !"".equals(mMyOrderSonSonInfo.getAmount())) {
                        // The total is re-rendered through Float, so "30" shows as "30.0".
                        mTextView6.setText(String.valueOf(Float.parseFloat(mMyOrderSonSonInfo.getAmount())));
                    }
                    if(mMyOrderSonSonInfo.getAmount_plus()!=null&&!"".equals(mMyOrderSonSonInfo.getAmount_plus())){
                        // The plus total is set for every type but is only visible for type 5.
                        mTextView8.setText(String.valueOf(Float.parseFloat(mMyOrderSonSonInfo.getAmount_plus())));
                    }
                    if (mMyOrderSonSonInfo.getNum() != null && !"".equals(mMyOrderSonSonInfo.getNum())) {
                        // The quantity shows with an x prefix, so "3" appears as "x3".
                        mNumTextView.setText("x" + mMyOrderSonSonInfo.getNum());
                    }
                    // The goods button reports key 4 with the goods id and its thumb path, which
                    // the row and goods-view clicks do not send.
                    mButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mHairListener!=null){
                                mHairListener.onHair(mMyOrderSonSonInfo.getId(),4,mMyOrderSonSonInfo.getThumb());
                            }
                        }
                    });
                    //订单状态为4时显示评价状态，商品状态为0时可去评价
                    if (mMyOrderSonSonInfo.getStatus() != null && !"".equals(mMyOrderSonSonInfo.getStatus())) {
                        // If either the goods status or the order status is null or empty, the
                        // button and status text keep whatever the inflated layout gives them.
                        if (mMyOrderSonInfo.getStatus() != null && !"".equals(mMyOrderSonInfo.getStatus())) {
                            if ("4".equals(mMyOrderSonInfo.getStatus())) {
                                // Goods status "0" shows the review button and the pending label;
                                // any other goods status shows the reviewed label and hides the
                                // button.
                                if ("0".equals(mMyOrderSonSonInfo.getStatus())) {
                                    mButton.setVisibility(View.VISIBLE);
                                    mButton.setText("去评价");
                                    mStatusTextview.setVisibility(View.VISIBLE);
                                    mStatusTextview.setText("待评价");
                                } else {
                                    mStatusTextview.setVisibility(View.VISIBLE);
                                    mStatusTextview.setText("已评价");
                                    mButton.setVisibility(View.GONE);
                                }
                            } else {
                                // Under any order status other than "4", both the goods button and
                                // the status label are hidden.
                                mStatusTextview.setVisibility(View.GONE);
                                mButton.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to it appear on the next refresh.
     */
    public void setInfoList(List<MyOrderSonInfo> mList){
        mMyOrderSonInfoList = mList;
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place and refreshes. After setInfoList(null) it only refreshes, and
     * getCount reports 0.
     */
    public void clear(){
        if(mMyOrderSonInfoList!=null){
            mMyOrderSonInfoList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Passing null turns every click in the rows into a no-op.
     */
    public void setItemHairListener(ItemHairListener itemHairListener){
        mHairListener = itemHairListener;
    }

    /**
     * Empties the list like clear but sends no notifyDataSetChanged, so an attached ListView is
     * not told that the row count dropped.
     */
    public void destroy() {
        if(mMyOrderSonInfoList!=null){
            mMyOrderSonInfoList.clear();
        }
    }

    /**
     * mID is the order id for keys 1 to 3 and the goods id for key 4; thumb is empty except for
     * key 4.
     */
    public interface ItemHairListener {
        void onHair(String mID,int key,String thumb);
    }

    /**
     * Holds only the row's fixed views. The goods views are not kept here because their number
     * varies from order to order.
     */
    class ViewHolder {

        @BindView(R.id.textview1)
        TextView textview1;
        @BindView(R.id.textview2)
        TextView textview2;
        @BindView(R.id.textview3)
        TextView textview3;
        @BindView(R.id.textview4)
        TextView textview4;
        @BindView(R.id.linearlayout)
        LinearLayout linearlayout;
        @BindView(R.id.button)
        Button button;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
