/*
 * Connects TheShoppingCartFragment to its views. The constructor looks up each required view by
 * id, stores it in the fragment's fields and sends clicks on right_textview and textview4 to
 * onViewClicked. unbind reverses all of this and can run only once.
 */
package com.android.tinglan.evergreen.function.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;

/**
 * 购物车
 */

public class TheShoppingCartFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private TheShoppingCartFragment target;

  /**
   * Kept so unbind can remove the click listeners from these views.
   */
  private View rightTextviewView;
  private View textview4View;

  @UiThread
  public TheShoppingCartFragment_ViewBinding(final TheShoppingCartFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or has the wrong type; the description string
    // appears in that error.
    target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextview'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.right_textview, "field 'rightTextview' and method 'onViewClicked'");
    target.rightTextview = Utils.castView(view, R.id.right_textview, "field 'rightTextview'", TextView.class);
    rightTextviewView = view;
    // The debouncing listener ignores repeated clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'textview1'", TextView.class);
    target.textview2 = Utils.findRequiredViewAsType(source, R.id.textview2, "field 'textview2'", TextView.class);
    target.linearlayout1 = Utils.findRequiredViewAsType(source, R.id.linearlayout1, "field 'linearlayout1'", LinearLayout.class);
    target.textview3 = Utils.findRequiredViewAsType(source, R.id.textview3, "field 'textview3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textview4, "field 'textview4' and method 'onViewClicked'");
    target.textview4 = Utils.castView(view, R.id.textview4, "field 'textview4'", TextView.class);
    textview4View = view;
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
    // The field is read into a local and nulled first, so the state check holds even while the
    // views are being cleared.
    TheShoppingCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextview = null;
    target.listview = null;
    target.rightTextview = null;
    target.textview1 = null;
    target.textview2 = null;
    target.linearlayout1 = null;
    target.textview3 = null;
    target.textview4 = null;

    // Removing the listeners stops these views from keeping a reference to the fragment.
    rightTextviewView.setOnClickListener(null);
    rightTextviewView = null;
    textview4View.setOnClickListener(null);
    textview4View = null;
  }
}
