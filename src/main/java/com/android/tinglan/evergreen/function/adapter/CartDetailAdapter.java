/*
 * Lists the shops of a cart for an AdapterView, one row per shop with its name, a tap-to-dial
 * phone label and a column of goods sub-rows. setInfoList hands in the shop list together with an
 * array of goods ids, and only goods whose id appears in that array are added to a shop's row.
 * Each row view is reused through the ViewHolder kept in its tag, while every goods sub-row is
 * inflated fresh on each bind, so only the shop-level views need resetting. Tapping a goods
 * sub-row opens ProductDetailActivity for that good.
 */
package com.android.tinglan.evergreen.function.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class CartDetailAdapter extends TTSBaseAdapter{

    /**
     * Used to inflate rows and sub-rows, start the dial and product-detail intents, and load
     * images with Glide.
     */
    private Context context;
    /**
     * Shop list the rows are built from; setInfoList replaces it with the caller's list itself, so
     * clear and destroy empty that caller list too.
     */
    private List<CartSonInfo> mCartSonInfoList;
    /**
     * Goods ids selected for display; while it is null no goods sub-row is added to any shop.
     */
    private String[] idsArray;
    public CartDetailAdapter(Context context){
        super();
        this.context=context;
        mCartSonInfoList= new ArrayList<>();
    }

    @Override
    public int getCount() {
        // Null and empty lists both count as zero rows.
        return mCartSonInfoList!=null && !mCartSonInfoList.isEmpty()?mCartSonInfoList.size():0;
    }

    @Override
    public Object getItem(int i) {
        // Returns null for a null or empty list; otherwise List.get, which throws for an index
        // outside 0..size-1.
        return mCartSonInfoList!=null && !mCartSonInfoList.isEmpty()?mCartSonInfoList.get(i):null;
    }

    @Override
    public long getItemId(int i) {
        // The id follows the position, not the item, so it changes when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder mViewHolder;
        // A recycled view already carries its ViewHolder in its tag, so the lookups by id happen
        // only when a row is first inflated.
        if(view==null){
            // With a null parent the layout_ attributes on the item layout's root are not used.
            view= LayoutInflater.from(context).inflate(R.layout.layout_cart_detail_item,null);
            mViewHolder= new ViewHolder(view);
            view.setTag(mViewHolder);
        }else{
            mViewHolder=(ViewHolder)view.getTag();
        }
        if(mCartSonInfoList!=null && mCartSonInfoList.size()>0){
            final CartSonInfo mCartSonInfo=mCartSonInfoList.get(i);
            // An empty name resets the label so a recycled row does not show the previous shop's
            // name.
            if(mCartSonInfo.getShop_name()!=null && !"".equals(mCartSonInfo.getShop_name())){
                mViewHolder.textview1.setText(mCartSonInfo.getShop_name());
            }else{
                mViewHolder.textview1.setText("");
            }
            if(mCartSonInfo.getTel()!=null && !"".equals(mCartSonInfo.getTel())){
                // The listener captures this position's CartSonInfo; ACTION_DIAL opens the dialer
                // with "tel:" plus the shop's number filled in, without placing the call.
                mViewHolder.textview2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:"+mCartSonInfo.getTel()));
                        context.startActivity(intent);
                    }
                });
            }else{
                // A shop without a number dials nothing, not the number of the shop the recycled
                // row showed before.
                mViewHolder.textview2.setOnClickListener(null);
            }
            // Clears the goods sub-rows a recycled row kept from its previous position, before
            // rebuilding them for position i (a shop without goods shows none).
            mViewHolder.linearlayout.removeAllViews();
            if(mCartSonInfoList.get(i).getGood()!=null && mCartSonInfoList.get(i).getGood().size()>0){
                for(int goodIndex=0;goodIndex<mCartSonInfoList.get(i).getGood().size();goodIndex++){
                    // A new sub-row is inflated for every good on every bind, so none of its views
                    // carry state from an earlier bind and the fields below need no else branches.
                    View goodView= View.inflate(context,R.layout.layout_cart_detail_item_son, null);
                    ImageView imageView=(ImageView) goodView.findViewById(R.id.imageview);
                    TextView mTextView1=(TextView) goodView.findViewById(R.id.textview1);
                    TextView mTextView2=(TextView) goodView.findViewById(R.id.textview2);
                    TextView mTextView3=(TextView) goodView.findViewById(R.id.textview3);
                    TextView mTextView4=(TextView) goodView.findViewById(R.id.textview4);
                    TextView mJianTextView=(TextView) goodView.findViewById(R.id.jian_view);
                    final TextView mShuLiangTextView=(TextView) goodView.findViewById(R.id.shuliang);
                    TextView mJiaTextView=(TextView) goodView.findViewById(R.id.jia_view);
                    TextView mTypeTextView1=(TextView) goodView.findViewById(R.id.type_textview1);
                    TextView mTypeTextView2=(TextView) goodView.findViewById(R.id.type_textview2);
                    final TextView mTypeTextView=(TextView) goodView.findViewById(R.id.textview_type);
                    final CartSonSonInfo mCartSonSonInfo=mCartSonInfoList.get(i).getGood().get(goodIndex);
                    // The sub-row is added once per matching entry; e.g. with idsArray {"7","9"} a
                    // good with id "9" is added, while one with id "8" is built but never
                    // attached.
                    if(idsArray!=null){
                        for(int idIndex=0;idIndex<idsArray.length;idIndex++){
                            if(mCartSonSonInfo.getId().equals(idsArray[idIndex])){
                                mViewHolder.linearlayout.addView(goodView);
                            }
                        }
                    }
                    // Captures this good, so the tap passes getGoodid() under the extra key "id",
                    // not the getId() used for the filter above.
                    goodView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent mIntent = new Intent();
                            mIntent.setClass(context, ProductDetailActivity.class);
                            mIntent.putExtra("id",mCartSonSonInfo.getGoodid());
                            context.startActivity(mIntent);
                        }
                    });
                    if(mCartSonSonInfo.getThumb()!=null && !"".equals(mCartSonSonInfo.getThumb())){
                        // thumb is a path appended to the media host; an empty thumb leaves the
                        // image cleared.
                        Glide.with(context).load("http://media.example/" + mCartSonSonInfo.getThumb())
                                .apply(TingLanApplication.options).into(imageView);
                    }else{
                        imageView.setImageBitmap(null);
                    }
                    if(mCartSonSonInfo.getGood_name()!=null && !"".equals(mCartSonSonInfo.getGood_name())){
                        mTextView1.setText(mCartSonSonInfo.getGood_name());
                    }
                    if(mCartSonSonInfo.getType()!=null && !"".equals(mCartSonSonInfo.getType())){
                        // type picks the price labels: 1 to 4 show one point label with its value
                        // and hide the second label and value, 5 shows two labels with two values,
                        // and any other number leaves these views as inflated. A non-numeric type
                        // makes parseInt throw NumberFormatException.
                        switch (Integer.parseInt(mCartSonSonInfo.getType())){
                            case 1:
                                mTypeTextView.setText("可用积分");
                                mTypeTextView1.setText("可用积分");
                                if(mCartSonSonInfo.getAmount()!=null && !"".equals(mCartSonSonInfo.getAmount())){
                                    // The shown value is the per-unit amount, amount divided by
                                    // num; e.g. amount "30" and num "3" give 10.0, shown as "10.0"
                                    // through String.valueOf.
                                    mTextView2.setText(String.valueOf(Float.parseFloat(mCartSonSonInfo.getAmount())/Float.parseFloat(mCartSonSonInfo.getNum())));
                                }
                                mTypeTextView2.setVisibility(View.INVISIBLE);
                                mTextView3.setVisibility(View.INVISIBLE);
                                break;
                            case 2:
                                mTypeTextView.setText("可转积分");
                                mTypeTextView1.setText("可转积分");
                                if(mCartSonSonInfo.getAmount()!=null && !"".equals(mCartSonSonInfo.getAmount())){
                                    mTextView2.setText(String.valueOf(Float.parseFloat(mCartSonSonInfo.getAmount())/Float.parseFloat(mCartSonSonInfo.getNum())));
                                }
                                mTypeTextView2.setVisibility(View.INVISIBLE);
                                mTextView3.setVisibility(View.INVISIBLE);
                                break;
                            case 3:
                                mTypeTextView.setText("旅游积分");
                                mTypeTextView1.setText("旅游积分");
                                if(mCartSonSonInfo.getAmount()!=null && !"".equals(mCartSonSonInfo.getAmount())){
                                    mTextView2.setText(String.valueOf(Float.parseFloat(mCartSonSonInfo.getAmount())/Float.parseFloat(mCartSonSonInfo.getNum())));
                                }
                                mTypeTextView2.setVisibility(View.INVISIBLE);
                                mTextView3.setVisibility(View.INVISIBLE);
                                break;
                            case 4:
                                mTypeTextView.setText("消费积分");
                                mTypeTextView1.setText("消费积分");
                                if(mCartSonSonInfo.getAmount()!=null && !"".equals(mCartSonSonInfo.getAmount())){
                                    mTextView2.setText(String.valueOf(Float.parseFloat(mCartSonSonInfo.getAmount())/Float.parseFloat(mCartSonSonInfo.getNum())));
                                }
                                mTypeTextView2.setVisibility(View.INVISIBLE);
                                mTextView3.setVisibility(View.INVISIBLE);
                                break;
                            case 5:
                                // Type 5 uses the two-value layout: the first value is amount per
                                // unit and the second is amount_plus per unit, so amount "100",
                                // amount_plus "50" and num "2" show 50.0 and 25.0.
                                mTypeTextView.setText("现金+可用");
                                mTypeTextView1.setText("现金积分");
                                mTypeTextView2.setText("可用积分");
                                mTypeTextView2.setVisibility(View.VISIBLE);
                                mTextView3.setVisibility(View.VISIBLE);
                                if(mCartSonSonInfo.getAmount()!=null && !"".equals(mCartSonSonInfo.getAmount())){
                                    mTextView2.setText(String.valueOf(Float.parseFloat(mCartSonSonInfo.getAmount())/Float.parseFloat(mCartSonSonInfo.getNum())));
                                }
                                if(mCartSonSonInfo.getAmount_plus()!=null && !"".equals(mCartSonSonInfo.getAmount_plus())){
                                    mTextView3.setText(String.valueOf(Float.parseFloat(mCartSonSonInfo.getAmount_plus())/Float.parseFloat(mCartSonSonInfo.getNum())));
                                }
                                break;
                        }
                    }
                    if(mCartSonSonInfo.getSize()!=null && !"".equals(mCartSonSonInfo.getSize())){
                        mTextView4.setText(mCartSonSonInfo.getSize());
                    }
                    if(mCartSonSonInfo.getNum()!=null && !"".equals(mCartSonSonInfo.getNum())){
                        // Quantity is shown with an x prefix, e.g. num "3" becomes "x3".
                        mShuLiangTextView.setText("x"+mCartSonSonInfo.getNum());
                    }
                }
            }
        }
        return view;
    }
    /**
     * Keeps both references and redraws; a null list makes getCount zero, and the ids array
     * decides which goods sub-rows appear.
     */
    public void setInfoList(List<CartSonInfo> mList,String[] _idsArray){
        this.mCartSonInfoList=mList;
        this.idsArray=_idsArray;
        this.notifyDataSetChanged();
    }
    /**
     * Holds the shop-level views of one row; it is non-static, so each holder keeps a reference to
     * its adapter.
     */
    class ViewHolder{
        @BindView(R.id.textview1)
        TextView textview1;
        @BindView(R.id.textview2)
        TextView textview2;
        @BindView(R.id.linearlayout)
        LinearLayout linearlayout;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Empties the current list in place, then redraws so the view shows no rows.
     */
    public void clear(){
        if(this.mCartSonInfoList!=null){
            this.mCartSonInfoList.clear();
        }
        this.notifyDataSetChanged();
    }
    /**
     * Empties the list but, unlike clear, does not call notifyDataSetChanged.
     */
    public void destroy() {
        if (this.mCartSonInfoList != null) {
            this.mCartSonInfoList.clear();
        }
    }
}
