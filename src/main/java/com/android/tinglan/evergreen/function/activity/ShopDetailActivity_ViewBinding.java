/*
 * Binds views from the activity's layout into ShopDetailActivity fields, routes clicks on seven of
 * them to the activity's onViewClicked method, and undoes all of this in unbind. The constructor
 * looks up each view by id under a source view, casts it to the field's type and stores it on the
 * target. Views that also take clicks are kept in private fields of this binder, so unbind can
 * detach their listeners later. Construction must happen on the UI thread after the layout is set,
 * and unbind may run only once.
 */
package com.android.tinglan.evergreen.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run. unbind relies on that to refuse a second call.
   */
  private ShopDetailActivity target;

  /**
   * Each of the seven fields ending in View holds a view that got a click listener. They are kept
   * only so unbind can remove those listeners.
   */
  private View backViewView;

  private View imageview2View;

  private View daohangLinearlayoutView;

  private View baiduViewView;

  private View gaodeViewView;

  private View cancelViewView;

  private View dituRelativelayoutView;

  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    // Searches from the activity's decor view, so the content view must already be set or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this field and method if the id is
    // absent, so a layout without back_view fails binding at once instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onViewClicked'");
    target.backView = Utils.castView(view, R.id.back_view, "field 'backView'", ImageView.class);
    backViewView = view;
    // The debouncing listener drops clicks that follow another too quickly, then passes the
    // clicked view on. Every clickable view here shares the one handler, which must branch on the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are only looked up and cast. They need no binder field because
    // nothing has to be detached from them later.
    target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextview'", TextView.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'textview1'", TextView.class);
    target.rangliTop2 = Utils.findRequiredViewAsType(source, R.id.rangli_top2, "field 'rangliTop2'", TextView.class);
    target.rangliTextview2 = Utils.findRequiredViewAsType(source, R.id.rangli_textview2, "field 'rangliTextview2'", TextView.class);
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    target.textview2 = Utils.findRequiredViewAsType(source, R.id.textview2, "field 'textview2'", TextView.class);
    target.textview3 = Utils.findRequiredViewAsType(source, R.id.textview3, "field 'textview3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageview2, "field 'imageview2' and method 'onViewClicked'");
    target.imageview2 = Utils.castView(view, R.id.imageview2, "field 'imageview2'", ImageView.class);
    imageview2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textview5 = Utils.findRequiredViewAsType(source, R.id.textview5, "field 'textview5'", TextView.class);
    target.textview6 = Utils.findRequiredViewAsType(source, R.id.textview6, "field 'textview6'", TextView.class);
    target.buttomLayout = Utils.findRequiredViewAsType(source, R.id.buttom_layout, "field 'buttomLayout'", LinearLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.daohang_linearlayout, "field 'daohangLinearlayout' and method 'onViewClicked'");
    target.daohangLinearlayout = Utils.castView(view, R.id.daohang_linearlayout, "field 'daohangLinearlayout'", LinearLayout.class);
    daohangLinearlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseView = Utils.findRequiredViewAsType(source, R.id.base_view, "field 'baseView'", RelativeLayout.class);
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.count, "field 'countTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.baidu_view, "field 'baiduView' and method 'onViewClicked'");
    target.baiduView = Utils.castView(view, R.id.baidu_view, "field 'baiduView'", TextView.class);
    baiduViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gaode_view, "field 'gaodeView' and method 'onViewClicked'");
    target.gaodeView = Utils.castView(view, R.id.gaode_view, "field 'gaodeView'", TextView.class);
    gaodeViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_view, "field 'cancelView' and method 'onViewClicked'");
    target.cancelView = Utils.castView(view, R.id.cancel_view, "field 'cancelView'", TextView.class);
    cancelViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ditu_relativelayout, "field 'dituRelativelayout' and method 'onViewClicked'");
    target.dituRelativelayout = Utils.castView(view, R.id.ditu_relativelayout, "field 'dituRelativelayout'", RelativeLayout.class);
    dituRelativelayoutView = view;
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
    ShopDetailActivity target = this.target;
    // A second unbind fails here rather than reaching the listener fields, which the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the check above catches any repeat call.
    this.target = null;

    // Nulls every bound field so the activity stops holding the views after unbinding.
    target.backView = null;
    target.titleTextview = null;
    target.imageview = null;
    target.textview1 = null;
    target.rangliTop2 = null;
    target.rangliTextview2 = null;
    target.linearlayout = null;
    target.textview2 = null;
    target.textview3 = null;
    target.imageview2 = null;
    target.textview5 = null;
    target.textview6 = null;
    target.buttomLayout = null;
    target.checkbox = null;
    target.daohangLinearlayout = null;
    target.baseView = null;
    target.countTextView = null;
    target.baiduView = null;
    target.gaodeView = null;
    target.cancelView = null;
    target.dituRelativelayout = null;

    // Each listener captures target, so removing it lets the view stop referring to the activity.
    backViewView.setOnClickListener(null);
    backViewView = null;
    imageview2View.setOnClickListener(null);
    imageview2View = null;
    daohangLinearlayoutView.setOnClickListener(null);
    daohangLinearlayoutView = null;
    baiduViewView.setOnClickListener(null);
    baiduViewView = null;
    gaodeViewView.setOnClickListener(null);
    gaodeViewView = null;
    cancelViewView.setOnClickListener(null);
    cancelViewView = null;
    dituRelativelayoutView.setOnClickListener(null);
    dituRelativelayoutView = null;
  }
}
