/*
 * Binds a Viewpager activity's pager and button fields and routes button taps to onViewClicked.
 * The constructor looks up and casts both views. unbind clears them and the listener, and only one
 * unbind call is allowed.
 */
package com.android.tinglan.evergreen.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;

public class Viewpager_ViewBinding implements Unbinder {
  private Viewpager target;

  private View buttonView;

  @UiThread
  public Viewpager_ViewBinding(Viewpager target) {
    // The decor view is only searchable after setContentView, which Viewpager calls before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Viewpager_ViewBinding(final Viewpager target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout has no viewpager or it is not a ViewPager.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    // Debounced, so rapid taps start MainActivity once rather than several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Viewpager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.button = null;

    // Clearing the listener removes the last reference this view holds to the activity.
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
