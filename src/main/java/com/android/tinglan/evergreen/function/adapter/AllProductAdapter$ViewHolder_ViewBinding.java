/*
 * Binds the product image, name view and six text views of a product row into an
 * AllProductAdapter.ViewHolder, and releases them again. The constructor looks up each view by id
 * in source and assigns it to the matching holder field. unbind nulls the target reference first,
 * so a repeated call throws. It then clears every field so the holder no longer holds the row's
 * views.
 */
package com.android.tinglan.evergreen.function.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;

public class AllProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards marks the binding as
   * cleared.
   */
  private AllProductAdapter.ViewHolder target;

  @UiThread
  public AllProductAdapter$ViewHolder_ViewBinding(AllProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type, and
    // names the field in the message.
    target.productImageview = Utils.findRequiredViewAsType(source, R.id.product_imageview, "field 'productImageview'", ImageView.class);
    target.nameTextview = Utils.findRequiredViewAsType(source, R.id.name_textview, "field 'nameTextview'", TextView.class);
    target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'textview1'", TextView.class);
    target.textview2 = Utils.findRequiredViewAsType(source, R.id.textview2, "field 'textview2'", TextView.class);
    target.textview3 = Utils.findRequiredViewAsType(source, R.id.textview3, "field 'textview3'", TextView.class);
    target.textview4 = Utils.findRequiredViewAsType(source, R.id.textview4, "field 'textview4'", TextView.class);
    target.textview5 = Utils.findRequiredViewAsType(source, R.id.textview5, "field 'textview5'", TextView.class);
    target.textview6 = Utils.findRequiredViewAsType(source, R.id.textview6, "field 'textview6'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productImageview = null;
    target.nameTextview = null;
    target.textview1 = null;
    target.textview2 = null;
    target.textview3 = null;
    target.textview4 = null;
    target.textview5 = null;
    target.textview6 = null;
  }
}
