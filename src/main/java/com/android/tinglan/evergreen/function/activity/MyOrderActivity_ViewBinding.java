/*
 * Binds MyOrderActivity's header, menu bar, order list, a confirm/cancel pair, a text input and
 * two password containers to views found by id. Five of them are clickable and all report to
 * onViewClicked. Their View references are kept here so unbind can remove the listeners after
 * nulling the ten target fields. Construction must happen first, and unbind may run only once.
 */
package com.android.tinglan.evergreen.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.widget.DropDownListView;
import com.android.tinglan.evergreen.widget.TopMenuBar;

public class MyOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind depends on that.
   */
  private MyOrderActivity target;

  /**
   * Five saved click sources, kept so their listeners can be removed in unbind.
   */
  private View backViewView;
  private View cancelTextviewView;
  private View sureTextviewView;
  private View passwordLinearlayoutView;
  private View passwordRelativelayoutView;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // Requires the activity's content view to be set first, otherwise every required lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with the given description if back_view is
    // absent, and castView throws if it is not an ImageView.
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
    // menu_bar must be a TopMenuBar and listView a DropDownListView, or binding fails at this
    // point.
    target.menuBar = Utils.findRequiredViewAsType(source, R.id.menu_bar, "field 'menuBar'", TopMenuBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", DropDownListView.class);
    // cancel_textview and sure_textview both go to the same onViewClicked, which receives the
    // clicked view to distinguish them.
    view = Utils.findRequiredView(source, R.id.cancel_textview, "field 'cancelTextview' and method 'onViewClicked'");
    target.cancelTextview = Utils.castView(view, R.id.cancel_textview, "field 'cancelTextview'", TextView.class);
    cancelTextviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_textview, "field 'sureTextview' and method 'onViewClicked'");
    target.sureTextview = Utils.castView(view, R.id.sure_textview, "field 'sureTextview'", TextView.class);
    sureTextviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edittext field is bound without a listener, so typing in it calls none of this file's
    // handlers.
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    // password_linearlayout and password_relativelayout are separate ids with separate listeners;
    // a click landing on either fires only that view's listener.
    view = Utils.findRequiredView(source, R.id.password_linearlayout, "field 'passwordLinearlayout' and method 'onViewClicked'");
    target.passwordLinearlayout = Utils.castView(view, R.id.password_linearlayout, "field 'passwordLinearlayout'", LinearLayout.class);
    passwordLinearlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_relativelayout, "field 'passwordRelativelayout' and method 'onViewClicked'");
    target.passwordRelativelayout = Utils.castView(view, R.id.password_relativelayout, "field 'passwordRelativelayout'", RelativeLayout.class);
    passwordRelativelayoutView = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // which keeps a double tap from calling onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name baseRelative differs from its id base_view; the layout must give base_view
    // the RelativeLayout type.
    target.baseRelative = Utils.findRequiredViewAsType(source, R.id.base_view, "field 'baseRelative'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    // Throws on a second call, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.titleTextview = null;
    target.menuBar = null;
    target.listView = null;
    target.cancelTextview = null;
    target.sureTextview = null;
    target.edittext = null;
    target.passwordLinearlayout = null;
    target.passwordRelativelayout = null;
    target.baseRelative = null;

    // Removing listeners releases the anonymous classes, which hold the final target.
    backViewView.setOnClickListener(null);
    backViewView = null;
    cancelTextviewView.setOnClickListener(null);
    cancelTextviewView = null;
    sureTextviewView.setOnClickListener(null);
    sureTextviewView = null;
    passwordLinearlayoutView.setOnClickListener(null);
    passwordLinearlayoutView = null;
    passwordRelativelayoutView.setOnClickListener(null);
    passwordRelativelayoutView = null;
  }
}
