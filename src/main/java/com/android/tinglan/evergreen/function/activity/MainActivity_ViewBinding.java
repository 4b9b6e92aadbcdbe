/*
 * Connects MainActivity's view fields to views looked up by id and sends clicks on two of them to
 * the activity's onViewClicked. The constructor fills four fields and keeps its own references to
 * the two clickable views. unbind later nulls the fields and detaches those listeners. The pair is
 * meant to run once each, in that order, because a second unbind throws.
 */
package com.android.tinglan.evergreen.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.widget.BottomMenuBar;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private MainActivity target;

  private View qiandaoRelativelayoutView;
  private View signButtonView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set or each
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException quoting this description if the id is absent or the view is not
    // a RelativeLayout, so a layout mismatch shows up at bind time.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", RelativeLayout.class);
    target.bottomMenuBar = Utils.findRequiredViewAsType(source, R.id.bottom_menu_bar, "field 'bottomMenuBar'", BottomMenuBar.class);
    view = Utils.findRequiredView(source, R.id.qiandao_relativelayout, "field 'qiandaoRelativelayout' and method 'onViewClicked'");
    target.qiandaoRelativelayout = Utils.castView(view, R.id.qiandao_relativelayout, "field 'qiandaoRelativelayout'", RelativeLayout.class);
    qiandaoRelativelayoutView = view;
    // Both listeners call the same handler and pass the clicked view, so the handler can tell
    // qiandaoRelativelayout and signButton apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_button, "field 'signButton' and method 'onViewClicked'");
    target.signButton = Utils.castView(view, R.id.sign_button, "field 'signButton'", Button.class);
    signButtonView = view;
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
    MainActivity target = this.target;
    // Only the first unbind gets past this check; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;
    target.bottomMenuBar = null;
    target.qiandaoRelativelayout = null;
    target.signButton = null;

    // Clearing the listeners drops the anonymous classes, which capture target, so the views stop
    // holding on to the activity.
    qiandaoRelativelayoutView.setOnClickListener(null);
    qiandaoRelativelayoutView = null;
    signButtonView.setOnClickListener(null);
    signButtonView = null;
  }
}
