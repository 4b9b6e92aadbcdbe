/*
 * Shows a list of comments, each row with its text, its time, up to five images from a
 * comma-separated list and an optional reply block. Rows are reused through the ViewHolder in the
 * view tag, and each bind first empties the image strip and then rebuilds it. The list comes in
 * through setInfoList and is emptied by clear or destroy.
 */
package com.android.tinglan.evergreen.function.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.management.application.TingLanApplication;
import com.android.tinglan.evergreen.model.CommentListSonSonInfo;
import com.android.tinglan.evergreen.tools.PxTools;
import com.android.tinglan.evergreen.tools.TingLanTools;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends TTSBaseAdapter{

    private Context context;
    /**
     * The adapter keeps the list passed to setInfoList itself, so clear and destroy empty the
     * caller's list as well.
     */
    private List<CommentListSonSonInfo> mCommentListSonSonInfoList;
    private ItemHairListener mHairListener;
    /**
     * A single 80 by 80 layout, sized through PxTools.px, reused for every comment image.
     */
    private LinearLayout.LayoutParams params;
    public CommentListAdapter(Context context){
        super();
        this.context=context;
        mCommentListSonSonInfoList= new ArrayList<>();
        params= new LinearLayout.LayoutParams(PxTools.px(80),PxTools.px(80));
    }

    @Override
    public int getCount() {
        return mCommentListSonSonInfoList!=null && !mCommentListSonSonInfoList.isEmpty()?mCommentListSonSonInfoList.size():0;
    }

    @Override
    public Object getItem(int i) {
        return mCommentListSonSonInfoList!=null && !mCommentListSonSonInfoList.isEmpty()?mCommentListSonSonInfoList.get(i):null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder mViewHolder;
        if(view==null){
            // Row views are inflated only when no recycled view is given; otherwise the holder is
            // taken from the tag.
            view= LayoutInflater.from(context).inflate(R.layout.layout_comment_list_item,null);
            mViewHolder= new ViewHolder(view);
            view.setTag(mViewHolder);
        }else{
            mViewHolder=(ViewHolder)view.getTag();
        }
        if(mCommentListSonSonInfoList!=null && mCommentListSonSonInfoList.size()>0){
            CommentListSonSonInfo mCommentListSonSonInfo=mCommentListSonSonInfoList.get(i);
            // Drops the images a recycled row showed for another comment before adding this
            // comment's images (a comment without images shows none).
            mViewHolder.imageviewlinearlayout.removeAllViews();
            if(mCommentListSonSonInfo.getImages()!=null && !"".equals(mCommentListSonSonInfo.getImages())){
                // images holds paths separated by commas; e.g. "a.jpg,b.jpg" gives two paths, each
                // appended to the media host.
                String[] imagesArray= mCommentListSonSonInfo.getImages().split(",");
                if(imagesArray!=null && imagesArray.length>0){
                    for(int imageIndex=0;imageIndex<imagesArray.length;imageIndex++){
                        // at most five images are shown
                        if(imageIndex<=4) {
                            // Indices 0 to 4 pass, so the loop walks every path but adds at most
                            // five views; each ImageView is created with the context from
                            // TingLanTools, while Glide is tied to the adapter's context.
                            ImageView mImageView=new ImageView(TingLanTools.getInstance().getAppContext());
                            mImageView.setLayoutParams(params);
                            mImageView.setPadding(5,0,5,0);
                            mViewHolder.imageviewlinearlayout.addView(mImageView);
                            Glide.with(context).load("http://media.example/" + imagesArray[imageIndex])
                                    .apply(TingLanApplication.options).into(mImageView);
                        }
                    }
                }
            }
            if(mCommentListSonSonInfo.getContent()!=null && !"".equals(mCommentListSonSonInfo.getContent())){
                mViewHolder.textview1.setText(mCommentListSonSonInfo.getContent());
            }else{
                mViewHolder.textview1.setText("");
            }
            if(mCommentListSonSonInfo.getAddtime()!=null && !"".equals(mCommentListSonSonInfo.getAddtime())){
                // addtime is parsed as a long and formatted by TingLanTools.dateToStrLong; a
                // non-numeric value makes parseLong throw NumberFormatException.
                mViewHolder.textview2.setText(TingLanTools.getInstance().dateToStrLong(Long.parseLong(mCommentListSonSonInfo.getAddtime())));
            }else{
                mViewHolder.textview2.setText("");
            }
            if(mCommentListSonSonInfo.getReply()!=null && !"".equals(mCommentListSonSonInfo.getReply())){
                mViewHolder.textview3.setText(mCommentListSonSonInfo.getReply());
                // With no reply only the block is hidden; textview3 may keep an older reply's
                // text, which stays out of sight while the block is gone.
                mViewHolder.linearlayout.setVisibility(View.VISIBLE);
            }else{
                mViewHolder.linearlayout.setVisibility(View.GONE);
            }
        }
        return view;
    }
    /**
     * Static holder for the five views of a comment row, found once per inflated row by
     * ButterKnife.bind.
     */
    static class ViewHolder{
        @BindView(R.id.textview1)
        TextView textview1;
        @BindView(R.id.textview2)
        TextView textview2;
        @BindView(R.id.textview3)
        TextView textview3;
        @BindView(R.id.linearlayout)
        LinearLayout linearlayout;
        @BindView(R.id.imageview_linearlayout)
        LinearLayout imageviewlinearlayout;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
    /**
     * Takes the caller's list as is and redraws; a null list yields no rows.
     */
    public void setInfoList(List<CommentListSonSonInfo> mList){
        this.mCommentListSonSonInfoList=mList;
        this.notifyDataSetChanged();
    }

    /**
     * Empties the list in place and redraws with no rows.
     */
    public void clear(){
        if(this.mCommentListSonSonInfoList!=null){
            this.mCommentListSonSonInfoList.clear();
        }
        this.notifyDataSetChanged();
    }
    public void setItemHairListener(ItemHairListener itemHairListener){
        this.mHairListener=itemHairListener;
    }
    /**
     * Empties the list without calling notifyDataSetChanged, unlike clear.
     */
    public void destroy(){
        if(this.mCommentListSonSonInfoList!=null){
            this.mCommentListSonSonInfoList.clear();
        }
    }
    public interface ItemHairListener{
        void onHair(String name);
    }
}
