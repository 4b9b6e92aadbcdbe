/*
 * Connects OrderDetailActivity's view fields to the views in its layout and sends clicks on seven
 * of them to the activity's single onViewClicked(View) handler, following ButterKnife's Unbinder
 * contract. The constructor looks up each view by id under a root view, casts it to the field's
 * declared type and stores it on the target. For each clickable view it also keeps a private
 * reference here, so that unbind() can later detach that view's listener. Call unbind() once, on
 * the UI thread, when the activity no longer uses its views; it clears every field the constructor
 * set.
 */
package com.android.tinglan.evergreen.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind() sets this to null, which is how a repeated unbind()
   * is detected.
   */
  private OrderDetailActivity target;

  /**
   * Clickable views are held here as well as on the target, so their listeners can still be
   * removed in unbind() after the target's fields have been cleared.
   */
  private View backViewView;

  private View button1View;

  private View button2View;

  private View cancelTextviewView;

  private View sureTextviewView;

  private View passwordRelativelayoutView;

  private View passwordLinearlayoutView;

  /**
   * Binds against the window's decor view, so ids anywhere in the activity's window are found; the
   * activity must already have set its content view, or the required lookups fail.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this field and method if the id is
    // absent under source, and castView throws if the view is not an ImageView, so a layout change
    // shows up at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onViewClicked'");
    target.backView = Utils.castView(view, R.id.back_view, "field 'backView'", ImageView.class);
    backViewView = view;
    // The debouncing listener filters rapid repeat clicks before they reach onViewClicked; all
    // seven clickable views share that one handler, which must tell them apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handling are looked up and cast in a single call; the same missing-id
    // and wrong-type errors apply to each of them.
    target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextview'", TextView.class);
    target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'textview1'", TextView.class);
    target.textview2 = Utils.findRequiredViewAsType(source, R.id.textview2, "field 'textview2'", TextView.class);
    target.textview3 = Utils.findRequiredViewAsType(source, R.id.textview3, "field 'textview3'", TextView.class);
    target.textview4 = Utils.findRequiredViewAsType(source, R.id.textview4, "field 'textview4'", TextView.class);
    target.textview5 = Utils.findRequiredViewAsType(source, R.id.textview5, "field 'textview5'", TextView.class);
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    target.textview7 = Utils.findRequiredViewAsType(source, R.id.textview7, "field 'textview7'", TextView.class);
    target.textview8 = Utils.findRequiredViewAsType(source, R.id.textview8, "field 'textview8'", TextView.class);
    target.textview9 = Utils.findRequiredViewAsType(source, R.id.textview9, "field 'textview9'", TextView.class);
    target.textview10 = Utils.findRequiredViewAsType(source, R.id.textview10, "field 'textview10'", TextView.class);
    target.textview11 = Utils.findRequiredViewAsType(source, R.id.textview11, "field 'textview11'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button1, "field 'button1' and method 'onViewClicked'");
    target.button1 = Utils.castView(view, R.id.button1, "field 'button1'", Button.class);
    button1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "field 'button2' and method 'onViewClicked'");
    target.button2 = Utils.castView(view, R.id.button2, "field 'button2'", Button.class);
    button2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel_textview, "field 'cancelTextview' and method 'onViewClicked'");
    target.cancelTextview = Utils.castView(view, R.id.cancel_textview, "field 'cancelTextview'", TextView.class);
    cancelTextviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_textview, "field 'sureTextview' and method 'onViewClicked'");
    target.sureTextview = Utils.castView(view, R.id.sure_textview, "field 'sureTextview'", TextView.class);
    sureTextviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password_relativelayout, "field 'passwordRelativelayout' and method 'onViewClicked'");
    target.passwordRelativelayout = Utils.castView(view, R.id.password_relativelayout, "field 'passwordRelativelayout'", RelativeLayout.class);
    passwordRelativelayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.baseView = Utils.findRequiredViewAsType(source, R.id.base_view, "field 'baseView'", RelativeLayout.class);
    target.countTextview1 = Utils.findRequiredViewAsType(source, R.id.count_textview1, "field 'countTextview1'", TextView.class);
    target.countTextview2 = Utils.findRequiredViewAsType(source, R.id.count_textview2, "field 'countTextview2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.password_linearlayout, "field 'passwordLinearlayout' and method 'onViewClicked'");
    target.passwordLinearlayout = Utils.castView(view, R.id.password_linearlayout, "field 'passwordLinearlayout'", LinearLayout.class);
    passwordLinearlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind() finds target already null and throws, because the first call cleared it on
    // the next line before touching anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, code in the activity that still reads these fields gets null, so
    // any use after unbind() must check for it.
    target.backView = null;
    target.titleTextview = null;
    target.textview1 = null;
    target.textview2 = null;
    target.textview3 = null;
    target.textview4 = null;
    target.textview5 = null;
    target.linearlayout = null;
    target.textview7 = null;
    target.textview8 = null;
    target.textview9 = null;
    target.textview10 = null;
    target.textview11 = null;
    target.button1 = null;
    target.button2 = null;
    target.bottom_layout = null;
    target.cancelTextview = null;
    target.sureTextview = null;
    target.edittext = null;
    target.passwordRelativelayout = null;
    target.baseView = null;
    target.countTextview1 = null;
    target.countTextview2 = null;
    target.passwordLinearlayout = null;

    // Each listener's anonymous class captures the target activity, so removing it drops the
    // view's reference back to the activity before the stored view reference is released.
    backViewView.setOnClickListener(null);
    backViewView = null;
    button1View.setOnClickListener(null);
    button1View = null;
    button2View.setOnClickListener(null);
    button2View = null;
    cancelTextviewView.setOnClickListener(null);
    cancelTextviewView = null;
    sureTextviewView.setOnClickListener(null);
    sureTextviewView = null;
    passwordRelativelayoutView.setOnClickListener(null);
    passwordRelativelayoutView = null;
    passwordLinearlayoutView.setOnClickListener(null);
    passwordLinearlayoutView = null;
  }
}
