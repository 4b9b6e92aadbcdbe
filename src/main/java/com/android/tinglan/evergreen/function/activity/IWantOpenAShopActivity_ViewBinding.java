/*
 * Wires the views of IWantOpenAShopActivity's layout into its fields and sends clicks on six of
 * them to the activity's onViewClicked(View). The constructor finds each view by id under the
 * source view and casts it to the field's type. For each clickable view it also installs a
 * debouncing listener. The binder keeps its own references to the six clickable views so unbind()
 * can detach their listeners after the activity's fields are cleared. unbind() may run only once
 * per binding.
 */
package com.android.tinglan.evergreen.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;

public class IWantOpenAShopActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind(), so a second unbind() finds null and
   * throws.
   */
  private IWantOpenAShopActivity target;

  /**
   * The same object is also stored in target.backView; this copy exists so unbind() can still
   * remove the listener after that field is nulled.
   */
  private View backViewView;

  private View upload1View;

  private View upload2View;

  private View upload3View;

  private View upload4View;

  private View buttonView;

  @UiThread
  public IWantOpenAShopActivity_ViewBinding(IWantOpenAShopActivity target) {
    // Searches from the window's decor view, which reaches every id in the activity's content. It
    // must run after setContentView, or the required-view lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IWantOpenAShopActivity_ViewBinding(final IWantOpenAShopActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string only names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onViewClicked'");
    target.backView = Utils.castView(view, R.id.back_view, "field 'backView'", ImageView.class);
    backViewView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another debounced click
    // too quickly, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which looks up and casts in one step
    // and keeps no binder reference.
    target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upload1, "field 'upload1' and method 'onViewClicked'");
    target.upload1 = Utils.castView(view, R.id.upload1, "field 'upload1'", LinearLayout.class);
    upload1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload2, "field 'upload2' and method 'onViewClicked'");
    target.upload2 = Utils.castView(view, R.id.upload2, "field 'upload2'", LinearLayout.class);
    upload2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload3, "field 'upload3' and method 'onViewClicked'");
    target.upload3 = Utils.castView(view, R.id.upload3, "field 'upload3'", LinearLayout.class);
    upload3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload4, "field 'upload4' and method 'onViewClicked'");
    target.upload4 = Utils.castView(view, R.id.upload4, "field 'upload4'", LinearLayout.class);
    upload4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five views are bound for field access only; no listener is attached, so unbind() just
    // nulls them.
    target.baseView = Utils.findRequiredViewAsType(source, R.id.base_view, "field 'baseView'", LinearLayout.class);
    target.imageview1 = Utils.findRequiredViewAsType(source, R.id.imageview1, "field 'imageview1'", ImageView.class);
    target.imageview2 = Utils.findRequiredViewAsType(source, R.id.imageview2, "field 'imageview2'", ImageView.class);
    target.imageview3 = Utils.findRequiredViewAsType(source, R.id.imageview3, "field 'imageview3'", ImageView.class);
    target.imageview4 = Utils.findRequiredViewAsType(source, R.id.imageview4, "field 'imageview4'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IWantOpenAShopActivity target = this.target;
    // Makes unbind() single-use: any later call sees the null target and fails fast instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity's view fields read as null, so activity code must not use them
    // once unbound.
    target.backView = null;
    target.titleTextview = null;
    target.upload1 = null;
    target.upload2 = null;
    target.upload3 = null;
    target.upload4 = null;
    target.button = null;
    target.baseView = null;
    target.imageview1 = null;
    target.imageview2 = null;
    target.imageview3 = null;
    target.imageview4 = null;

    // Listeners are removed through the binder's own references because the target fields were
    // already cleared above.
    backViewView.setOnClickListener(null);
    backViewView = null;
    upload1View.setOnClickListener(null);
    upload1View = null;
    upload2View.setOnClickListener(null);
    upload2View = null;
    upload3View.setOnClickListener(null);
    upload3View = null;
    upload4View.setOnClickListener(null);
    upload4View = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
