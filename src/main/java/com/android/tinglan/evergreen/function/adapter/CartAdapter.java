/*
 * Supplies cart rows to a list: one row per shop, showing its name above a vertical strip of goods
 * rows that is built anew on every bind. The caller hands in the shop list through setInfoList,
 * and getCount, getItem and getView all read from that list. Each goods row shows image, name,
 * size, quantity and per-unit amounts chosen by the good's type. Its +/- buttons and check box
 * report back through the ItemHairListener given to setItemHairListener. Ticked goods are tracked
 * by id in mCheckedIdList, which survives rebinds and is emptied only by setInfoList.
 */
package com.android.tinglan.evergreen.function.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.function.activity.ProductDetailActivity;
import com.android.tinglan.evergreen.management.application.TingLanApplication;
import com.android.tinglan.evergreen.model.CartSonInfo;
import com.android.tinglan.evergreen.model.CartSonSonInfo;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表adapter
 */
public class CartAdapter extends TTSBaseAdapter {
    /**
     * Used to inflate rows, to load images with Glide and to start the product detail screen from
     * a goods row tap.
     */
    private Context context;
    /**
     * Shop rows to show. It starts empty and is replaced by setInfoList, and the null checks in
     * the readers let a null list show as zero rows.
     */
    private List<CartSonInfo> mCartSonInfoList;
    /**
     * Ids of the goods whose check box is ticked, so a row bound again shows the same ticks.
     */
    private List<String> mCheckedIdList = new ArrayList<>();

