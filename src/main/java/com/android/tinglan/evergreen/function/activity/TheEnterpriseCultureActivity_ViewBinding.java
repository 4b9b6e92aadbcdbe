/*
 * Binds six views into TheEnterpriseCultureActivity fields, wires only back_view to the activity's
 * onViewClicked, and clears all of it again in unbind.
 */
package com.android.tinglan.evergreen.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;

public class TheEnterpriseCultureActivity_ViewBinding implements Unbinder {
  private TheEnterpriseCultureActivity target;

  private View backViewView;

  @UiThread
  public TheEnterpriseCultureActivity_ViewBinding(TheEnterpriseCultureActivity target) {
    // Searches from the activity's decor view, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TheEnterpriseCultureActivity_ViewBinding(final TheEnterpriseCultureActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException if back_view is missing. The same holds for each required
    // lookup below.
    view = Utils.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onViewClicked'");
    target.backView = Utils.castView(view, R.id.back_view, "field 'backView'", ImageView.class);
    // Kept only so unbind can detach the click listener set next.
    backViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextview'", TextView.class);
    target.rightView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'rightView'", ImageView.class);
    target.rightTextview = Utils.findRequiredViewAsType(source, R.id.right_textview, "field 'rightTextview'", TextView.class);
    target.titleRelative = Utils.findRequiredViewAsType(source, R.id.title_relative, "field 'titleRelative'", RelativeLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TheEnterpriseCultureActivity target = this.target;
    // Throws on a second unbind, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.titleTextview = null;
    target.rightView = null;
    target.rightTextview = null;
    target.titleRelative = null;
    target.webview = null;

    // Removing the listener drops the back view's captured reference to the activity.
    backViewView.setOnClickListener(null);
    backViewView = null;
  }
}
