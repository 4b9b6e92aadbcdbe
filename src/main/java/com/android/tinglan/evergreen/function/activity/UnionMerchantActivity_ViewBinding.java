/*
 * Binds UnionMerchantActivity's back icon, title, two filter text views, a LinearLayout, a list
 * and a side menu by id. Four of them are clickable and all call onViewClicked with the clicked
 * view. The constructor keeps those four View references in this object. unbind nulls the seven
 * target fields and then clears the four listeners. Construction must precede unbind, and unbind
 * may run only once.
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
import com.android.tinglan.evergreen.widget.DropDownListView;
import com.android.tinglan.evergreen.widget.LeftMenuBar;

public class UnionMerchantActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here makes any further unbind throw.
   */
  private UnionMerchantActivity target;

  /**
   * Saved click sources; unbind needs them because it nulls the matching target fields first.
   */
  private View backViewView;
  private View allTextviewView;
  private View classifyTextviewView;
  private View linearlayoutView;

  @UiThread
  public UnionMerchantActivity_ViewBinding(UnionMerchantActivity target) {
    // Needs the activity's content view already set, since lookup starts at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnionMerchantActivity_ViewBinding(final UnionMerchantActivity target, View source) {
    this.target = target;

    View view;
    // The untyped lookup gives the instance that gets the listener, and castView confirms it is an
    // ImageView before it is stored in the field.
    view = Utils.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onViewClicked'");
    target.backView = Utils.castView(view, R.id.back_view, "field 'backView'", ImageView.class);
    backViewView = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextview'", TextView.class);
    // all_textview and classify_textview both call onViewClicked; the view argument is the only
    // thing that tells the two apart.
    view = Utils.findRequiredView(source, R.id.all_textview, "field 'allTextview' and method 'onViewClicked'");
    target.allTextview = Utils.castView(view, R.id.all_textview, "field 'allTextview'", TextView.class);
    allTextviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.classify_textview, "field 'classifyTextview' and method 'onViewClicked'");
    target.classifyTextview = Utils.castView(view, R.id.classify_textview, "field 'classifyTextview'", TextView.class);
    classifyTextviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The generic id linearlayout must resolve to a LinearLayout in this layout, or castView
    // throws.
    view = Utils.findRequiredView(source, R.id.linearlayout, "field 'linearlayout' and method 'onViewClicked'");
    target.linearlayout = Utils.castView(view, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    linearlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // listView and leftView need no listeners, so each is fetched already typed; a missing or
    // mistyped view throws here.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", DropDownListView.class);
    target.leftView = Utils.findRequiredViewAsType(source, R.id.left_view, "field 'leftView'", LeftMenuBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnionMerchantActivity target = this.target;
    // Only the first unbind gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.titleTextview = null;
    target.allTextview = null;
    target.classifyTextview = null;
    target.linearlayout = null;
    target.listView = null;
    target.leftView = null;

    // Each listener is detached before its reference is dropped, releasing the anonymous class
    // that captures target.
    backViewView.setOnClickListener(null);
    backViewView = null;
    allTextviewView.setOnClickListener(null);
    allTextviewView = null;
    classifyTextviewView.setOnClickListener(null);
    classifyTextviewView = null;
    linearlayoutView.setOnClickListener(null);
    linearlayoutView = null;
  }
}
