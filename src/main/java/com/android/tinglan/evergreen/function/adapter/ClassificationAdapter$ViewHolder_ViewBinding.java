/*
 * Binds the single textview of a ClassificationAdapter row holder to the row view passed in.
 * unbind clears it once and throws on a second call.
 */
package com.android.tinglan.evergreen.function.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;

public class ClassificationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassificationAdapter.ViewHolder target;

  @UiThread
  public ClassificationAdapter$ViewHolder_ViewBinding(ClassificationAdapter.ViewHolder target, View source) {
    // source is the inflated row, so the lookup searches only inside that row.
    this.target = target;

    // Throws IllegalStateException if the row layout has no textview or it is not a TextView.
    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassificationAdapter.ViewHolder target = this.target;
    // A null target means this holder was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview = null;
  }
}
