/*
 * Binds the share screen's back icon, title and two LinearLayout entries to the activity's fields.
 * Clicks on the back icon and on both entries all go to the one onViewClicked, which tells them
 * apart by view id. The clickable views are also kept here so unbind can remove their listeners.
 * unbind clears the four fields and the three listeners, and throws if the binding has already
 * been cleared.
 */
package com.android.tinglan.evergreen.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;

public class IWantShareActivity_ViewBinding implements Unbinder {
  private IWantShareActivity target;

  /**
   * One field for each view that has a click listener. titleTextview has none, so it is not kept.
   */
  private View backViewView;
  private View linearlayout1View;
  private View linearlayout2View;

  @UiThread
  public IWantShareActivity_ViewBinding(IWantShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source root must contain every id looked up here. Otherwise construction stops at the
   * first missing one with an exception and binds nothing after it.
   */
  @UiThread
  public IWantShareActivity_ViewBinding(final IWantShareActivity target, View source) {
    this.target = target;

    View view;
    // The same view is both a field and a listener host, so it is looked up once and then cast,
    // rather than found again by type.
    view = Utils.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onViewClicked'");
    target.backView = Utils.castView(view, R.id.back_view, "field 'backView'", ImageView.class);
    backViewView = view;
    // The debouncing listener passes the clicked view on unchanged, so the shared onViewClicked
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextview'", TextView.class);
    // Both entries are bound as LinearLayout; if either id becomes another kind of view, castView
    // throws.
    view = Utils.findRequiredView(source, R.id.linearlayout1, "field 'linearlayout1' and method 'onViewClicked'");
    target.linearlayout1 = Utils.castView(view, R.id.linearlayout1, "field 'linearlayout1'", LinearLayout.class);
    linearlayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearlayout2, "field 'linearlayout2' and method 'onViewClicked'");
    target.linearlayout2 = Utils.castView(view, R.id.linearlayout2, "field 'linearlayout2'", LinearLayout.class);
    linearlayout2View = view;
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
    IWantShareActivity target = this.target;
    // target is cleared on the first unbind, so a repeated call throws here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.titleTextview = null;
    target.linearlayout1 = null;
    target.linearlayout2 = null;

    // Listeners are removed after the fields are set to null. The views are still referenced from
    // here until this point, so their listeners can be detached.
    backViewView.setOnClickListener(null);
    backViewView = null;
    linearlayout1View.setOnClickListener(null);
    linearlayout1View = null;
    linearlayout2View.setOnClickListener(null);
    linearlayout2View = null;
  }
}
