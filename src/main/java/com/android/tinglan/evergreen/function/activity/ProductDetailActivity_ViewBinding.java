/*
 * Wires a ProductDetailActivity to the views in its layout using ButterKnife. The constructor
 * looks up each view by its R.id, casts it to the declared widget type and stores it in the
 * matching field on the activity. Fifteen of those views also get a click listener, and each
 * listener forwards the click to the activity's single onViewClicked(View) method. unbind()
 * reverses all of this and must run at most once, after the constructor has completed.
 */
package com.android.tinglan.evergreen.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.widget.FlowViewGroup;

/**
 * Implements Unbinder so the holder of this object can release every view reference and listener
 * through a single unbind() call.
 */
public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only while bindings are live; unbind() sets it to null, and a null value
   * here means the bindings were already cleared.
   */
  private ProductDetailActivity target;

  /**
   * These fields keep the views that received click listeners, so unbind() can detach those
   * listeners even after the activity's own fields have been set to null.
   */
  private View backViewView;
  private View relativelayout1View;
  private View relativelayout2View;
  private View relativelayout3View;
  private View relativelayout4View;
  private View relativelayout5View;
  private View relativelayout6View;
  private View textview12View;
  private View textview13View;
  private View buttonView;
  private View imageview2View;
  private View guigeRelativelayoutView;
  private View jianViewView;
  private View jiaViewView;
  private View guigeRelativelayout2View;

  /**
   * Searches the activity's whole window decor view, so it only works once the activity's content
   * view is set; otherwise the first required lookup fails.
   */
  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, which only needs to contain every id used below. A single missing id or
   * a wrong widget type throws, and that leaves the binding half built.
   */
  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // Lookups that also attach a listener use a two-step form: findRequiredView returns the raw
    // View, castView checks its type, and the raw View is kept for unbind(). The description
    // string is only used in the exception message when the view is absent.
    view = Utils.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onViewClicked'");
    target.backView = Utils.castView(view, R.id.back_view, "field 'backView'", ImageView.class);
    backViewView = view;
    // Every listener here calls the same target.onViewClicked, so that method has to tell the
    // clicked view apart by p0, for example by its id. DebouncingOnClickListener drops any further
    // click on any debounced view until the main thread re-enables clicks, which blocks double
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no listener use the one-step findRequiredViewAsType. Nothing is kept for them
    // here, because unbind() only needs to clear the activity's field.
    target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextview'", TextView.class);
    target.imageview1 = Utils.findRequiredViewAsType(source, R.id.imageview1, "field 'imageview1'", ImageView.class);
    target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'textview1'", TextView.class);
    target.textview2 = Utils.findRequiredViewAsType(source, R.id.textview2, "field 'textview2'", TextView.class);
    target.textview3 = Utils.findRequiredViewAsType(source, R.id.textview3, "field 'textview3'", TextView.class);
    target.textview4 = Utils.findRequiredViewAsType(source, R.id.textview4, "field 'textview4'", TextView.class);
    target.textview5 = Utils.findRequiredViewAsType(source, R.id.textview5, "field 'textview5'", TextView.class);
    target.textview6 = Utils.findRequiredViewAsType(source, R.id.textview6, "field 'textview6'", TextView.class);
    // Same pattern as the back view. The activity field gets the RelativeLayout-typed view, while
    // relativelayout1View keeps the raw View for removing the listener later.
    view = Utils.findRequiredView(source, R.id.relativelayout1, "field 'relativelayout1' and method 'onViewClicked'");
    target.relativelayout1 = Utils.castView(view, R.id.relativelayout1, "field 'relativelayout1'", RelativeLayout.class);
    relativelayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textview7 = Utils.findRequiredViewAsType(source, R.id.textview7, "field 'textview7'", TextView.class);
    target.textview8 = Utils.findRequiredViewAsType(source, R.id.textview8, "field 'textview8'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relativelayout2, "field 'relativelayout2' and method 'onViewClicked'");
    target.relativelayout2 = Utils.castView(view, R.id.relativelayout2, "field 'relativelayout2'", RelativeLayout.class);
    relativelayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textview9 = Utils.findRequiredViewAsType(source, R.id.textview9, "field 'textview9'", TextView.class);
    target.textview10 = Utils.findRequiredViewAsType(source, R.id.textview10, "field 'textview10'", TextView.class);
    target.imageLinearlayout = Utils.findRequiredViewAsType(source, R.id.image_linearlayout, "field 'imageLinearlayout'", LinearLayout.class);
    // A CheckBox bound without a click listener, so any checked-state handling has to be set up by
    // the activity itself.
    target.checkbox1 = Utils.findRequiredViewAsType(source, R.id.checkbox1, "field 'checkbox1'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.relativelayout3, "field 'relativelayout3' and method 'onViewClicked'");
    target.relativelayout3 = Utils.castView(view, R.id.relativelayout3, "field 'relativelayout3'", RelativeLayout.class);
    relativelayout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativelayout4, "field 'relativelayout4' and method 'onViewClicked'");
    target.relativelayout4 = Utils.castView(view, R.id.relativelayout4, "field 'relativelayout4'", RelativeLayout.class);
    relativelayout4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativelayout5, "field 'relativelayout5' and method 'onViewClicked'");
    target.relativelayout5 = Utils.castView(view, R.id.relativelayout5, "field 'relativelayout5'", RelativeLayout.class);
    relativelayout5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkbox2 = Utils.findRequiredViewAsType(source, R.id.checkbox2, "field 'checkbox2'", CheckBox.class);
    target.textview11 = Utils.findRequiredViewAsType(source, R.id.textview11, "field 'textview11'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relativelayout6, "field 'relativelayout6' and method 'onViewClicked'");
    target.relativelayout6 = Utils.castView(view, R.id.relativelayout6, "field 'relativelayout6'", RelativeLayout.class);
    relativelayout6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A TextView can carry a click listener too. The castView target type only has to match the
    // widget in the layout, not the listener.
    view = Utils.findRequiredView(source, R.id.textview12, "field 'textview12' and method 'onViewClicked'");
    target.textview12 = Utils.castView(view, R.id.textview12, "field 'textview12'", TextView.class);
    textview12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview13, "field 'textview13' and method 'onViewClicked'");
    target.textview13 = Utils.castView(view, R.id.textview13, "field 'textview13'", TextView.class);
    textview13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textview22 = Utils.findRequiredViewAsType(source, R.id.textview22, "field 'textview22'", TextView.class);
    target.textview33 = Utils.findRequiredViewAsType(source, R.id.textview33, "field 'textview33'", TextView.class);
    target.textview44 = Utils.findRequiredViewAsType(source, R.id.textview44, "field 'textview44'", TextView.class);
    target.textview55 = Utils.findRequiredViewAsType(source, R.id.textview55, "field 'textview55'", TextView.class);
    target.textview66 = Utils.findRequiredViewAsType(source, R.id.textview66, "field 'textview66'", TextView.class);
    target.textview77 = Utils.findRequiredViewAsType(source, R.id.textview77, "field 'textview77'", TextView.class);
    target.textview88 = Utils.findRequiredViewAsType(source, R.id.textview88, "field 'textview88'", TextView.class);
    // The custom FlowViewGroup widget is bound like the built-in types; castView throws if the
    // layout declares a different class at guige_view.
    target.guigeView = Utils.findRequiredViewAsType(source, R.id.guige_view, "field 'guigeView'", FlowViewGroup.class);
    // The field name shuliangTextView differs from its id R.id.shuliang. The description string
    // names the field, so error messages point at the Java field rather than the id.
    target.shuliangTextView = Utils.findRequiredViewAsType(source, R.id.shuliang, "field 'shuliangTextView'", TextView.class);
    // Unlike the other listener-bearing views, this one is a Button, but its clicks still go to
    // the shared onViewClicked.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview2, "field 'imageview2' and method 'onViewClicked'");
    target.imageview2 = Utils.castView(view, R.id.imageview2, "field 'imageview2'", ImageView.class);
    imageview2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guige_relativelayout, "field 'guigeRelativelayout' and method 'onViewClicked'");
    target.guigeRelativelayout = Utils.castView(view, R.id.guige_relativelayout, "field 'guigeRelativelayout'", RelativeLayout.class);
    guigeRelativelayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // jian_view and jia_view are bound one after the other, each with its own listener but the
    // same handler, so onViewClicked receives whichever of the two was tapped as p0.
    view = Utils.findRequiredView(source, R.id.jian_view, "field 'jianView' and method 'onViewClicked'");
    target.jianView = Utils.castView(view, R.id.jian_view, "field 'jianView'", TextView.class);
    jianViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jia_view, "field 'jiaView' and method 'onViewClicked'");
    target.jiaView = Utils.castView(view, R.id.jia_view, "field 'jiaView'", TextView.class);
    jiaViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last listener-bearing view. After this line all fifteen view fields declared
    // above are non-null, which unbind() relies on.
    view = Utils.findRequiredView(source, R.id.guige_relativelayout2, "field 'guigeRelativelayout2' and method 'onViewClicked'");
    target.guigeRelativelayout2 = Utils.castView(view, R.id.guige_relativelayout2, "field 'guigeRelativelayout2'", RelativeLayout.class);
    guigeRelativelayout2View = view;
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
    ProductDetailActivity target = this.target;
    // A second call throws instead of silently doing nothing, so callers must make sure unbind
    // runs only once, typically when the activity is destroyed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else. Each anonymous listener captured target from the constructor,
    // so it is the listener removal below that actually releases the activity from those views.
    this.target = null;

    // Nulls all 40 bound fields on the activity, so after unbind any code that touches one of them
    // gets a NullPointerException instead of a stale view.
    target.backView = null;
    target.titleTextview = null;
    target.imageview1 = null;
    target.textview1 = null;
    target.textview2 = null;
    target.textview3 = null;
    target.textview4 = null;
    target.textview5 = null;
    target.textview6 = null;
    target.relativelayout1 = null;
    target.textview7 = null;
    target.textview8 = null;
    target.relativelayout2 = null;
    target.textview9 = null;
    target.textview10 = null;
    target.imageLinearlayout = null;
    target.checkbox1 = null;
    target.relativelayout3 = null;
    target.relativelayout4 = null;
    target.relativelayout5 = null;
    target.checkbox2 = null;
    target.textview11 = null;
    target.relativelayout6 = null;
    target.textview12 = null;
    target.textview13 = null;
    target.textview22 = null;
    target.textview33 = null;
    target.textview44 = null;
    target.textview55 = null;
    target.textview66 = null;
    target.textview77 = null;
    target.textview88 = null;
    target.guigeView = null;
    target.shuliangTextView = null;
    target.button = null;
    target.imageview2 = null;
    target.guigeRelativelayout = null;
    target.jianView = null;
    target.jiaView = null;
    target.guigeRelativelayout2 = null;

    // For each of the fifteen listener views, the listener is removed first and then the kept
    // reference is dropped. Removing the listener stops the view from calling back into an
    // activity whose fields are now null.
    backViewView.setOnClickListener(null);
    backViewView = null;
    relativelayout1View.setOnClickListener(null);
    relativelayout1View = null;
    relativelayout2View.setOnClickListener(null);
    relativelayout2View = null;
    relativelayout3View.setOnClickListener(null);
    relativelayout3View = null;
    relativelayout4View.setOnClickListener(null);
    relativelayout4View = null;
    relativelayout5View.setOnClickListener(null);
    relativelayout5View = null;
    relativelayout6View.setOnClickListener(null);
    relativelayout6View = null;
    textview12View.setOnClickListener(null);
    textview12View = null;
    textview13View.setOnClickListener(null);
    textview13View = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
    imageview2View.setOnClickListener(null);
    imageview2View = null;
    guigeRelativelayoutView.setOnClickListener(null);
    guigeRelativelayoutView = null;
    jianViewView.setOnClickListener(null);
    jianViewView = null;
    jiaViewView.setOnClickListener(null);
    jiaViewView = null;
    // Mirrors the last binding in the constructor. Each view bound with a listener needs a
    // matching pair of lines here, or its listener will keep the activity reachable.
    guigeRelativelayout2View.setOnClickListener(null);
    guigeRelativelayout2View = null;
  }
}
