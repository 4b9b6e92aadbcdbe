/*
 * Binds MoreAppActivity's back icon, title and four LinearLayout entries to views found by id.
 * Every field except titleTextview is also a click source, and all five of those feed the one
 * onViewClicked handler. The constructor stores each clickable view in a private field of this
 * object. unbind first nulls the target's six fields, then clears and forgets the five listeners.
 * Construction must come before unbind, and unbind can run only once.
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

public class MoreAppActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind; null afterwards.
   */
  private MoreAppActivity target;

  /**
   * Each of these five references matches one listener set in the constructor, so unbind can clear
   * exactly those views.
   */
  private View backViewView;
  private View bestSellingProductsLinearlayoutView;
  private View educationAndTrainingLinearlayoutView;
  private View naturalConsumptionLinearlayoutView;
  private View welfareSpendingLinearlayoutView;

  @UiThread
  public MoreAppActivity_ViewBinding(MoreAppActivity target) {
    // The decor view contains the whole window, so ids are resolved anywhere in the activity's
    // layout once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreAppActivity_ViewBinding(final MoreAppActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split for clickable views: findRequiredView throws if the id is missing,
    // and castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onViewClicked'");
    target.backView = Utils.castView(view, R.id.back_view, "field 'backView'", ImageView.class);
    backViewView = view;
    // The debounced listener suppresses a click that arrives before the previous click finished,
    // which keeps a double tap from opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // titleTextview has no click handler, so the single-step typed lookup is enough.
    target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextview'", TextView.class);
    // The four LinearLayout entries below repeat the same lookup, cast, store and listen steps,
    // each with its own id.
    view = Utils.findRequiredView(source, R.id.best_selling_products_linearlayout, "field 'bestSellingProductsLinearlayout' and method 'onViewClicked'");
    target.bestSellingProductsLinearlayout = Utils.castView(view, R.id.best_selling_products_linearlayout, "field 'bestSellingProductsLinearlayout'", LinearLayout.class);
    bestSellingProductsLinearlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler receives the clicked view itself; it has no other way to know which of the
        // five sources fired.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.education_and_training_linearlayout, "field 'educationAndTrainingLinearlayout' and method 'onViewClicked'");
    target.educationAndTrainingLinearlayout = Utils.castView(view, R.id.education_and_training_linearlayout, "field 'educationAndTrainingLinearlayout'", LinearLayout.class);
    educationAndTrainingLinearlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.natural_consumption_linearlayout, "field 'naturalConsumptionLinearlayout' and method 'onViewClicked'");
    target.naturalConsumptionLinearlayout = Utils.castView(view, R.id.natural_consumption_linearlayout, "field 'naturalConsumptionLinearlayout'", LinearLayout.class);
    naturalConsumptionLinearlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.welfare_spending_linearlayout, "field 'welfareSpendingLinearlayout' and method 'onViewClicked'");
    target.welfareSpendingLinearlayout = Utils.castView(view, R.id.welfare_spending_linearlayout, "field 'welfareSpendingLinearlayout'", LinearLayout.class);
    welfareSpendingLinearlayoutView = view;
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
    MoreAppActivity target = this.target;
    // A cleared target means unbind already ran; throwing here stops the nulled view fields below
    // from being dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field nulling comes first and needs only the local copy of target, since this.target is
    // already null.
    target.backView = null;
    target.titleTextview = null;
    target.bestSellingProductsLinearlayout = null;
    target.educationAndTrainingLinearlayout = null;
    target.naturalConsumptionLinearlayout = null;
    target.welfareSpendingLinearlayout = null;

    // Each clickable view gets a null listener before its reference is dropped, because the
    // listeners capture target and would otherwise keep the activity reachable.
    backViewView.setOnClickListener(null);
    backViewView = null;
    bestSellingProductsLinearlayoutView.setOnClickListener(null);
    bestSellingProductsLinearlayoutView = null;
    educationAndTrainingLinearlayoutView.setOnClickListener(null);
    educationAndTrainingLinearlayoutView = null;
    naturalConsumptionLinearlayoutView.setOnClickListener(null);
    naturalConsumptionLinearlayoutView = null;
    welfareSpendingLinearlayoutView.setOnClickListener(null);
    welfareSpendingLinearlayoutView = null;
  }
}
