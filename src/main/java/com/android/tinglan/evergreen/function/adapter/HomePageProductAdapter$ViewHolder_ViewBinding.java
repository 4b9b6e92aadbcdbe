/*
 * Finds the eighteen views of a HomePageProductAdapter.ViewHolder in an inflated two-product row
 * and stores them in the holder's fields, then nulls them all on unbind. The first nine lookups
 * fill the left product's views and the second nine fill the right product's views, in the same
 * order. The constructor must run before adapter code reads any field. Unbind may be called only
 * once per binding.
 */
package com.android.tinglan.evergreen.function.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;

public class HomePageProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being filled; unbind sets this to null to mark the binding as released.
   */
  private HomePageProductAdapter.ViewHolder target;

  @UiThread
  public HomePageProductAdapter$ViewHolder_ViewBinding(HomePageProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the id is missing from the row or
    // names another view type, so a layout mismatch shows up as soon as a row is created.
    target.productImageview = Utils.findRequiredViewAsType(source, R.id.product_imageview, "field 'productImageview'", ImageView.class);
    target.nameTextview = Utils.findRequiredViewAsType(source, R.id.name_textview, "field 'nameTextview'", TextView.class);
    target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'textview1'", TextView.class);
    target.textview2 = Utils.findRequiredViewAsType(source, R.id.textview2, "field 'textview2'", TextView.class);
    target.textview3 = Utils.findRequiredViewAsType(source, R.id.textview3, "field 'textview3'", TextView.class);
    target.textview4 = Utils.findRequiredViewAsType(source, R.id.textview4, "field 'textview4'", TextView.class);
    target.textview5 = Utils.findRequiredViewAsType(source, R.id.textview5, "field 'textview5'", TextView.class);
    target.textview6 = Utils.findRequiredViewAsType(source, R.id.textview6, "field 'textview6'", TextView.class);
    target.linearlayout1 = Utils.findRequiredViewAsType(source, R.id.linearlayout1, "field 'linearlayout1'", LinearLayout.class);
    // From here the same nine kinds of views repeat for the right-hand product of the row.
    target.productImageview22 = Utils.findRequiredViewAsType(source, R.id.product_imageview22, "field 'productImageview22'", ImageView.class);
    target.nameTextview22 = Utils.findRequiredViewAsType(source, R.id.name_textview22, "field 'nameTextview22'", TextView.class);
    target.textview122 = Utils.findRequiredViewAsType(source, R.id.textview122, "field 'textview122'", TextView.class);
    target.textview222 = Utils.findRequiredViewAsType(source, R.id.textview222, "field 'textview222'", TextView.class);
    target.textview322 = Utils.findRequiredViewAsType(source, R.id.textview322, "field 'textview322'", TextView.class);
    target.textview422 = Utils.findRequiredViewAsType(source, R.id.textview422, "field 'textview422'", TextView.class);
    target.textview522 = Utils.findRequiredViewAsType(source, R.id.textview522, "field 'textview522'", TextView.class);
    target.textview622 = Utils.findRequiredViewAsType(source, R.id.textview622, "field 'textview622'", TextView.class);
    target.linearlayout2 = Utils.findRequiredViewAsType(source, R.id.linearlayout2, "field 'linearlayout2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageProductAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the holder no longer references the row's views once unbound.
    target.productImageview = null;
    target.nameTextview = null;
    target.textview1 = null;
    target.textview2 = null;
    target.textview3 = null;
    target.textview4 = null;
    target.textview5 = null;
    target.textview6 = null;
    target.linearlayout1 = null;
    target.productImageview22 = null;
    target.nameTextview22 = null;
    target.textview122 = null;
    target.textview222 = null;
    target.textview322 = null;
    target.textview422 = null;
    target.textview522 = null;
    target.textview622 = null;
    target.linearlayout2 = null;
  }
}
