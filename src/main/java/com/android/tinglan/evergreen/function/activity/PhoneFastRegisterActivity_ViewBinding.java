/*
 * Connects PhoneFastRegisterActivity's view fields to the views in its layout and sends clicks on
 * the back, get-code, register and quick-login views to the activity's onViewClicked(View). The
 * constructor resolves each id under a root view, checks its type and stores it on the activity.
 * For the four clickable views it also keeps a private reference and attaches a debouncing
 * listener. unbind() reverses this once: it nulls the activity's fields and detaches the four
 * listeners, and it throws if called again.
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

public class PhoneFastRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind(), which is how a second call is detected.
   */
  private PhoneFastRegisterActivity target;

  private View backViewView;

  private View getVerificationCodeTextviewView;

  private View fastRegisterButtonView;

  private View fastLoginRelativelayoutView;

  @UiThread
  public PhoneFastRegisterActivity_ViewBinding(PhoneFastRegisterActivity target) {
    // Uses the decor view as root, so setContentView must already have run;
    // PhoneFastRegisterActivity.onCreate does this before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneFastRegisterActivity_ViewBinding(final PhoneFastRegisterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not an ImageView, throws at bind time with this field and
    // method named in the message.
    view = Utils.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onViewClicked'");
    target.backView = Utils.castView(view, R.id.back_view, "field 'backView'", ImageView.class);
    backViewView = view;
    // Clicks reach onViewClicked after this debouncing filter and then pass the activity's own
    // double-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextview'", TextView.class);
    // Fields without listeners are bound in one call each; every id is still required, so removing
    // one of these views from the layout makes binding throw.
    target.rightView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'rightView'", ImageView.class);
    target.titleRelative = Utils.findRequiredViewAsType(source, R.id.title_relative, "field 'titleRelative'", RelativeLayout.class);
    target.phoneNumberEdittext = Utils.findRequiredViewAsType(source, R.id.phone_number_edittext, "field 'phoneNumberEdittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_verification_code_textview, "field 'getVerificationCodeTextview' and method 'onViewClicked'");
    target.getVerificationCodeTextview = Utils.castView(view, R.id.get_verification_code_textview, "field 'getVerificationCodeTextview'", TextView.class);
    getVerificationCodeTextviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.smsVerificationCodeEdittext = Utils.findRequiredViewAsType(source, R.id.sms_verification_code_edittext, "field 'smsVerificationCodeEdittext'", EditText.class);
    target.settingLoginPasswordEdittext = Utils.findRequiredViewAsType(source, R.id.setting_login_password_edittext, "field 'settingLoginPasswordEdittext'", EditText.class);
    target.confirmLoginPasswordEdittext = Utils.findRequiredViewAsType(source, R.id.confirm_login_password_edittext, "field 'confirmLoginPasswordEdittext'", EditText.class);
    target.theSecondaryPasswordEdittext = Utils.findRequiredViewAsType(source, R.id.the_secondary_password_edittext, "field 'theSecondaryPasswordEdittext'", EditText.class);
    target.confirmTheSecondaryPasswordEdittext = Utils.findRequiredViewAsType(source, R.id.confirm_the_secondary_password_edittext, "field 'confirmTheSecondaryPasswordEdittext'", EditText.class);
    target.refereesPhoneNumbeEdittext = Utils.findRequiredViewAsType(source, R.id.referees_phone_numbe_edittext, "field 'refereesPhoneNumbeEdittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fast_register_button, "field 'fastRegisterButton' and method 'onViewClicked'");
    target.fastRegisterButton = Utils.castView(view, R.id.fast_register_button, "field 'fastRegisterButton'", Button.class);
    fastRegisterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fast_login_relativelayout, "field 'fastLoginRelativelayout' and method 'onViewClicked'");
    target.fastLoginRelativelayout = Utils.castView(view, R.id.fast_login_relativelayout, "field 'fastLoginRelativelayout'", RelativeLayout.class);
    fastLoginRelativelayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneFastRegisterActivity target = this.target;
    // The target is nulled before any field is touched, so a repeated call throws here instead of
    // clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.titleTextview = null;
    target.rightView = null;
    target.titleRelative = null;
    target.phoneNumberEdittext = null;
    target.getVerificationCodeTextview = null;
    target.smsVerificationCodeEdittext = null;
    target.settingLoginPasswordEdittext = null;
    target.confirmLoginPasswordEdittext = null;
    target.theSecondaryPasswordEdittext = null;
    target.confirmTheSecondaryPasswordEdittext = null;
    target.refereesPhoneNumbeEdittext = null;
    target.fastRegisterButton = null;
    target.fastLoginRelativelayout = null;

    // Detaching each listener removes the view's reference to the activity, which the anonymous
    // listener class captured.
    backViewView.setOnClickListener(null);
    backViewView = null;
    getVerificationCodeTextviewView.setOnClickListener(null);
    getVerificationCodeTextviewView = null;
    fastRegisterButtonView.setOnClickListener(null);
    fastRegisterButtonView = null;
    fastLoginRelativelayoutView.setOnClickListener(null);
    fastLoginRelativelayoutView = null;
  }
}
