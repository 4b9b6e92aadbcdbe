/*
 * Binds the views of an UpdatePersonInfoActivity layout to the activity's fields and sends taps on
 * the back image and the button to its onViewClicked. The constructor looks up each required view
 * by id, casts it to the field's type and attaches click listeners. unbind reverses this by
 * clearing every field and listener. The binding holds the activity until unbind runs, and unbind
 * may run only once.
 */
package com.android.tinglan.evergreen.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;

public class UpdatePersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the bindings are already cleared.
   */
  private UpdatePersonInfoActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still detach the click listeners after it
   * has nulled those fields.
   */
  private View backViewView;
  private View buttonView;

  @UiThread
  public UpdatePersonInfoActivity_ViewBinding(UpdatePersonInfoActivity target) {
    // Searches from the window's decor view, so the activity must already have called
    // setContentView or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePersonInfoActivity_ViewBinding(final UpdatePersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is not in
    // the tree, so a layout without back_view fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onViewClicked'");
    target.backView = Utils.castView(view, R.id.back_view, "field 'backView'", ImageView.class);
    backViewView = view;
    // DebouncingOnClickListener ignores rapid repeat taps. The back image and the button share one
    // handler, and each passes the tapped view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextview'", TextView.class);
    target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'textview1'", TextView.class);
    // Only edittext1 and edittext3 to edittext6 are looked up here.
    target.edittext1 = Utils.findRequiredViewAsType(source, R.id.edittext1, "field 'edittext1'", EditText.class);
    target.edittext3 = Utils.findRequiredViewAsType(source, R.id.edittext3, "field 'edittext3'", EditText.class);
    target.edittext4 = Utils.findRequiredViewAsType(source, R.id.edittext4, "field 'edittext4'", EditText.class);
    target.edittext5 = Utils.findRequiredViewAsType(source, R.id.edittext5, "field 'edittext5'", EditText.class);
    target.edittext6 = Utils.findRequiredViewAsType(source, R.id.edittext6, "field 'edittext6'", EditText.class);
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
    UpdatePersonInfoActivity target = this.target;
    // Calling unbind a second time throws here instead of failing later on a null field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.titleTextview = null;
    target.textview1 = null;
    target.edittext1 = null;
    target.edittext3 = null;
    target.edittext4 = null;
    target.edittext5 = null;
    target.edittext6 = null;
    target.button = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity, so these
    // views no longer keep it reachable.
    backViewView.setOnClickListener(null);
    backViewView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
