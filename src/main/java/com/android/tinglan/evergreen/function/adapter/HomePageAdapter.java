/*
 * Drives a two-row home page list. Row 0 is a header with a banner pager, dot indicators, two ad
 * images, five product images, up to two nearby shops, and a set of entries whose clicks all go to
 * one listener. Row 1 is a grid of goods handed to AllProductAdapter. setInfoList stores the
 * header data and goods, then triggers a redraw, after which getView binds row 0 by calling
 * setInfo. setInfo fans out to initAdData, setUpDownInfo, setAdInfo and setNearShopInfo, all of
 * which write through the shared mViewHolder that getView assigns just before. The banner pager's
 * inner adapter and page listener read the lists that initAdData builds, while currentItem and
 * handler let a Runnable step the pager.
 */
package com.android.tinglan.evergreen.function.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.function.activity.WebViewActivity;
import com.android.tinglan.evergreen.management.application.TingLanApplication;
import com.android.tinglan.evergreen.model.AdDomain;
import com.android.tinglan.evergreen.model.AdInfo;
import com.android.tinglan.evergreen.model.BannerInfo;
import com.android.tinglan.evergreen.model.GoodInfo;
import com.android.tinglan.evergreen.model.HomePageTopResultSonInfo;
import com.android.tinglan.evergreen.model.NearShopInfo;
import com.android.tinglan.evergreen.model.NewAdInfo;
import com.android.tinglan.evergreen.tools.PxTools;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;
import com.android.tinglan.evergreen.tools.TingLanTools;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * * 首页页面的适配器
 */
public class HomePageAdapter extends TTSBaseAdapter {
    /**
     * Used to inflate rows, to start image loads and to launch the web page activity from banner
     * clicks.
     */
    private Context context;
    /**
     * Header data for row 0. While it is null, getView skips setInfo and the header keeps whatever
     * its views already show.
     */
    private HomePageTopResultSonInfo mInfo;
    /**
     * Goods for the grid in row 1. It starts empty, setInfoList replaces it as a whole, and clear
     * empties it in place.
     */
    private List<GoodInfo> mGoodInfoList;
    /**
     * Holder of the row most recently bound by getView. The header helpers and the handler all
     * read it, so it must be set before any of them runs.
     */
    private ViewHolder mViewHolder = null;
    private AdInfo mAdInfo;
    private NewAdInfo mNewAdInfo;
    /**
     * Id of the first nearby shop, stored only when that shop has a non-empty id; shopId2 does the
     * same for the second shop.
     */
    private String shopId1;
    private String shopId2;
    /**
     * One entry per banner, built by initAdData. Its size is the banner pager's page count, and
     * its indexes line up with imageViews and circleViewList.
     */
    private List<AdDomain> mAdDomainList = new ArrayList<>();
    /**
     * Page views for the banner pager, in the same order as mAdDomainList. ScrollTask wraps the
     * page index by this list's size.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    // 装小圆点的集合
    private List<ImageView> circleViewList = new ArrayList<>();
    /**
     * Index of the banner page to show. Page selection and ScrollTask update it, and the handler
     * reads it.
     */
    private int currentItem = 0;
    // The home fragment handles the clicks of the header's entries, ads and near shops.
    private View.OnClickListener mOnClickListener;

