/*
 * Looks up the one text view of a DiQuAdapter.ViewHolder in an inflated row, stores it in the
 * holder, and nulls it again on unbind, which may run only once.
 */
package com.android.tinglan.evergreen.function.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;

public class DiQuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiQuAdapter.ViewHolder target;

  @UiThread
  public DiQuAdapter$ViewHolder_ViewBinding(DiQuAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws with the field name in its message if the row lacks this id or the view is not a
    // TextView.
    target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'textview1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiQuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview1 = null;
  }
}
