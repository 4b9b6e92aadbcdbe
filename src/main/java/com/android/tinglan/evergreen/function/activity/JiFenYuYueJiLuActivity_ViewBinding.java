/*
 * Connects JiFenYuYueJiLuActivity's annotated fields and click method to the views of its layout.
 * The constructor looks up each id in the source view, which by default is the window's decor
 * view; it fails if any view is missing or has the wrong type. back_view clicks are routed through
 * a debouncing listener to onViewClicked. unbind reverses this once: it nulls the fields and
 * detaches the listener, and a second call throws.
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
import com.android.tinglan.evergreen.widget.DropDownListView;

public class JiFenYuYueJiLuActivity_ViewBinding implements Unbinder {
  private JiFenYuYueJiLuActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's field has been nulled.
   */
  private View backViewView;

  @UiThread
  public JiFenYuYueJiLuActivity_ViewBinding(JiFenYuYueJiLuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiFenYuYueJiLuActivity_ViewBinding(final JiFenYuYueJiLuActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onViewClicked'");
    target.backView = Utils.castView(view, R.id.back_view, "field 'backView'", ImageView.class);
    backViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextview'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", DropDownListView.class);
    target.dqyyzjfTextview = Utils.findRequiredViewAsType(source, R.id.dqyyzjf_textview, "field 'dqyyzjfTextview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiFenYuYueJiLuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.titleTextview = null;
    target.listView = null;
    target.dqyyzjfTextview = null;

    backViewView.setOnClickListener(null);
    backViewView = null;
  }
}
