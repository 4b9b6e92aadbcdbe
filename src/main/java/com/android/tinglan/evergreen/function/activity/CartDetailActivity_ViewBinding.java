/*
 * Connects CartDetailActivity's view fields to the inflated layout through Butterknife's Utils
 * helpers, and undoes that connection on request. The constructor looks up each required view by
 * resource id, casts it to the field's declared type and writes it into the activity. Eleven of
 * those views also receive a debouncing click listener that forwards the clicked view to
 * target.onViewClicked. The binding keeps its own reference to each clickable view because unbind
 * nulls the activity's fields first and still needs those views to detach the listeners. unbind
 * works once; a second call throws.
 */
package com.android.tinglan.evergreen.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.widget.MyListView;
import com.android.tinglan.evergreen.widget.TuiGuangMenuBar;

/**
 * Implements Unbinder so the holder of this object can release the bindings by calling unbind when
 * the views go away.
 */
public class CartDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are written; it is non-null from construction until unbind, and its null
   * value is what marks the binding as cleared.
   */
  private CartDetailActivity target;

  /**
   * Private copy of the back view, kept so unbind can remove the click listener after
   * target.backView has already been nulled; the other ...View fields below play the same role for
   * their clickable views.
   */
  private View backViewView;

  private View addressViewView;

  private View tuiguangViewView;

  private View querendingdanViewView;

  private View cancelTextviewView;

  private View sureTextviewView;

  private View passwordLinearlayoutView;

  private View passwordRelativelayoutView;

  private View tuituangCancelViewView;

  private View tuituangSureViewView;

  /**
   * Last of the eleven listener holders; each one set in the constructor is cleared in unbind, so
   * adding a clickable view means adding a field here and touching both places.
   */
  private View tuiguangRelativelayoutView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content is
   * reachable; call it after setContentView, otherwise the required lookups find nothing and fail.
   */
  @UiThread
  public CartDetailActivity_ViewBinding(CartDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartDetailActivity_ViewBinding(final CartDetailActivity target, View source) {
    this.target = target;

    // Reused for the views that also get a click handler; plain fields skip it and use
    // findRequiredViewAsType in one step.
    View view;
    // Clickable views are found untyped first, so the same View can receive the listener and be
    // stored in the holder field, and only then cast for the activity field.
    view = Utils.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onViewClicked'");
    target.backView = Utils.castView(view, R.id.back_view, "field 'backView'", ImageView.class);
    backViewView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to this same handler and passes itself, so the handler has
        // to tell the views apart from its argument.
        target.onViewClicked(p0);
      }
    });
    // Plain fields are found and cast in one call with no listener, so unbind only has to null
    // them.
    target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'textview1'", TextView.class);
    target.textview2 = Utils.findRequiredViewAsType(source, R.id.textview2, "field 'textview2'", TextView.class);
    target.textview3 = Utils.findRequiredViewAsType(source, R.id.textview3, "field 'textview3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_view, "field 'addressView' and method 'onViewClicked'");
    target.addressView = Utils.castView(view, R.id.address_view, "field 'addressView'", LinearLayout.class);
    addressViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    target.tuiguangTextview = Utils.findRequiredViewAsType(source, R.id.tuiguang_textview, "field 'tuiguangTextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tuiguang_view, "field 'tuiguangView' and method 'onViewClicked'");
    target.tuiguangView = Utils.castView(view, R.id.tuiguang_view, "field 'tuiguangView'", RelativeLayout.class);
    tuiguangViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.beizhuEdittext = Utils.findRequiredViewAsType(source, R.id.beizhu_edittext, "field 'beizhuEdittext'", EditText.class);
    target.countTextview1 = Utils.findRequiredViewAsType(source, R.id.count_textview1, "field 'countTextview1'", TextView.class);
    target.textview8 = Utils.findRequiredViewAsType(source, R.id.textview8, "field 'textview8'", TextView.class);
    target.countTextview2 = Utils.findRequiredViewAsType(source, R.id.count_textview2, "field 'countTextview2'", TextView.class);
    target.textview9 = Utils.findRequiredViewAsType(source, R.id.textview9, "field 'textview9'", TextView.class);
    target.hejiView = Utils.findRequiredViewAsType(source, R.id.heji_view, "field 'hejiView'", TextView.class);
    target.xianjinjifenView = Utils.findRequiredViewAsType(source, R.id.xianjinjifen_view, "field 'xianjinjifenView'", TextView.class);
    target.linearlayout1 = Utils.findRequiredViewAsType(source, R.id.linearlayout1, "field 'linearlayout1'", LinearLayout.class);
    target.keyongjifenView = Utils.findRequiredViewAsType(source, R.id.keyongjifen_view, "field 'keyongjifenView'", TextView.class);
    // Same pattern as the back view; each listener is an anonymous class that captures target,
    // which is why unbind must remove it.
    view = Utils.findRequiredView(source, R.id.querendingdan_view, "field 'querendingdanView' and method 'onViewClicked'");
    target.querendingdanView = Utils.castView(view, R.id.querendingdan_view, "field 'querendingdanView'", TextView.class);
    querendingdanViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    // The password containers get their own listeners too, so taps on them reach onViewClicked as
    // well.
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuituang_cancel_view, "field 'tuituangCancelView' and method 'onViewClicked'");
    target.tuituangCancelView = Utils.castView(view, R.id.tuituang_cancel_view, "field 'tuituangCancelView'", TextView.class);
    tuituangCancelViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuituang_sure_view, "field 'tuituangSureView' and method 'onViewClicked'");
    target.tuituangSureView = Utils.castView(view, R.id.tuituang_sure_view, "field 'tuituangSureView'", TextView.class);
    tuituangSureViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tuiguangMenubar = Utils.findRequiredViewAsType(source, R.id.tuiguang_menubar, "field 'tuiguangMenubar'", TuiGuangMenuBar.class);
    view = Utils.findRequiredView(source, R.id.tuiguang_relativelayout, "field 'tuiguangRelativelayout' and method 'onViewClicked'");
    target.tuiguangRelativelayout = Utils.castView(view, R.id.tuiguang_relativelayout, "field 'tuiguangRelativelayout'", RelativeLayout.class);
    tuiguangRelativelayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last three fields are plain lookups; if any required view earlier in the constructor is
    // missing, the exception stops binding before these are set.
    target.baseView = Utils.findRequiredViewAsType(source, R.id.base_view, "field 'baseView'", RelativeLayout.class);
    target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextview'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartDetailActivity target = this.target;
    // A null target means unbind already ran; the check turns a second call into an
    // IllegalStateException instead of a NullPointerException on the holder fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared through the local copy before the field writes, so the binding no longer refers to
    // the activity once this returns.
    this.target = null;

    // Nulls every bound field, so activity code that touches these views after unbind sees null.
    target.backView = null;
    target.textview1 = null;
    target.textview2 = null;
    target.textview3 = null;
    target.addressView = null;
    target.listview = null;
    target.tuiguangTextview = null;
    target.tuiguangView = null;
    target.beizhuEdittext = null;
    target.countTextview1 = null;
    target.textview8 = null;
    target.countTextview2 = null;
    target.textview9 = null;
    target.hejiView = null;
    target.xianjinjifenView = null;
    target.linearlayout1 = null;
    target.keyongjifenView = null;
    target.querendingdanView = null;
    target.cancelTextview = null;
    target.sureTextview = null;
    target.edittext = null;
    target.passwordLinearlayout = null;
    target.passwordRelativelayout = null;
    target.tuituangCancelView = null;
    target.tuituangSureView = null;
    target.tuiguangMenubar = null;
    target.tuiguangRelativelayout = null;
    target.baseView = null;
    target.titleTextview = null;
    target.scrollview = null;

    // Detaching each listener drops the view's reference to the anonymous handler, which holds the
    // activity; the holder field is cleared right after.
    backViewView.setOnClickListener(null);
    backViewView = null;
    addressViewView.setOnClickListener(null);
    addressViewView = null;
    tuiguangViewView.setOnClickListener(null);
    tuiguangViewView = null;
    querendingdanViewView.setOnClickListener(null);
    querendingdanViewView = null;
    cancelTextviewView.setOnClickListener(null);
    cancelTextviewView = null;
    sureTextviewView.setOnClickListener(null);
    sureTextviewView = null;
    passwordLinearlayoutView.setOnClickListener(null);
    passwordLinearlayoutView = null;
    passwordRelativelayoutView.setOnClickListener(null);
    passwordRelativelayoutView = null;
    tuituangCancelViewView.setOnClickListener(null);
    tuituangCancelViewView = null;
    tuituangSureViewView.setOnClickListener(null);
    tuituangSureViewView = null;
    tuiguangRelativelayoutView.setOnClickListener(null);
    tuiguangRelativelayoutView = null;
  }
}
