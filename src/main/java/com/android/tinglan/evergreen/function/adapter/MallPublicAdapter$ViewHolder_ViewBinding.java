/*
 * Wires a MallPublicAdapter.ViewHolder to its row. The constructor finds the title TextView and
 * the message view in the given row and stores them in the holder. unbind nulls both fields, so
 * the holder stops referring to the row.
 */
package com.android.tinglan.evergreen.function.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;

public class MallPublicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MallPublicAdapter.ViewHolder target;

  @UiThread
  public MallPublicAdapter$ViewHolder_ViewBinding(MallPublicAdapter.ViewHolder target, View source) {
    this.target = target;

    target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'textview1'", TextView.class);
    target.messageView = Utils.findRequiredView(source, R.id.message_view, "field 'messageView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MallPublicAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind hits the check above and throws
    // instead of running twice.
    this.target = null;

    target.textview1 = null;
    target.messageView = null;
  }
}
