/*
 * Binds OrderConsumptionActivity's title, two input fields, submit button, back icon and base
 * container by id. Only the submit button and the back icon are clickable; both call
 * onViewClicked, which receives the clicked view. Their View references are saved here so unbind
 * can clear their listeners after it nulls the six fields. unbind must follow construction and can
 * run only once.
 */
package com.android.tinglan.evergreen.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;

public class OrderConsumptionActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; any later unbind throws because of it.
   */
  private OrderConsumptionActivity target;

  /**
   * References to the two clickable views, in the order their listeners are set.
   */
  private View submitButtonView;
  private View backViewView;

  @UiThread
  public OrderConsumptionActivity_ViewBinding(OrderConsumptionActivity target) {
    // The decor view is the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConsumptionActivity_ViewBinding(final OrderConsumptionActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields use findRequiredViewAsType, which throws if the id is missing or the view has
    // another type.
    target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextview'", TextView.class);
    target.edittext1 = Utils.findRequiredViewAsType(source, R.id.edittext1, "field 'edittext1'", EditText.class);
    target.edittext2 = Utils.findRequiredViewAsType(source, R.id.edittext2, "field 'edittext2'", EditText.class);
    // submit_button is looked up untyped so the same instance can receive the listener, and
    // castView then confirms it is a Button.
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.submit_button, "field 'submitButton'", Button.class);
    submitButtonView = view;
    // The debouncing listener ignores a tap that arrives before the previous click has been
    // handled, so one quick double tap submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back_view shares the handler with submit_button; the view argument tells them apart.
    view = Utils.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onViewClicked'");
    target.backView = Utils.castView(view, R.id.back_view, "field 'backView'", ImageView.class);
    backViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // base_view must be a LinearLayout in this layout, or binding fails here.
    target.baseView = Utils.findRequiredViewAsType(source, R.id.base_view, "field 'baseView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderConsumptionActivity target = this.target;
    // Stops a second unbind before it reaches the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The six target fields are nulled before listeners are detached; neither step depends on the
    // other.
    target.titleTextview = null;
    target.edittext1 = null;
    target.edittext2 = null;
    target.submitButton = null;
    target.backView = null;
    target.baseView = null;

    // Null listeners release the anonymous classes that capture target.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    backViewView.setOnClickListener(null);
    backViewView = null;
  }
}
