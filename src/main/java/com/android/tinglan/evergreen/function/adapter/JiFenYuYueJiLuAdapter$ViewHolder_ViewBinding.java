/*
 * Looks up the four text views of a JiFenYuYueJiLuAdapter row and stores them in its ViewHolder;
 * unbind sets them back to null. The constructor must run first, and unbind may run only once.
 */
package com.android.tinglan.evergreen.function.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;

public class JiFenYuYueJiLuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JiFenYuYueJiLuAdapter.ViewHolder target;

  @UiThread
  public JiFenYuYueJiLuAdapter$ViewHolder_ViewBinding(JiFenYuYueJiLuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source or is not a TextView, so a row layout
    // lacking any of these four ids cannot be bound.
    target.addtimeTextview = Utils.findRequiredViewAsType(source, R.id.addtime_textview, "field 'addtimeTextview'", TextView.class);
    target.overtimeTextview = Utils.findRequiredViewAsType(source, R.id.overtime_textview, "field 'overtimeTextview'", TextView.class);
    target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'textview1'", TextView.class);
    target.textview2 = Utils.findRequiredViewAsType(source, R.id.textview2, "field 'textview2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiFenYuYueJiLuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above before it touches the
    // fields.
    this.target = null;

    target.addtimeTextview = null;
    target.overtimeTextview = null;
    target.textview1 = null;
    target.textview2 = null;
  }
}
