/*
 * Lists MallPublicSonInfo items, each row showing a title and, for list type 1, a message view
 * that is visible only when the item's status is "0". The caller passes in the list and a type
 * through setInfoList, and that one type applies to every row. The type picks both the visibility
 * rule and the page a row click opens. A click starts WebViewActivity with a title extra and a url
 * extra built from the item id; for type 1 the stored user id is added as well.
 */
package com.android.tinglan.evergreen.function.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.function.activity.WebViewActivity;
import com.android.tinglan.evergreen.model.MallPublicSonInfo;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;

import java.util.ArrayList;
import java.util.List;

public class MallPublicAdapter extends TTSBaseAdapter{

    private Context context;
    private List<MallPublicSonInfo> mMallPublicSonInfoList;
    /**
     * A scratch field that each getView call overwrites and clear sets to null. The click listener
     * does not read it; it looks the item up again by position.
     */
    private MallPublicSonInfo mMallPublicSonInfo = null;
    /**
     * Set only through setInfoList. getView and the click handler act on the values 1 and 2.
     */
    private int type;

    public MallPublicAdapter(Context context){
        this.context = context;
        mMallPublicSonInfoList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // A null list and an empty list both report 0 rows.
        return mMallPublicSonInfoList!=null&&!mMallPublicSonInfoList.isEmpty()?mMallPublicSonInfoList.size():0;
    }

    @Override
    public Object getItem(int position) {
        return mMallPublicSonInfoList!=null&&!mMallPublicSonInfoList.isEmpty()?mMallPublicSonInfoList.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // A row is inflated only when the ListView has no view to recycle. The ViewHolder is kept
        // as the view's tag, so a recycled row skips the view lookups.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_mall_public_item,null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        }else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // With no data, the row is returned as the ListView passed it.
        if(mMallPublicSonInfoList!=null&&mMallPublicSonInfoList.size()>0) {
            mMallPublicSonInfo = mMallPublicSonInfoList.get(position);
            // A null or empty title leaves the TextView's old text, which on a recycled row
            // belongs to the previous item.
            if (mMallPublicSonInfo.getTitle() != null && !"".equals(mMallPublicSonInfo.getTitle())) {
                mViewHolder.textview1.setText(mMallPublicSonInfo.getTitle());
            }
            // With a null or empty status, the message view keeps its old visibility. Example:
            // type 1 with status "0" shows it; type 1 with "1", or type 2 with any status, sets it
            // INVISIBLE, so the row keeps its space.
            if(mMallPublicSonInfo.getStatus()!=null&&!"".equals(mMallPublicSonInfo.getStatus())){
                if(type == 1){
                    if("0".equals(mMallPublicSonInfo.getStatus())){
                        mViewHolder.messageView.setVisibility(View.VISIBLE);
                    }else{
                        mViewHolder.messageView.setVisibility(View.INVISIBLE);
                    }
                }else{
                    mViewHolder.messageView.setVisibility(View.INVISIBLE);
                }
            }
            // A new listener replaces the old one on every bind, so a recycled row opens the item
            // now at this position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String title = "";
                    String url = "";
                    Intent mIntent = new Intent(context, WebViewActivity.class);
                    switch (type){
                        case 1:
                            title = "公告详情";
                            // The item id and the user id are read when the click happens, not
                            // when the row was bound.
                            url = "https://shop.example/Home/Index/notice?id=" + mMallPublicSonInfoList.get(position).getId() + "&userid=" + SharedPreferencesManager.getInstance().getUserid();
                            break;
                        case 2:
                            title = "资讯详情";
                            url = "http://shop.example/Home/Index/news?id=" + mMallPublicSonInfoList.get(position).getId();
                            break;
                        // Any other type still starts WebViewActivity, with an empty title and an
                        // empty url.
                        default:

                            break;
                    }
                    mIntent.putExtra("title",title);
                    mIntent.putExtra("url",url);
                    context.startActivity(mIntent);
                }
            });
        }
        return convertView;
    }

    /**
     * Stores the caller's own list, not a copy, along with the type that every row uses, then
     * refreshes the list view.
     */
    public void setInfoList(List<MallPublicSonInfo> mList,int type){
        this.type = type;
        mMallPublicSonInfoList = mList;
        notifyDataSetChanged();
    }

    /**
     * Empties the list given to setInfoList in place, so the caller's list becomes empty too.
     */
    public void clear(){
        if(mMallPublicSonInfoList!=null){
            mMallPublicSonInfoList.clear();
        }
        if(mMallPublicSonInfo!=null){
            mMallPublicSonInfo = null;
        }
        notifyDataSetChanged();
    }

    class ViewHolder {

        @BindView(R.id.textview1)
        TextView textview1;
        @BindView(R.id.message_view)
        View messageView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