    /**
     * Runs on the thread that created the adapter. Each message, whatever it carries, moves the
     * pager to currentItem, which ScrollTask advances before sending.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            mViewHolder.topViewpager.setCurrentItem(currentItem);
        }
    };

    public HomePageAdapter(Context context) {
        this.context = context;
        // Starting with an empty list lets row 1 bind before setInfoList has been called.
        this.mGoodInfoList = new ArrayList<>();
    }


    @Override
    public int getCount() {
        // Always two rows, header and goods grid, however many goods there are.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        // The position itself stands in for an item; there is no per-row data object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row gets its holder stored as the tag, and a recycled row takes its holder back
        // from the tag, so views are looked up only once per row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_home_page_item, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // Both rows inflate the same layout, and the position chooses which half is visible: the
        // header for 0, the grid otherwise.
        if (position == 0) {
            mViewHolder.topView.setVisibility(View.VISIBLE);
            mViewHolder.girdview.setVisibility(View.GONE);
            if (mInfo != null) {
                setInfo();
            }
            // A stored city name replaces the city text. When none is stored, the text from the
            // layout or from an earlier bind stays.
            if (!"".equals(SharedPreferencesManager.getInstance().getCityName())) {
                mViewHolder.cityTextview.setText(SharedPreferencesManager.getInstance().getCityName());
            }
            // Every view in this array shares the one listener from setOnClickListener, which must
            // tell them apart by view. The listener is read at bind time, so it must be set before
            // row 0 is bound. The last view is found by id because the holder has no field for it.
            for (View mView : new View[]{mViewHolder.locationLinearlayout, mViewHolder.topSearchView, mViewHolder.scanningLinearlayout,
                    mViewHolder.qiyewenhuaLinearlayout, mViewHolder.yuyuexiaofeiLinearlayout, mViewHolder.lianmengshangjiaLinearlayout,
                    mViewHolder.shangchenggonggaoLinearlayout, mViewHolder.woyaofenxiangLinearlayout, mViewHolder.qiandaoLinearlayout,
                    mViewHolder.gengduoyingyongLinearlayout, mViewHolder.bannerIamgeview1, mViewHolder.bannerIamgeview2,
                    mViewHolder.nearShopRelativelayout1, mViewHolder.nearShopRelativelayout2, mViewHolder.more,
                    convertView.findViewById(R.id.zuixinzixun_linearlayout)}) {
                mView.setOnClickListener(mOnClickListener);
            }

        } else {
            mViewHolder.girdview.setVisibility(View.VISIBLE);
            mViewHolder.topView.setVisibility(View.GONE);
            // A new grid adapter is created on every bind of row 1 and given the current goods
            // list.
            AllProductAdapter mAllProductAdapter = new AllProductAdapter(context);
            mViewHolder.girdview.setAdapter(mAllProductAdapter);
            mAllProductAdapter.setInfoList(mGoodInfoList);
        }
        return convertView;
    }

    private void setInfo() {

        // setAdInfo reads getNew_ad and each of its five entries without null checks, so that data
        // must be complete. initAdData likewise needs a non-null banner list, and setUpDownInfo a
        // non-null ad.
        mAdInfo = mInfo.getAd();
        mNewAdInfo = mInfo.getNew_ad();
        initAdData(mInfo.getBanner());
        setUpDownInfo(mInfo.getAd());
        setAdInfo(mInfo);
        setNearShopInfo(mInfo);
    }


    /**
     * Both values are kept by reference. notifyDataSetChanged makes the list call getView again,
     * and that is when the header is actually filled.
     */
    public void setInfoList(HomePageTopResultSonInfo _mInfo, List<GoodInfo> mList) {
        this.mInfo = _mInfo;
        this.mGoodInfoList = mList;
        notifyDataSetChanged();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    /**
     * Empties the goods list in place, which also empties the list object the caller passed to
     * setInfoList. The header data is left as it is.
     */
    public void clear() {
        if (mGoodInfoList != null) {
            mGoodInfoList.clear();
        }
        notifyDataSetChanged();
    }

    private void setUpDownInfo(AdInfo mInfo) {
        // Each image is loaded only when its path is non-null and non-empty, with a fixed prefix
        // in front of the relative path. An empty path leaves the image view showing what it had
        // before.
        if (mInfo.getUpAd_thumb() != null && !"".equals(mInfo.getUpAd_thumb())) {
            Glide.with(context).load("http://mall.example/"+mInfo.getUpAd_thumb()).apply(TingLanApplication.options).into(mViewHolder.bannerIamgeview1);
        }

        if (mInfo.getDownAd_thumb() != null && !"".equals(mInfo.getDownAd_thumb())) {
            Glide.with(context).load("http://mall.example/"+mInfo.getDownAd_thumb()).apply(TingLanApplication.options).into(mViewHolder.bannerIamgeview2);
        }
    }

    private void setNearShopInfo(HomePageTopResultSonInfo mInfo) {
        // Star views are added rather than replaced, so stars from an earlier bind of this
        // recycled row must be removed first.
        mViewHolder.starLinearlayout1.removeAllViews();
        mViewHolder.starLinearlayout2.removeAllViews();
        List<NearShopInfo> mList = mInfo.getNear_shop();
        if (mList != null && mList.size() > 0) {
            mViewHolder.nearShopView.setVisibility(View.VISIBLE);
            // With one shop the second card is hidden. With two or more shops, the id check below
            // decides its visibility, and entries past index 1 are ignored.
            if (mList.size() == 1) {
                mViewHolder.nearShopRelativelayout2.setVisibility(View.GONE);
            }
            ImageView mStarImageView;
            // A single params object is shared by every star view in both cards.
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(PxTools.px(20), PxTools.px(20));
            params.setMargins(0, 0, PxTools.px(5), 0);
            if (mList != null && mList.size() > 0) {
                for (int i = 0; i < mList.size(); i++) {
                    if (i == 0) {
                        if (mList.get(0).getThumb() != null && !"".equals(mList.get(0).getThumb())) {
                            Glide.with(context).load("http://mall.example/"+mList.get(0).getThumb()).apply(TingLanApplication.options).into(mViewHolder.nearShopImageview1);
                        }

                        if (mList.get(0).getName() != null && !"".equals(mList.get(0).getName())) {
                            mViewHolder.shopNameTextview1.setText(mList.get(0).getName());
                        }

                        if (mList.get(0).getCutprice() != null && !"".equals(mList.get(0).getCutprice())) {
                            // Values get fixed suffixes: cutprice "8" shows "8%", distance "1.2"
                            // shows "1.2km", and hits gets the visitor suffix.
                            mViewHolder.rangliTextview.setText(mList.get(0).getCutprice() + "%");
                        }

                        if (mList.get(0).getHits() != null && !"".equals(mList.get(0).getHits())) {
                            mViewHolder.countPersonTextview1.setText(mList.get(0).getHits() + "人光临");
                        }

                        if (mList.get(0).getAddress() != null && !"".equals(mList.get(0).getAddress())) {
                            mViewHolder.addressTextview1.setText(mList.get(0).getAddress());
                        }

                        if (mList.get(0).getDistance() != null && !"".equals(mList.get(0).getDistance())) {
                            mViewHolder.distanceTextview1.setText(mList.get(0).getDistance() + "km");
                        }
                        if (mList.get(0).getPoint() != null && !"".equals(mList.get(0).getPoint())) {
                            // The point value is parsed as an integer, and that many stars are
                            // added. For example, "3" gives three star images and "0" gives none,
                            // while a non-numeric value makes parseInt throw.
                            for (int j = 0; j < Integer.parseInt(mList.get(0).getPoint()); j++) {
                                mStarImageView = new ImageView(TingLanTools.getInstance().getAppContext());
                                mStarImageView.setBackgroundResource(R.drawable.star);
                                mStarImageView.setLayoutParams(params);
                                mViewHolder.starLinearlayout1.addView(mStarImageView);
                            }
                        }
                        // A shop with no id hides its whole card, even though its other fields
                        // were filled above.
                        if (mList.get(0).getId() != null && !"".equals(mList.get(0).getId())) {
                            shopId1 = mList.get(0).getId();
                            mViewHolder.nearShopRelativelayout1.setVisibility(View.VISIBLE);
                        } else {
                            mViewHolder.nearShopRelativelayout1.setVisibility(View.GONE);
                        }
                    } else if (i == 1) {
                        if (mList.get(1).getThumb() != null && !"".equals(mList.get(1).getThumb())) {
                            Glide.with(context).load("http://mall.example/"+mList.get(1).getThumb()).apply(TingLanApplication.options).into(mViewHolder.nearShopImageview2);
                        }

                        if (mList.get(1).getName() != null && !"".equals(mList.get(1).getName())) {
                            mViewHolder.shopNameTextview2.setText(mList.get(1).getName());
                        }

                        if (mList.get(1).getCutprice() != null && !"".equals(mList.get(1).getCutprice())) {
                            mViewHolder.rangliTextview2.setText(mList.get(1).getCutprice() + "%");
                        }

                        if (mList.get(1).getHits() != null && !"".equals(mList.get(1).getHits())) {
                            mViewHolder.countPersonTextview2.setText(mList.get(1).getHits() + "人光临");
                        }

                        if (mList.get(1).getAddress() != null && !"".equals(mList.get(1).getAddress())) {
                            mViewHolder.addressTextview2.setText(mList.get(1).getAddress());
                        }

                        if (mList.get(1).getDistance() != null && !"".equals(mList.get(1).getDistance())) {
                            mViewHolder.distanceTextview2.setText(mList.get(1).getDistance() + "km");
                        }
                        if (mList.get(1).getId() != null && !"".equals(mList.get(1).getId())) {
                            shopId2 = mList.get(1).getId();
                            mViewHolder.nearShopRelativelayout2.setVisibility(View.VISIBLE);
                        } else {
                            mViewHolder.nearShopRelativelayout2.setVisibility(View.GONE);
                        }
                        if (mList.get(1).getPoint() != null && !"".equals(mList.get(1).getPoint())) {
                            for (int j = 0; j < Integer.parseInt(mList.get(1).getPoint()); j++) {
                                mStarImageView = new ImageView(TingLanTools.getInstance().getAppContext());
                                mStarImageView.setBackgroundResource(R.drawable.star);
                                mStarImageView.setLayoutParams(params);
                                mViewHolder.starLinearlayout2.addView(mStarImageView);
                            }
                        }
                    }
                }
            }
        } else {
            // With no shops, the whole nearby section is hidden.
            mViewHolder.nearShopView.setVisibility(View.GONE);
        }

    }

    private void setAdInfo(HomePageTopResultSonInfo mInfo) {
        if (mInfo.getNew_ad().getA().getThumb() != null && !"".equals(mInfo.getNew_ad().getA().getThumb())) {
            Glide.with(context).load("http://mall.example/" + mInfo.getNew_ad().getA().getThumb()).apply(TingLanApplication.options).into(mViewHolder.product1);
        }

        if (mInfo.getNew_ad().getB().getThumb() != null && !"".equals(mInfo.getNew_ad().getB().getThumb())) {
            Glide.with(context).load("http://mall.example/" + mInfo.getNew_ad().getB().getThumb()).apply(TingLanApplication.options).into(mViewHolder.product2);
        }

        if (mInfo.getNew_ad().getC().getThumb() != null && !"".equals(mInfo.getNew_ad().getC().getThumb())) {
            Glide.with(context).load("http://mall.example/" + mInfo.getNew_ad().getC().getThumb()).apply(TingLanApplication.options).into(mViewHolder.product3);
        }

        if (mInfo.getNew_ad().getD().getThumb() != null && !"".equals(mInfo.getNew_ad().getD().getThumb())) {
            Glide.with(context).load("http://mall.example/" + mInfo.getNew_ad().getD().getThumb()).apply(TingLanApplication.options).into(mViewHolder.product4);
        }

        if (mInfo.getNew_ad().getE().getThumb() != null && !"".equals(mInfo.getNew_ad().getE().getThumb())) {
            Glide.with(context).load("http://mall.example/" + mInfo.getNew_ad().getE().getThumb()).apply(TingLanApplication.options).into(mViewHolder.product5);
        }
    }

    /**
     * ButterKnife.bind fills these fields from one inflated row, so each holder refers only to
     * views inside its own row.
     */
    static class ViewHolder {
        @BindView(R.id.top_viewpager)
        ViewPager topViewpager;
        @BindView(R.id.circle_linearlayout)
        LinearLayout circleLinearlayout;
        @BindView(R.id.qiyewenhua_linearlayout)
        LinearLayout qiyewenhuaLinearlayout;
        @BindView(R.id.yuyuexiaofei_linearlayout)
        LinearLayout yuyuexiaofeiLinearlayout;
        @BindView(R.id.lianmengshangjia_linearlayout)
        LinearLayout lianmengshangjiaLinearlayout;
        @BindView(R.id.shangchenggonggao_linearlayout)
        LinearLayout shangchenggonggaoLinearlayout;
        @BindView(R.id.woyaofenxiang_linearlayout)
        LinearLayout woyaofenxiangLinearlayout;
        @BindView(R.id.qiandao_linearlayout)
        LinearLayout qiandaoLinearlayout;
        @BindView(R.id.gengduoyingyong_linearlayout)
        LinearLayout gengduoyingyongLinearlayout;
        @BindView(R.id.more)
        TextView more;
        @BindView(R.id.banner_iamgeview1)
        ImageView bannerIamgeview1;
        @BindView(R.id.near_shop_imageview1)
        ImageView nearShopImageview1;
        @BindView(R.id.shop_name_textview1)
        TextView shopNameTextview1;
        @BindView(R.id.count_person_textview1)
        TextView countPersonTextview1;
        @BindView(R.id.star_linearlayout1)
        LinearLayout starLinearlayout1;
        @BindView(R.id.middle1)
        RelativeLayout middle1;
        @BindView(R.id.address_textview1)
        TextView addressTextview1;
        @BindView(R.id.distance_textview1)
        TextView distanceTextview1;
        @BindView(R.id.rangli_top)
        TextView rangliTop;
        @BindView(R.id.rangli_textview)
        TextView rangliTextview;
        @BindView(R.id.near_shop_relativelayout1)
        RelativeLayout nearShopRelativelayout1;
        @BindView(R.id.near_shop_imageview2)
        ImageView nearShopImageview2;
        @BindView(R.id.shop_name_textview2)
        TextView shopNameTextview2;
        @BindView(R.id.count_person_textview2)
        TextView countPersonTextview2;
        @BindView(R.id.star_linearlayout2)
        LinearLayout starLinearlayout2;
        @BindView(R.id.middle2)
        RelativeLayout middle2;
        @BindView(R.id.address_textview2)
        TextView addressTextview2;
        @BindView(R.id.distance_textview2)
        TextView distanceTextview2;
        @BindView(R.id.rangli_top2)
        TextView rangliTop2;
        @BindView(R.id.rangli_textview2)
        TextView rangliTextview2;
        @BindView(R.id.near_shop_relativelayout2)
        RelativeLayout nearShopRelativelayout2;
        @BindView(R.id.near_shop_view)
        LinearLayout nearShopView;
        @BindView(R.id.product1)
        ImageView product1;
        @BindView(R.id.product2)
        ImageView product2;
        @BindView(R.id.product3)
        ImageView product3;
        @BindView(R.id.product4)
        ImageView product4;
        @BindView(R.id.product5)
        ImageView product5;
        @BindView(R.id.banner_iamgeview2)
        ImageView bannerIamgeview2;
        @BindView(R.id.more_linearlayout3)
        LinearLayout moreLinearlayout3;
        @BindView(R.id.more_linearlayout)
        LinearLayout moreLinearlayout;
        @BindView(R.id.city_textview)
        TextView cityTextview;
        @BindView(R.id.location_linearlayout)
        LinearLayout locationLinearlayout;
        @BindView(R.id.top_search_view)
        RelativeLayout topSearchView;
        @BindView(R.id.scanning_linearlayout)
        LinearLayout scanningLinearlayout;
        @BindView(R.id.top_view)
        LinearLayout topView;
        @BindView(R.id.girdview)
        GridView girdview;
        @BindView(R.id.base_view)
        RelativeLayout baseView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    // 自定义适配器
    private class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count follows mAdDomainList, so zero banners give an empty pager.
            return mAdDomainList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView itself, which is what instantiateItem
            // returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // The page view is taken from imageViews rather than created here, so the same
            // ImageView is added each time the page is instantiated. destroyItem must therefore
            // remove it first, because a view can have only one parent.
            final ImageView iv = imageViews.get(position);
            container.addView(iv);
            final AdDomain adDomain = mAdDomainList.get(position);
            iv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Only banners with a target URL open the web activity. Banners whose url was
                    // empty, null or "#" got no target in initAdData, so a click on them does
                    // nothing.
                    if (adDomain != null && adDomain.getTargetUrl() != null && !"".equals(adDomain.getTargetUrl())) {
                        Intent mIntent = new Intent();
                        mIntent.setClass(context, WebViewActivity.class);
                        mIntent.putExtra("url", adDomain.getTargetUrl());
                        context.startActivity(mIntent);
                    }
                }
            });
            return iv;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);

        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            // No state is saved, and restoreState ignores what it is given.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {
        }

    }

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        // 记录之前的页面角标,便于对之前的小圆点进行处理
        private int oldPosition = 0;

        // 当页面滚动过程中被调用
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // 当前页面被选中
        @Override
        public void onPageSelected(int position) {

            // 实现小圆点的切换
            currentItem = position;
            // Moving from page 0 to page 2 sets dot 0 to normal and dot 2 to focused, and
            // oldPosition becomes 2. This relies on circleViewList having one dot per page.
            circleViewList.get(oldPosition).setBackgroundResource(R.drawable.circle_nomal);
            circleViewList.get(position).setBackgroundResource(R.drawable.circle_focus);
            oldPosition = position;
        }

        // 页面滚动状态发生改变时调用
        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }


    private void initAdData(List<BannerInfo> mList) {
        // All three lists and the dot container are emptied first, so a rebind replaces the
        // previous banners instead of appending to them.
        mAdDomainList.clear();
        circleViewList.clear();
        imageViews.clear();
        mViewHolder.circleLinearlayout.removeAllViews();
        ImageView mCircleview;
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(PxTools.px(15), PxTools.px(15));
        params.setMargins(0, 0, PxTools.px(25), 0);
        // One dot per banner, with the first one focused to match the pager starting on page 0.
        for (int i = 0; i < mList.size(); i++) {
            mCircleview = new ImageView(TingLanTools.getInstance().getAppContext());
            mCircleview.setLayoutParams(params);
            mViewHolder.circleLinearlayout.addView(mCircleview);
            circleViewList.add(mCircleview);
            if (i == 0) {
                mCircleview.setBackgroundResource(R.drawable.circle_focus);
            } else {
                mCircleview.setBackgroundResource(R.drawable.circle_nomal);
            }
        }
        for (int i = 0; i < mList.size(); i++) {
            final AdDomain adDomain = new AdDomain();
            adDomain.setImgUrl("http://mall.example/"+mList.get(i).getImage());
            // The null check comes after equals, which is harmless because "".equals(null) is
            // false. A url of "#" is treated like an empty one.
            if (!"".equals(mList.get(i).getUrl()) && mList.get(i).getUrl() != null
                    && !"#".equals(mList.get(i).getUrl())) {
                adDomain.setTargetUrl("http://mall.example/"+mList.get(i).getUrl());
            }
            adDomain.setAd(false);
            this.mAdDomainList.add(adDomain);
        }
        for (int i = 0; i < mAdDomainList.size(); i++) {
            ImageView imageView = new ImageView(TingLanTools.getInstance().getAppContext());
            Glide.with(context).load(mAdDomainList.get(i).getImgUrl()).apply(TingLanApplication.options).into(imageView);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageViews.add(imageView);
            // Index i is valid in circleViewList because both loops run over mList.size() entries.
            circleViewList.get(i).setVisibility(View.VISIBLE);
        }
        mViewHolder.topViewpager.setAdapter(new MyAdapter());
        // The adapter and listener are new on each call, so the listener's oldPosition restarts at
        // 0, matching the focused first dot.
        mViewHolder.topViewpager.setOnPageChangeListener(new HomePageAdapter.MyPageChangeListener());
    }

    private class ScrollTask implements Runnable {

        @Override
        public void run() {
            // Locking on the pager view keeps runs that lock the same object from interleaving the
            // read and the update of currentItem.
            synchronized (mViewHolder.topViewpager) {
                // With three banners and currentItem 2, the next value is (2+1)%3 = 0, which wraps
                // to the first page. The pager itself is moved later by the handler, on its own
                // thread.
                currentItem = (currentItem + 1) % imageViews.size();
                handler.obtainMessage().sendToTarget();
            }
        }

    }
}
