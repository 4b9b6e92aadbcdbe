/*
 * Connects each view field of HomePageAdapter.ViewHolder to its view in an inflated home page row,
 * and later disconnects them. The constructor runs when the holder is bound through
 * ButterKnife.bind. It looks up every id under the given root view and casts each view to its
 * field's widget type. unbind clears the same fields so the holder stops pointing at the row's
 * views. Both methods share one piece of state, the held target: the constructor sets it once and
 * the first unbind removes it, so unbind may run only once per binding.
 */
package com.android.tinglan.evergreen.function.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;

public class HomePageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills. It is non-null from construction until the first
   * unbind, and its null value is what marks the binding as already cleared.
   */
  private HomePageAdapter.ViewHolder target;

  @UiThread
  public HomePageAdapter$ViewHolder_ViewBinding(HomePageAdapter.ViewHolder target, View source) {
    this.target = target;

    // A lookup throws an exception, rather than leaving the field null, when the id is absent from
    // source or the view found is not of the requested class. The quoted text names the field in
    // that failure message. For example, a layout without the pager id stops the constructor here,
    // and no later field is set.
    target.topViewpager = Utils.findRequiredViewAsType(source, R.id.top_viewpager, "field 'topViewpager'", ViewPager.class);
    target.circleLinearlayout = Utils.findRequiredViewAsType(source, R.id.circle_linearlayout, "field 'circleLinearlayout'", LinearLayout.class);
    target.qiyewenhuaLinearlayout = Utils.findRequiredViewAsType(source, R.id.qiyewenhua_linearlayout, "field 'qiyewenhuaLinearlayout'", LinearLayout.class);
    target.yuyuexiaofeiLinearlayout = Utils.findRequiredViewAsType(source, R.id.yuyuexiaofei_linearlayout, "field 'yuyuexiaofeiLinearlayout'", LinearLayout.class);
    target.lianmengshangjiaLinearlayout = Utils.findRequiredViewAsType(source, R.id.lianmengshangjia_linearlayout, "field 'lianmengshangjiaLinearlayout'", LinearLayout.class);
    target.shangchenggonggaoLinearlayout = Utils.findRequiredViewAsType(source, R.id.shangchenggonggao_linearlayout, "field 'shangchenggonggaoLinearlayout'", LinearLayout.class);
    target.woyaofenxiangLinearlayout = Utils.findRequiredViewAsType(source, R.id.woyaofenxiang_linearlayout, "field 'woyaofenxiangLinearlayout'", LinearLayout.class);
    target.qiandaoLinearlayout = Utils.findRequiredViewAsType(source, R.id.qiandao_linearlayout, "field 'qiandaoLinearlayout'", LinearLayout.class);
    target.gengduoyingyongLinearlayout = Utils.findRequiredViewAsType(source, R.id.gengduoyingyong_linearlayout, "field 'gengduoyingyongLinearlayout'", LinearLayout.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.bannerIamgeview1 = Utils.findRequiredViewAsType(source, R.id.banner_iamgeview1, "field 'bannerIamgeview1'", ImageView.class);
    target.moreLinearlayout = Utils.findRequiredViewAsType(source, R.id.more_linearlayout, "field 'moreLinearlayout'", LinearLayout.class);
    target.nearShopImageview1 = Utils.findRequiredViewAsType(source, R.id.near_shop_imageview1, "field 'nearShopImageview1'", ImageView.class);
    target.shopNameTextview1 = Utils.findRequiredViewAsType(source, R.id.shop_name_textview1, "field 'shopNameTextview1'", TextView.class);
    target.countPersonTextview1 = Utils.findRequiredViewAsType(source, R.id.count_person_textview1, "field 'countPersonTextview1'", TextView.class);
    target.starLinearlayout1 = Utils.findRequiredViewAsType(source, R.id.star_linearlayout1, "field 'starLinearlayout1'", LinearLayout.class);
    target.middle1 = Utils.findRequiredViewAsType(source, R.id.middle1, "field 'middle1'", RelativeLayout.class);
    target.addressTextview1 = Utils.findRequiredViewAsType(source, R.id.address_textview1, "field 'addressTextview1'", TextView.class);
    target.distanceTextview1 = Utils.findRequiredViewAsType(source, R.id.distance_textview1, "field 'distanceTextview1'", TextView.class);
    target.rangliTop = Utils.findRequiredViewAsType(source, R.id.rangli_top, "field 'rangliTop'", TextView.class);
    target.rangliTextview = Utils.findRequiredViewAsType(source, R.id.rangli_textview, "field 'rangliTextview'", TextView.class);
    target.nearShopRelativelayout1 = Utils.findRequiredViewAsType(source, R.id.near_shop_relativelayout1, "field 'nearShopRelativelayout1'", RelativeLayout.class);
    target.nearShopImageview2 = Utils.findRequiredViewAsType(source, R.id.near_shop_imageview2, "field 'nearShopImageview2'", ImageView.class);
    target.shopNameTextview2 = Utils.findRequiredViewAsType(source, R.id.shop_name_textview2, "field 'shopNameTextview2'", TextView.class);
    target.countPersonTextview2 = Utils.findRequiredViewAsType(source, R.id.count_person_textview2, "field 'countPersonTextview2'", TextView.class);
    target.starLinearlayout2 = Utils.findRequiredViewAsType(source, R.id.star_linearlayout2, "field 'starLinearlayout2'", LinearLayout.class);
    target.middle2 = Utils.findRequiredViewAsType(source, R.id.middle2, "field 'middle2'", RelativeLayout.class);
    target.addressTextview2 = Utils.findRequiredViewAsType(source, R.id.address_textview2, "field 'addressTextview2'", TextView.class);
    target.distanceTextview2 = Utils.findRequiredViewAsType(source, R.id.distance_textview2, "field 'distanceTextview2'", TextView.class);
    target.rangliTop2 = Utils.findRequiredViewAsType(source, R.id.rangli_top2, "field 'rangliTop2'", TextView.class);
    target.rangliTextview2 = Utils.findRequiredViewAsType(source, R.id.rangli_textview2, "field 'rangliTextview2'", TextView.class);
    target.nearShopRelativelayout2 = Utils.findRequiredViewAsType(source, R.id.near_shop_relativelayout2, "field 'nearShopRelativelayout2'", RelativeLayout.class);
    target.nearShopView = Utils.findRequiredViewAsType(source, R.id.near_shop_view, "field 'nearShopView'", LinearLayout.class);
    target.product1 = Utils.findRequiredViewAsType(source, R.id.product1, "field 'product1'", ImageView.class);
    target.product2 = Utils.findRequiredViewAsType(source, R.id.product2, "field 'product2'", ImageView.class);
    target.product3 = Utils.findRequiredViewAsType(source, R.id.product3, "field 'product3'", ImageView.class);
    target.product4 = Utils.findRequiredViewAsType(source, R.id.product4, "field 'product4'", ImageView.class);
    target.product5 = Utils.findRequiredViewAsType(source, R.id.product5, "field 'product5'", ImageView.class);
    target.bannerIamgeview2 = Utils.findRequiredViewAsType(source, R.id.banner_iamgeview2, "field 'bannerIamgeview2'", ImageView.class);
    target.moreLinearlayout3 = Utils.findRequiredViewAsType(source, R.id.more_linearlayout3, "field 'moreLinearlayout3'", LinearLayout.class);
    target.cityTextview = Utils.findRequiredViewAsType(source, R.id.city_textview, "field 'cityTextview'", TextView.class);
    target.locationLinearlayout = Utils.findRequiredViewAsType(source, R.id.location_linearlayout, "field 'locationLinearlayout'", LinearLayout.class);
    target.topSearchView = Utils.findRequiredViewAsType(source, R.id.top_search_view, "field 'topSearchView'", RelativeLayout.class);
    target.scanningLinearlayout = Utils.findRequiredViewAsType(source, R.id.scanning_linearlayout, "field 'scanningLinearlayout'", LinearLayout.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
    target.girdview = Utils.findRequiredViewAsType(source, R.id.girdview, "field 'girdview'", GridView.class);
    // Each lookup is independent of the others, so their order only decides which fields stay
    // unset when an earlier lookup throws; this one is the last.
    target.baseView = Utils.findRequiredViewAsType(source, R.id.base_view, "field 'baseView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageAdapter.ViewHolder target = this.target;
    // A second call finds the target already removed and throws instead of doing nothing, so each
    // binding must be paired with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are reset, so the binding no longer holds the
    // holder even while the resets below run.
    this.target = null;

    // Every field set in the constructor is reset to null here, one for one. Any code that reads
    // these fields after unbind gets null instead of a view.
    target.topViewpager = null;
    target.circleLinearlayout = null;
    target.qiyewenhuaLinearlayout = null;
    target.yuyuexiaofeiLinearlayout = null;
    target.lianmengshangjiaLinearlayout = null;
    target.shangchenggonggaoLinearlayout = null;
    target.woyaofenxiangLinearlayout = null;
    target.qiandaoLinearlayout = null;
    target.gengduoyingyongLinearlayout = null;
    target.more = null;
    target.bannerIamgeview1 = null;
    target.moreLinearlayout = null;
    target.nearShopImageview1 = null;
    target.shopNameTextview1 = null;
    target.countPersonTextview1 = null;
    target.starLinearlayout1 = null;
    target.middle1 = null;
    target.addressTextview1 = null;
    target.distanceTextview1 = null;
    target.rangliTop = null;
    target.rangliTextview = null;
    target.nearShopRelativelayout1 = null;
    target.nearShopImageview2 = null;
    target.shopNameTextview2 = null;
    target.countPersonTextview2 = null;
    target.starLinearlayout2 = null;
    target.middle2 = null;
    target.addressTextview2 = null;
    target.distanceTextview2 = null;
    target.rangliTop2 = null;
    target.rangliTextview2 = null;
    target.nearShopRelativelayout2 = null;
    target.nearShopView = null;
    target.product1 = null;
    target.product2 = null;
    target.product3 = null;
    target.product4 = null;
    target.product5 = null;
    target.bannerIamgeview2 = null;
    target.moreLinearlayout3 = null;
    target.cityTextview = null;
    target.locationLinearlayout = null;
    target.topSearchView = null;
    target.scanningLinearlayout = null;
    target.topView = null;
    target.girdview = null;
    target.baseView = null;
  }
}
