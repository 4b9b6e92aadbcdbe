/*
 * Binds the login screen's title bar, phone and password inputs, and three click targets to the
 * activity's fields. Four views (back icon, forget-password text, login button and fast-register
 * text) send clicks to onViewClicked, which must branch on view id. The right icon and the title
 * container are bound only as fields, with no listener. unbind sets the nine fields to null,
 * removes the four listeners, and throws if it is called twice.
 */
package com.android.tinglan.evergreen.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * One held view for each of the four listeners, kept so unbind can detach them. The other five
   * bound views are not held here.
   */
  private View backViewView;
  private View forgetPasswordTextviewView;
  private View loginButtonView;
  private View phoneFastRegisterTextviewView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the search root, so the login layout must already be set as the content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id or wrong view type throws during construction, so the login layout must provide
   * all nine ids with the types used below.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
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
    // rightView and titleRelative get no listeners, so taps on them never reach onViewClicked.
    target.rightView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'rightView'", ImageView.class);
    target.titleRelative = Utils.findRequiredViewAsType(source, R.id.title_relative, "field 'titleRelative'", RelativeLayout.class);
    // Both inputs are bound as EditText. Reading the phone number and password is left to the
    // activity.
    target.phoneNumberEdittext = Utils.findRequiredViewAsType(source, R.id.phone_number_edittext, "field 'phoneNumberEdittext'", EditText.class);
    target.passwordEdittext = Utils.findRequiredViewAsType(source, R.id.password_edittext, "field 'passwordEdittext'", EditText.class);
    // The forget-password text is clickable and goes through the same onViewClicked as the login
    // button, so its id must have its own case there.
    view = Utils.findRequiredView(source, R.id.forget_password_textview, "field 'forgetPasswordTextview' and method 'onViewClicked'");
    target.forgetPasswordTextview = Utils.castView(view, R.id.forget_password_textview, "field 'forgetPasswordTextview'", TextView.class);
    forgetPasswordTextviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The login button is debounced like the other click targets, which drops a second tap while
    // the first is still being handled.
    view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onViewClicked'");
    target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fast-register text is the fourth and last click target. Its view is kept so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.phone_fast_register_textview, "field 'phoneFastRegisterTextview' and method 'onViewClicked'");
    target.phoneFastRegisterTextview = Utils.castView(view, R.id.phone_fast_register_textview, "field 'phoneFastRegisterTextview'", TextView.class);
    phoneFastRegisterTextviewView = view;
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
    LoginActivity target = this.target;
    // target is cleared on the first unbind, so a repeated call throws here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.titleTextview = null;
    target.rightView = null;
    target.titleRelative = null;
    target.phoneNumberEdittext = null;
    target.passwordEdittext = null;
    target.forgetPasswordTextview = null;
    target.loginButton = null;
    target.phoneFastRegisterTextview = null;

    // The four listeners are detached in the order they were set, and each held view is dropped
    // after its listener is removed.
    backViewView.setOnClickListener(null);
    backViewView = null;
    forgetPasswordTextviewView.setOnClickListener(null);
    forgetPasswordTextviewView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    phoneFastRegisterTextviewView.setOnClickListener(null);
    phoneFastRegisterTextviewView = null;
  }
}
