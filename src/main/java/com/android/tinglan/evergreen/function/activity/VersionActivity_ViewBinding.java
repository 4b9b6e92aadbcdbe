/*
 * Binds a VersionActivity layout: it fills the back image and three text fields on the activity,
 * and routes taps on the back image and on update_linearlayout to onViewClicked. The constructor
 * does the lookups and attaches the listeners. unbind clears the fields and listeners exactly
 * once, and a second call throws.
 */
package com.android.tinglan.evergreen.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;

public class VersionActivity_ViewBinding implements Unbinder {
  private VersionActivity target;

  private View backViewView;
  /**
   * Held only so unbind can detach its listener, because the activity has no field for this view.
   */
  private View updateLinearlayoutView;

  @UiThread
  public VersionActivity_ViewBinding(VersionActivity target) {
    // Uses the decor view as the search root, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionActivity_ViewBinding(final VersionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onViewClicked'");
    target.backView = Utils.castView(view, R.id.back_view, "field 'backView'", ImageView.class);
    backViewView = view;
    // Debounced, so a quick double tap on the back image reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextview'", TextView.class);
    target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'textview1'", TextView.class);
    target.textview2 = Utils.findRequiredViewAsType(source, R.id.textview2, "field 'textview2'", TextView.class);
    // Bound for its click only, with nothing cast or stored on the activity. A layout without
    // update_linearlayout still fails here with this description.
    view = Utils.findRequiredView(source, R.id.update_linearlayout, "method 'onViewClicked'");
    updateLinearlayoutView = view;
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
    VersionActivity target = this.target;
    // A second unbind throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.titleTextview = null;
    target.textview1 = null;
    target.textview2 = null;

    backViewView.setOnClickListener(null);
    backViewView = null;
    // Detaching the listener releases the activity reference captured by the anonymous listener.
    updateLinearlayoutView.setOnClickListener(null);
    updateLinearlayoutView = null;
  }
}
