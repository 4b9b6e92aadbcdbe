/*
 * Binds the image, name and cancel views of a FavouriteShopAdapter row holder to the inflated row.
 * The constructor requires all three ids in the row. unbind clears them once and throws if called
 * again.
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

public class FavouriteShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FavouriteShopAdapter.ViewHolder target;

  @UiThread
  public FavouriteShopAdapter$ViewHolder_ViewBinding(FavouriteShopAdapter.ViewHolder target, View source) {
    // source is the inflated row view, so lookups stay inside that row.
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view has the wrong type.
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.nameTextview = Utils.findRequiredViewAsType(source, R.id.name_textview, "field 'nameTextview'", TextView.class);
    target.cancelTextview = Utils.findRequiredViewAsType(source, R.id.cancel_textview, "field 'cancelTextview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavouriteShopAdapter.ViewHolder target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;
    target.nameTextview = null;
    target.cancelTextview = null;
  }
}
