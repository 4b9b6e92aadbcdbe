/*
 * Connects a CartDetailAdapter.ViewHolder to the views of one cart row. The constructor finds the
 * shop name text, the phone text and the goods container by id in the row and stores them in the
 * holder. unbind later nulls those fields so the holder no longer references the row's views.
 */
package com.android.tinglan.evergreen.function.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;

public class CartDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CartDetailAdapter.ViewHolder target;

  @UiThread
  public CartDetailAdapter$ViewHolder_ViewBinding(CartDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'textview1'", TextView.class);
    target.textview2 = Utils.findRequiredViewAsType(source, R.id.textview2, "field 'textview2'", TextView.class);
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartDetailAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview1 = null;
    target.textview2 = null;
    target.linearlayout = null;
  }
}
