/*
 * Shows a list of cooperation entries, each row with a round avatar loaded by Glide and the
 * entry's mobile number. Rows reuse their ViewHolder through the view tag, and every bind resets
 * both views so recycled rows keep nothing from earlier entries. setInfoList supplies the list and
 * clear empties it.
 */
package com.android.tinglan.evergreen.function.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.management.application.TingLanApplication;
import com.android.tinglan.evergreen.model.CooperateDetailSonInfo;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CooperateDetailAdapter extends TTSBaseAdapter{

    private Context context;
    /**
     * Holds the caller's list from setInfoList itself, so clear empties that list too.
     */
    private List<CooperateDetailSonInfo> mCooperateDetailSonInfoList;
    /**
     * The entry bound most recently by getView; each bind overwrites it and clear sets it back to
     * null.
     */
    private CooperateDetailSonInfo mCooperateDetailSonInfo =null;
    public CooperateDetailAdapter(Context context){
        super();
        this.context=context;
        mCooperateDetailSonInfoList= new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mCooperateDetailSonInfoList!=null && !mCooperateDetailSonInfoList.isEmpty()? mCooperateDetailSonInfoList.size():0;
    }

    @Override
    public Object getItem(int i) {
        // Null for a null or empty list; otherwise List.get at index i.
        return mCooperateDetailSonInfoList!=null && !mCooperateDetailSonInfoList.isEmpty()? mCooperateDetailSonInfoList.get(i):null;
    }

    @Override
    public long getItemId(int i) {
        // Position doubles as item id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder mViewHolder;
        if(view==null){
            // Inflated only when nothing is recycled; a reused view brings its holder in the tag.
            view= LayoutInflater.from(context).inflate(R.layout.layout_cooperate_detail_item,null);
            mViewHolder= new ViewHolder(view);
            view.setTag(mViewHolder);
        }else{
            mViewHolder=(ViewHolder)view.getTag();
        }
        if(mCooperateDetailSonInfoList!=null && mCooperateDetailSonInfoList.size()>0){
            mCooperateDetailSonInfo =mCooperateDetailSonInfoList.get(i);
            if(mCooperateDetailSonInfo.getMobile()!=null && !"".equals(mCooperateDetailSonInfo.getMobile())){
                mViewHolder.textview1.setText(mCooperateDetailSonInfo.getMobile());
            }else{
                mViewHolder.textview1.setText("");
            }
            // avatar is a path relative to the media host. An empty avatar clears the image the
            // recycled row had.
            if(mCooperateDetailSonInfo.getAvatar()!=null && !"".equals(mCooperateDetailSonInfo.getAvatar())){
                Glide.with(context).load("http://media.example/"+mCooperateDetailSonInfo.getAvatar())
                        .apply(TingLanApplication.options).into(mViewHolder.headImage);
            }else{
                // Glide's clear also cancels any load still pending for this view, so an earlier
                // avatar request cannot land in a row that now shows another entry.
                Glide.with(context).clear(mViewHolder.headImage);
            }
        }
        return view;
    }
    /**
     * Takes the caller's list as is and redraws; a null list shows no rows.
     */
    public void setInfoList(List<CooperateDetailSonInfo> mList){
        this.mCooperateDetailSonInfoList=mList;
        this.notifyDataSetChanged();
    }
    /**
     * Non-static holder for the avatar and mobile views of one row.
     */
    class ViewHolder{
        @BindView(R.id.textview1)
        TextView textview1;
        @BindView(R.id.head_image)
        CircleImageView headImage;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

    public void clear(){
        if(this.mCooperateDetailSonInfoList!=null){
            this.mCooperateDetailSonInfoList.clear();
        }
        // Drops the last bound entry along with the list, then redraws with no rows.
        if(this.mCooperateDetailSonInfo !=null){
            this.mCooperateDetailSonInfo =null;
        }
        this.notifyDataSetChanged();
    }

}
