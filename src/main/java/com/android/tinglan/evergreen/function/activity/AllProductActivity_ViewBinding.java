/*
 * Connects each view field of AllProductActivity to its view in the layout by id, casting to the
 * field's declared type. The five clickable views are also kept in local fields and given a
 * listener that calls the activity's single onViewClicked, which branches on the view id. unbind
 * nulls every field set here and detaches the listeners, and it may run only once per binding.
 */
package com.android.tinglan.evergreen.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.widget.DropDownListView;

public class AllProductActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where a null value marks the binding as already cleared.
   */
  private AllProductActivity target;

  /**
   * Kept so unbind can remove the click listeners after the activity's fields are nulled.
   */
  private View backLinearlayoutView;
  private View searchLinearlayoutView;
  private View allTextviewView;
  private View priceRelativelayoutView;
  private View saleRelativelayoutView;

  @UiThread
  public AllProductActivity_ViewBinding(AllProductActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllProductActivity_ViewBinding(final AllProductActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is absent from the layout,
    // and castView does the same when the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.back_linearlayout, "field 'backLinearlayout' and method 'onViewClicked'");
    target.backLinearlayout = Utils.castView(view, R.id.back_linearlayout, "field 'backLinearlayout'", LinearLayout.class);
    backLinearlayoutView = view;
    // ButterKnife's debouncing listener filters closely repeated clicks before forwarding, on top
    // of the activity's own isFastDoubleClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_linearlayout, "field 'searchLinearlayout' and method 'onViewClicked'");
    target.searchLinearlayout = Utils.castView(view, R.id.search_linearlayout, "field 'searchLinearlayout'", LinearLayout.class);
    searchLinearlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_textview, "field 'allTextview' and method 'onViewClicked'");
    target.allTextview = Utils.castView(view, R.id.all_textview, "field 'allTextview'", TextView.class);
    allTextviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'textview1'", TextView.class);
    target.imageview2 = Utils.findRequiredViewAsType(source, R.id.imageview2, "field 'imageview2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.price_relativelayout, "field 'priceRelativelayout' and method 'onViewClicked'");
    target.priceRelativelayout = Utils.castView(view, R.id.price_relativelayout, "field 'priceRelativelayout'", RelativeLayout.class);
    priceRelativelayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textview2 = Utils.findRequiredViewAsType(source, R.id.textview2, "field 'textview2'", TextView.class);
    target.imageview3 = Utils.findRequiredViewAsType(source, R.id.imageview3, "field 'imageview3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sale_relativelayout, "field 'saleRelativelayout' and method 'onViewClicked'");
    target.saleRelativelayout = Utils.castView(view, R.id.sale_relativelayout, "field 'saleRelativelayout'", RelativeLayout.class);
    saleRelativelayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseView = Utils.findRequiredViewAsType(source, R.id.base_view, "field 'baseView'", LinearLayout.class);
    target.searchType = Utils.findRequiredViewAsType(source, R.id.search_type, "field 'searchType'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", DropDownListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllProductActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLinearlayout = null;
    target.edittext = null;
    target.searchLinearlayout = null;
    target.allTextview = null;
    target.textview1 = null;
    target.imageview2 = null;
    target.priceRelativelayout = null;
    target.textview2 = null;
    target.imageview3 = null;
    target.saleRelativelayout = null;
    target.baseView = null;
    target.searchType = null;
    target.listView = null;

    // Detaching removes the anonymous listeners, which hold the final target reference, from views
    // that may outlive the binding.
    backLinearlayoutView.setOnClickListener(null);
    backLinearlayoutView = null;
    searchLinearlayoutView.setOnClickListener(null);
    searchLinearlayoutView = null;
    allTextviewView.setOnClickListener(null);
    allTextviewView = null;
    priceRelativelayoutView.setOnClickListener(null);
    priceRelativelayoutView = null;
    saleRelativelayoutView.setOnClickListener(null);
    saleRelativelayoutView = null;
  }
}