    public CartAdapter(Context context) {
        this.context = context;
        mCartSonInfoList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // A null list and an empty list both count as no rows.
        return mCartSonInfoList != null && !mCartSonInfoList.isEmpty() ? mCartSonInfoList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when there are no shops, but a position past the end still throws from
        // List.get.
        return mCartSonInfoList != null && !mCartSonInfoList.isEmpty() ? mCartSonInfoList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;

        // A recycled row keeps its ViewHolder in the view tag, so the views are looked up only
        // when a row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_cart_item, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // Mirrors the guard in getCount. With rows present, position is taken to be in range.
        if (mCartSonInfoList != null && mCartSonInfoList.size() > 0) {
            CartSonInfo mCartSonInfo = mCartSonInfoList.get(position);

            // A null or empty shop name is shown as blank, so a recycled row never keeps the
            // previous shop's name.
            if (mCartSonInfo.getShop_name() != null && !"".equals(mCartSonInfo.getShop_name())) {
                mViewHolder.textview1.setText(mCartSonInfo.getShop_name());
            } else {
                mViewHolder.textview1.setText("");
            }

            // Recycled row views still hold the previous shop's goods. Removing them first
            // keeps rows from piling up across rebinds, and a shop without goods shows none.
            mViewHolder.linearlayout.removeAllViews();
            if (mCartSonInfoList.get(position).getGood() != null && mCartSonInfoList.get(position).getGood().size() > 0) {
                for (int i = 0; i < mCartSonInfoList.get(position).getGood().size(); i++) {
                    // Goods rows are inflated fresh on every bind rather than recycled, so each
                    // listener below is attached to a new view.
                    View view = View.inflate(context, R.layout.layout_cart_item_son, null);
                    RelativeLayout mRelativeLayout = view.findViewById(R.id.right_view);
                    ImageView imageView = view.findViewById(R.id.imageview);
                    TextView mTextView1 = view.findViewById(R.id.textview1);
                    TextView mTextView2 = view.findViewById(R.id.textview2);
                    TextView mTextView3 = view.findViewById(R.id.textview3);
                    TextView mTextView4 = view.findViewById(R.id.textview4);
                    TextView mJianTextView = view.findViewById(R.id.jian_view);
                    // Each row keeps its own quantity view for its +/- buttons
                    final TextView mShuLiangTextView = view.findViewById(R.id.shuliang);
                    TextView mJiaTextView = view.findViewById(R.id.jia_view);
                    TextView mTypeTextView1 = view.findViewById(R.id.type_textview1);
                    TextView mTypeTextView2 = view.findViewById(R.id.type_textview2);
                    TextView mTypeTextView = view.findViewById(R.id.textview_type);
                    CheckBox mCheckBox = view.findViewById(R.id.checkbox);
                    // Appended in list order, so goods appear top to bottom in the same order as
                    // getGood().
                    mViewHolder.linearlayout.addView(view);

                    // Final so the click and check listeners below capture this good rather than
                    // reading the loop index later.
                    final CartSonSonInfo mCartSonSonInfo = mCartSonInfoList.get(position).getGood().get(i);

                    // Tapping the right-hand part of a goods row opens its detail screen, passing
                    // goodid (not the cart entry id) as the "id" extra.
                    mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent mIntent = new Intent();
                            mIntent.setClass(context, ProductDetailActivity.class);
                            mIntent.putExtra("id", mCartSonSonInfo.getGoodid());
                            context.startActivity(mIntent);
                        }
                    });

                    // Thumb is a relative path appended to a fixed image host, and the options are
                    // the application's shared Glide request options. With no thumb, the image is
                    // cleared.
                    if (mCartSonSonInfo.getThumb() != null && !"".equals(mCartSonSonInfo.getThumb())) {
                        Glide.with(context).load("http://images.example/" + mCartSonSonInfo.getThumb())
                                .apply(TingLanApplication.options)
                                .into(imageView);
                    } else {
                        imageView.setImageBitmap(null);
                    }

                    // Name, size and quantity are set only when present; otherwise the text from
                    // the layout stays.
                    if (mCartSonSonInfo.getGood_name() != null && !"".equals(mCartSonSonInfo.getGood_name())) {
                        mTextView1.setText(mCartSonSonInfo.getGood_name());
                    }

                    // Type picks the label text and how many amounts are shown. parseInt throws on
                    // a non-numeric type, and a numeric type outside 1 to 5 leaves the layout's
                    // labels and values untouched.
                    if (mCartSonSonInfo.getType() != null && !"".equals(mCartSonSonInfo.getType())) {
                        switch (Integer.parseInt(mCartSonSonInfo.getType())) {
                            case 1:
                                mTypeTextView.setText("可用积分");
                                mTypeTextView1.setText("可用积分");
                                if (mCartSonSonInfo.getAmount() != null
                                        && !"".equals(mCartSonSonInfo.getAmount())) {
                                    // The shown value is per unit: total amount divided by
                                    // quantity. For example, amount "30" and num "3" give 10.0,
                                    // which String.valueOf of a float prints as "10.0".
                                    mTextView2.setText(String.valueOf(Float.parseFloat(mCartSonSonInfo.getAmount()) / Float.parseFloat(mCartSonSonInfo.getNum())));
                                }
                                // Types 1 to 4 carry a single amount, so the second label and
                                // value are hidden with INVISIBLE, which still keeps their space
                                // in the layout.
                                mTypeTextView2.setVisibility(View.INVISIBLE);
                                mTextView3.setVisibility(View.INVISIBLE);
                                break;
                            case 2:
                                mTypeTextView.setText("可转积分");
                                mTypeTextView1.setText("可转积分");
                                if (mCartSonSonInfo.getAmount() != null
                                        && !"".equals(mCartSonSonInfo.getAmount())) {
                                    mTextView2.setText(String.valueOf(Float.parseFloat(mCartSonSonInfo.getAmount()) / Float.parseFloat(mCartSonSonInfo.getNum())));
                                }
                                mTypeTextView2.setVisibility(View.INVISIBLE);
                                mTextView3.setVisibility(View.INVISIBLE);
                                break;
                            case 3:
                                mTypeTextView.setText("旅游积分");
                                mTypeTextView1.setText("旅游积分");
                                if (mCartSonSonInfo.getAmount() != null
                                        && !"".equals(mCartSonSonInfo.getAmount())) {
                                    mTextView2.setText(String.valueOf(Float.parseFloat(mCartSonSonInfo.getAmount()) / Float.parseFloat(mCartSonSonInfo.getNum())));
                                }
                                mTypeTextView2.setVisibility(View.INVISIBLE);
                                mTextView3.setVisibility(View.INVISIBLE);
                                break;
                            case 4:
                                mTypeTextView.setText("消费积分");
                                mTypeTextView1.setText("消费积分");
                                if (mCartSonSonInfo.getAmount() != null
                                        && !"".equals(mCartSonSonInfo.getAmount())) {
                                    mTextView2.setText(String.valueOf(Float.parseFloat(mCartSonSonInfo.getAmount()) / Float.parseFloat(mCartSonSonInfo.getNum())));
                                }
                                mTypeTextView2.setVisibility(View.INVISIBLE);
                                mTextView3.setVisibility(View.INVISIBLE);
                                break;
                            // Type 5 is the only one with two amounts: textview2 shows amount per
                            // unit and textview3 shows amount_plus per unit. For example, amount
                            // "20", amount_plus "6" and num "2" give "10.0" and "3.0".
                            case 5:
                                mTypeTextView.setText("现金+可用");
                                mTypeTextView1.setText("现金积分");
                                mTypeTextView2.setText("可用积分");
                                mTypeTextView2.setVisibility(View.VISIBLE);
                                mTextView3.setVisibility(View.VISIBLE);
                                if (mCartSonSonInfo.getAmount() != null
                                        && !"".equals(mCartSonSonInfo.getAmount())) {
                                    mTextView2.setText(String.valueOf(Float.parseFloat(mCartSonSonInfo.getAmount()) / Float.parseFloat(mCartSonSonInfo.getNum())));
                                }
                                if (mCartSonSonInfo.getAmount_plus() != null
                                        && !"".equals(mCartSonSonInfo.getAmount_plus())) {
                                    mTextView3.setText(String.valueOf(Float.parseFloat(mCartSonSonInfo.getAmount_plus()) / Float.parseFloat(mCartSonSonInfo.getNum())));
                                }
                                break;
                        }
                    }

                    if (mCartSonSonInfo.getSize() != null && !"".equals(mCartSonSonInfo.getSize())) {
                        mTextView4.setText(mCartSonSonInfo.getSize());
                    }

                    if (mCartSonSonInfo.getNum() != null && !"".equals(mCartSonSonInfo.getNum())) {
                        mShuLiangTextView.setText(mCartSonSonInfo.getNum());
                    }

                    mJianTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The quantity is read back from the on-screen text, so repeated taps
                            // build on each other. The model's num is left unchanged, and a later
                            // rebind shows the model's value again.
                            int num = Integer.parseInt(mShuLiangTextView.getText().toString());
                            // Stops at 1: a tap at 1 does nothing and the listener is not told.
                            if (num > 1) {
                                num--;
                                mShuLiangTextView.setText(String.valueOf(num));

                                if (mHairListener != null) {
                                    // opt 2 tells the listener one unit was taken away. It sends
                                    // the cart entry id, not goodid.
                                    mHairListener.updateCart(mCartSonSonInfo.getId(), 2);
                                }
                            }
                        }
                    });

                    mJiaTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int num = Integer.parseInt(mShuLiangTextView.getText().toString());
                            // There is no upper bound; each tap adds one and reports opt 1 with
                            // the cart entry id.
                            num++;
                            mShuLiangTextView.setText(String.valueOf(num));

                            if (mHairListener != null) {
                                mHairListener.updateCart(mCartSonSonInfo.getId(), 1);
                            }
                        }
                    });

                    // A rebound row (scrolled back into view) keeps the ticks the user gave it.
                    mCheckBox.setChecked(mCheckedIdList.contains(mCartSonSonInfo.getId()));
                    // The tick is restored above before this listener is attached, so a rebind
                    // neither re-adds the id nor calls checkedCart.
                    mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                // The listener fires only on a real change of state, so each tick
                                // adds the id once.
                                mCheckedIdList.add(mCartSonSonInfo.getId());
                            } else {
                                // getId is a String, so this calls remove(Object) and takes out
                                // the first matching id rather than removing by index.
                                mCheckedIdList.remove(mCartSonSonInfo.getId());
                            }
                            if (mHairListener != null) {
                                // Passes the good's total amount and amount_plus, not the per-unit
                                // values shown in the row. A missing amount_plus (types 1 to 4
                                // have none) counts as 0.
                                mHairListener.checkedCart(isChecked, mCartSonSonInfo.getId(), Float.parseFloat(mCartSonSonInfo.getAmount()),
                                        mCartSonSonInfo.getAmount_plus() != null && !"".equals(mCartSonSonInfo.getAmount_plus()) ? Float.parseFloat(mCartSonSonInfo.getAmount_plus()) : 0);
                            }
                        }
                    });
                }

            }
        }

        return convertView;
    }

    public void setInfoList(List<CartSonInfo> mList) {
        // Keeps the caller's list itself, not a copy. clear and destroy later empty that same list
        // in place. A new list starts with no ticks, as the caller's selection does on a reload.
        mCartSonInfoList = mList;
        mCheckedIdList.clear();
        notifyDataSetChanged();
    }

    /**
     * Holds the shop name view and the container for the goods rows. ButterKnife.bind fills both
     * through CartAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder {
        @BindView(R.id.textview1)
        TextView textview1;
        @BindView(R.id.linearlayout)
        LinearLayout linearlayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Empties the shown list in place, which is the caller's own list if setInfoList supplied it,
     * then redraws. Ticks in mCheckedIdList are kept.
     */
    public void clear() {
        if (mCartSonInfoList != null) {
            mCartSonInfoList.clear();
        }

        notifyDataSetChanged();
    }

    /**
     * Optional. Every callback site checks it for null, so rows still work without a listener but
     * report nothing.
     */
    private ItemHairListener mHairListener;

    public void setItemHairListener(ItemHairListener itemHairListener) {
        mHairListener = itemHairListener;
    }

    /**
     * Empties the list the same way clear does but without notifyDataSetChanged, so the screen is
     * not redrawn. Ticks are kept here too.
     */
    public void destroy() {
        if (mCartSonInfoList != null) {
            mCartSonInfoList.clear();
        }
    }

    /**
     * Callbacks from goods rows. updateCart gets the cart entry id with opt 1 for one more or 2
     * for one fewer. checkedCart gets the new tick state with the entry's total amount and
     * amount_plus, which is 0 when absent.
     */
    public interface ItemHairListener {
        void updateCart(String id, int opt);

        void checkedCart(boolean ischecked, String id, float amount, float plus_amount);
    }
}
