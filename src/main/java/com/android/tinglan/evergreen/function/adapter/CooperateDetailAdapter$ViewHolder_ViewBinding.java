/*
 * Connects a CooperateDetailAdapter.ViewHolder to one row's views. The constructor finds the round
 * head image and the text label by id and stores them in the holder, and unbind nulls both fields.
 */
package com.android.tinglan.evergreen.function.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CooperateDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CooperateDetailAdapter.ViewHolder target;

  @UiThread
  public CooperateDetailAdapter$ViewHolder_ViewBinding(CooperateDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // head_image must be a CircleImageView here, else the lookup fails.
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", CircleImageView.class);
    target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'textview1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CooperateDetailAdapter.ViewHolder target = this.target;
    // Nulling target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImage = null;
    target.textview1 = null;
  }
}
