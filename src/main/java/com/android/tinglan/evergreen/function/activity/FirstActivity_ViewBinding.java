/*
 * Looks up the splash layout's root RelativeLayout and start-page image and assigns them to the
 * activity's fields. No click handlers are bound. unbind sets both fields back to null and throws
 * if it is called again.
 */
package com.android.tinglan.evergreen.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;

public class FirstActivity_ViewBinding implements Unbinder {
  private FirstActivity target;

  @UiThread
  public FirstActivity_ViewBinding(FirstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstActivity_ViewBinding(FirstActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class. The search
    // root is the decor view unless a source view is passed in.
    target.baseRelative = Utils.findRequiredViewAsType(source, R.id.base_relative, "field 'baseRelative'", RelativeLayout.class);
    target.startPageIamge = Utils.findRequiredViewAsType(source, R.id.start_page_iamge, "field 'startPageIamge'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets the null check above detect a second unbind.
    this.target = null;

    target.baseRelative = null;
    target.startPageIamge = null;
  }
}
