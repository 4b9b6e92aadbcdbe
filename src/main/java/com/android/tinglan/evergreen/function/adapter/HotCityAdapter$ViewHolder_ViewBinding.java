/*
 * Looks up the hot-city row holder's single text view from an inflated row and later releases it,
 * with unbind allowed only once after the constructor.
 */
package com.android.tinglan.evergreen.function.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;

public class HotCityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotCityAdapter.ViewHolder target;

  @UiThread
  public HotCityAdapter$ViewHolder_ViewBinding(HotCityAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup throws if R.id.textview is absent under source or is not a TextView, so the
    // holder is left unbound.
    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotCityAdapter.ViewHolder target = this.target;
    // The target is kept only until the first unbind, so a second call finds it null and fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview = null;
  }
}
