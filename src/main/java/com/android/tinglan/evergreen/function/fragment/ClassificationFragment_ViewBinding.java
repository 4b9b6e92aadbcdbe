/*
 * Connects a ClassificationFragment to its layout. A title text, a LeftMenuBar and a GridView are
 * bound as plain fields. Ten area LinearLayouts are bound both as fields and as click sources, and
 * every one of them forwards to the single target.onViewClicked(View), which has to tell them
 * apart by the view passed in. Each clickable view is also kept here, because unbind nulls the
 * fragment's fields first and still needs these references to remove the listeners. The
 * constructor and unbind pair up once per view hierarchy, and a second unbind throws.
 */
package com.android.tinglan.evergreen.function.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.widget.LeftMenuBar;

public class ClassificationFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which is how a repeated unbind is detected.
   */
  private ClassificationFragment target;

  /**
   * Own references to the ten clickable views; the fragment's matching fields are cleared before
   * the listeners are removed, so these are what unbind uses to detach them.
   */
  private View theIntegralAreaLinearlayoutView;
  private View lowPriceAreaLinearlayoutView;
  private View parityAreaLinearlayoutView;
  private View brandZoneLinearlayoutView;
  private View snapUpAreaLinearlayoutView;
  private View primaryAreaLinearlayoutView;
  private View drawAreaLinearlayoutView;
  private View theHighQualityGoodsAreaLinearlayoutView;
  private View departmentStoreAreaLinearlayoutView;
  private View receiveDividendsAreaLinearlayoutView;

  /**
   * Must run on the main thread with source as the fragment's inflated root. Every id looked up
   * below is required, and a missing one throws IllegalStateException, leaving the views already
   * passed bound and listening.
   */
  @UiThread
  public ClassificationFragment_ViewBinding(final ClassificationFragment target, View source) {
    this.target = target;

    // One scratch variable, reused for each clickable view in turn.
    View view;
    target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextview'", TextView.class);
    // The type check uses LeftMenuBar itself, so the layout's left_view must be that widget or a
    // subclass of it.
    target.leftView = Utils.findRequiredViewAsType(source, R.id.left_view, "field 'leftView'", LeftMenuBar.class);
    target.classificationGridview = Utils.findRequiredViewAsType(source, R.id.classification_gridview, "field 'classificationGridview'", GridView.class);
    // The description names both the field and the method, so a missing-view error points at both
    // bindings.
    view = Utils.findRequiredView(source, R.id.the_integral_area_linearlayout, "field 'theIntegralAreaLinearlayout' and method 'onViewClicked'");
    // castView throws if the view found is not a LinearLayout.
    target.theIntegralAreaLinearlayout = Utils.castView(view, R.id.the_integral_area_linearlayout, "field 'theIntegralAreaLinearlayout'", LinearLayout.class);
    theIntegralAreaLinearlayoutView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the current one has
    // been handled, so a double tap acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked LinearLayout itself, which is all onViewClicked gets to tell the ten
        // areas apart.
        target.onViewClicked(p0);
      }
    });
    // The remaining nine areas repeat the same four steps (find, cast, keep, listen), each with
    // its own id and field.
    view = Utils.findRequiredView(source, R.id.low_price_area_linearlayout, "field 'lowPriceAreaLinearlayout' and method 'onViewClicked'");
    target.lowPriceAreaLinearlayout = Utils.castView(view, R.id.low_price_area_linearlayout, "field 'lowPriceAreaLinearlayout'", LinearLayout.class);
    lowPriceAreaLinearlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.parity_area_linearlayout, "field 'parityAreaLinearlayout' and method 'onViewClicked'");
    target.parityAreaLinearlayout = Utils.castView(view, R.id.parity_area_linearlayout, "field 'parityAreaLinearlayout'", LinearLayout.class);
    parityAreaLinearlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_zone_linearlayout, "field 'brandZoneLinearlayout' and method 'onViewClicked'");
    target.brandZoneLinearlayout = Utils.castView(view, R.id.brand_zone_linearlayout, "field 'brandZoneLinearlayout'", LinearLayout.class);
    brandZoneLinearlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.snap_up_area_linearlayout, "field 'snapUpAreaLinearlayout' and method 'onViewClicked'");
    target.snapUpAreaLinearlayout = Utils.castView(view, R.id.snap_up_area_linearlayout, "field 'snapUpAreaLinearlayout'", LinearLayout.class);
    snapUpAreaLinearlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.primary_area_linearlayout, "field 'primaryAreaLinearlayout' and method 'onViewClicked'");
    target.primaryAreaLinearlayout = Utils.castView(view, R.id.primary_area_linearlayout, "field 'primaryAreaLinearlayout'", LinearLayout.class);
    primaryAreaLinearlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.draw_area_linearlayout, "field 'drawAreaLinearlayout' and method 'onViewClicked'");
    target.drawAreaLinearlayout = Utils.castView(view, R.id.draw_area_linearlayout, "field 'drawAreaLinearlayout'", LinearLayout.class);
    drawAreaLinearlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.the_high_quality_goods_area_linearlayout, "field 'theHighQualityGoodsAreaLinearlayout' and method 'onViewClicked'");
    target.theHighQualityGoodsAreaLinearlayout = Utils.castView(view, R.id.the_high_quality_goods_area_linearlayout, "field 'theHighQualityGoodsAreaLinearlayout'", LinearLayout.class);
    theHighQualityGoodsAreaLinearlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.department_store_area_linearlayout, "field 'departmentStoreAreaLinearlayout' and method 'onViewClicked'");
    target.departmentStoreAreaLinearlayout = Utils.castView(view, R.id.department_store_area_linearlayout, "field 'departmentStoreAreaLinearlayout'", LinearLayout.class);
    departmentStoreAreaLinearlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last area bound; only after this block has every listener been set.
    view = Utils.findRequiredView(source, R.id.receive_dividends_area_linearlayout, "field 'receiveDividendsAreaLinearlayout' and method 'onViewClicked'");
    target.receiveDividendsAreaLinearlayout = Utils.castView(view, R.id.receive_dividends_area_linearlayout, "field 'receiveDividendsAreaLinearlayout'", LinearLayout.class);
    receiveDividendsAreaLinearlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Overrides must call super. Afterwards the fragment's view fields are all null and none of the
   * ten areas reacts to clicks.
   */
  @Override
  @CallSuper
  public void unbind() {
    ClassificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above, even if a step below
    // throws.
    this.target = null;

    // Nulling the fields lets the fragment outlive its views without holding them.
    target.titleTextview = null;
    target.leftView = null;
    target.classificationGridview = null;
    target.theIntegralAreaLinearlayout = null;
    target.lowPriceAreaLinearlayout = null;
    target.parityAreaLinearlayout = null;
    target.brandZoneLinearlayout = null;
    target.snapUpAreaLinearlayout = null;
    target.primaryAreaLinearlayout = null;
    target.drawAreaLinearlayout = null;
    target.theHighQualityGoodsAreaLinearlayout = null;
    target.departmentStoreAreaLinearlayout = null;
    target.receiveDividendsAreaLinearlayout = null;

    // Removing the listener drops the anonymous class, which holds the fragment as target.
    theIntegralAreaLinearlayoutView.setOnClickListener(null);
    theIntegralAreaLinearlayoutView = null;
    lowPriceAreaLinearlayoutView.setOnClickListener(null);
    lowPriceAreaLinearlayoutView = null;
    parityAreaLinearlayoutView.setOnClickListener(null);
    parityAreaLinearlayoutView = null;
    brandZoneLinearlayoutView.setOnClickListener(null);
    brandZoneLinearlayoutView = null;
    snapUpAreaLinearlayoutView.setOnClickListener(null);
    snapUpAreaLinearlayoutView = null;
    primaryAreaLinearlayoutView.setOnClickListener(null);
    primaryAreaLinearlayoutView = null;
    drawAreaLinearlayoutView.setOnClickListener(null);
    drawAreaLinearlayoutView = null;
    theHighQualityGoodsAreaLinearlayoutView.setOnClickListener(null);
    theHighQualityGoodsAreaLinearlayoutView = null;
    departmentStoreAreaLinearlayoutView.setOnClickListener(null);
    departmentStoreAreaLinearlayoutView = null;
    receiveDividendsAreaLinearlayoutView.setOnClickListener(null);
    // With all ten view references released, this binding holds nothing and cannot be unbound
    // again.
    receiveDividendsAreaLinearlayoutView = null;
  }
}
