/*
 * Binds CooperateActivity's header image, texts and three pairs of tappable text and layout rows
 * to its views. Taps on the back image, the three numbered texts and the three rows go to
 * onViewClicked. The constructor finds and casts each required id under a root view and saves the
 * seven clickable views. Unbind nulls the ten fields on the activity, then removes those seven
 * listeners. Construction must come before unbind, and unbind may run only once.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class CooperateActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind, which is how a second call is detected.
   */
  private CooperateActivity target;

  /**
   * The saved clickable views let unbind reach the listeners after the target's fields are nulled.
   * There are seven, matching the seven listeners set below.
   */
  private View backViewView;
  private View textview1View;
  private View linearlayout1View;
  private View textview2View;
  private View linearlayout2View;
  private View textview3View;
  private View linearlayout3View;

  @UiThread
  public CooperateActivity_ViewBinding(CooperateActivity target) {
    // The window's decor view is searched, so the activity must have set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CooperateActivity_ViewBinding(final CooperateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onViewClicked'");
    target.backView = Utils.castView(view, R.id.back_view, "field 'backView'", ImageView.class);
    backViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextview'", TextView.class);
    // head_image is cast to CircleImageView, so the layout must use that class for this id or
    // castView throws.
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", CircleImageView.class);
    // textview is a plain field with no listener, unlike the numbered texts.
    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
    // Each numbered text and its matching linearlayout are both clickable and both call
    // onViewClicked, so the activity can tell them apart or treat them alike by id.
    view = Utils.findRequiredView(source, R.id.textview1, "field 'textview1' and method 'onViewClicked'");
    target.textview1 = Utils.castView(view, R.id.textview1, "field 'textview1'", TextView.class);
    textview1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearlayout1, "field 'linearlayout1' and method 'onViewClicked'");
    target.linearlayout1 = Utils.castView(view, R.id.linearlayout1, "field 'linearlayout1'", LinearLayout.class);
    linearlayout1View = view;
    // Debouncing listener: a second tap that lands before the first is handled is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview2, "field 'textview2' and method 'onViewClicked'");
    target.textview2 = Utils.castView(view, R.id.textview2, "field 'textview2'", TextView.class);
    textview2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearlayout2, "field 'linearlayout2' and method 'onViewClicked'");
    target.linearlayout2 = Utils.castView(view, R.id.linearlayout2, "field 'linearlayout2'", LinearLayout.class);
    linearlayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview3, "field 'textview3' and method 'onViewClicked'");
    target.textview3 = Utils.castView(view, R.id.textview3, "field 'textview3'", TextView.class);
    textview3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearlayout3, "field 'linearlayout3' and method 'onViewClicked'");
    target.linearlayout3 = Utils.castView(view, R.id.linearlayout3, "field 'linearlayout3'", LinearLayout.class);
    linearlayout3View = view;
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
    CooperateActivity target = this.target;
    // Throws on a repeat call because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.titleTextview = null;
    target.headImage = null;
    target.textview = null;
    target.textview1 = null;
    target.linearlayout1 = null;
    target.textview2 = null;
    target.linearlayout2 = null;
    target.textview3 = null;
    target.linearlayout3 = null;

    // Listeners are removed in the order they were set, and each saved view is then nulled so this
    // object keeps no view alive.
    backViewView.setOnClickListener(null);
    backViewView = null;
    textview1View.setOnClickListener(null);
    textview1View = null;
    linearlayout1View.setOnClickListener(null);
    linearlayout1View = null;
    textview2View.setOnClickListener(null);
    textview2View = null;
    linearlayout2View.setOnClickListener(null);
    linearlayout2View = null;
    textview3View.setOnClickListener(null);
    textview3View = null;
    linearlayout3View.setOnClickListener(null);
    linearlayout3View = null;
  }
}
