/*
 * Wires AboutIntegralActivity's fields to the views of its layout and routes taps on the back
 * image and the button to the activity's onViewClicked. The two-argument constructor looks up each
 * id under a root view, casts it to the field's type and stores it on the activity. Unbind later
 * clears those fields and removes the two click listeners. The two steps must run in that order,
 * and unbind may run only once.
 */
package com.android.tinglan.evergreen.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;

public class AboutIntegralActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can null the activity's fields. The first unbind sets it to null, so it
   * also serves as the already-unbound flag.
   */
  private AboutIntegralActivity target;

  /**
   * Clickable views are also kept here, apart from the typed field on the target, so that unbind
   * can remove their listeners after the target's fields are cleared.
   */
  private View backViewView;
  private View buttonView;

  @UiThread
  public AboutIntegralActivity_ViewBinding(AboutIntegralActivity target) {
    // Searches the whole window, so this only works after the activity has called setContentView;
    // otherwise the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutIntegralActivity_ViewBinding(final AboutIntegralActivity target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException naming this field and method if the layout has no back_view,
    // so a renamed id shows up at bind time instead of as a null later.
    view = Utils.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onViewClicked'");
    target.backView = Utils.castView(view, R.id.back_view, "field 'backView'", ImageView.class);
    backViewView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled.
    // Both bound views call the same onViewClicked, which must switch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextview'", TextView.class);
    target.baseView = Utils.findRequiredViewAsType(source, R.id.base_view, "field 'baseView'", LinearLayout.class);
    target.edittext1 = Utils.findRequiredViewAsType(source, R.id.edittext1, "field 'edittext1'", EditText.class);
    target.edittext2 = Utils.findRequiredViewAsType(source, R.id.edittext2, "field 'edittext2'", EditText.class);
    target.checkbox1 = Utils.findRequiredViewAsType(source, R.id.checkbox1, "field 'checkbox1'", CheckBox.class);
    target.checkbox2 = Utils.findRequiredViewAsType(source, R.id.checkbox2, "field 'checkbox2'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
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
    AboutIntegralActivity target = this.target;
    // A second unbind throws here instead of touching listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.titleTextview = null;
    target.baseView = null;
    target.edittext1 = null;
    target.edittext2 = null;
    target.checkbox1 = null;
    target.checkbox2 = null;
    target.button = null;

    backViewView.setOnClickListener(null);
    backViewView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
