/*
 * Connects FindPasswordActivity's annotated fields and its onViewClicked handler to views found
 * under a root view, and undoes that connection in unbind. The constructor looks up each view by
 * id and assigns it to the activity's package-visible field. For the three clickable views it also
 * installs a listener that forwards to onViewClicked, and it keeps those three views here so that
 * unbind can detach their listeners. unbind may run only once: it clears the target reference
 * first, so a second call throws.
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

/**
 * 找回密码
 */

public class FindPasswordActivity_ViewBinding implements Unbinder {
    private FindPasswordActivity target;

    private View backViewView;
    private View getVerificationCodeTextviewView;
    private View completeButtonView;

    @UiThread
    public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method if the id is absent
        // from the layout, so the field is never left null.
        view = Utils.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onViewClicked'");
        target.backView = Utils.castView(view, R.id.back_view, "field 'backView'", ImageView.class);
        backViewView = view;
        // The debouncing listener drops repeated clicks that arrive before the previous one has
        // been handled, then passes the clicked view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are found and cast in a single call.
        target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextview'", TextView.class);
        target.phoneNumberEdittext = Utils.findRequiredViewAsType(source, R.id.phone_number_edittext, "field 'phoneNumberEdittext'", EditText.class);
        view = Utils.findRequiredView(source, R.id.get_verification_code_textview, "field 'getVerificationCodeTextview' and method 'onViewClicked'");
        target.getVerificationCodeTextview = Utils.castView(view, R.id.get_verification_code_textview, "field 'getVerificationCodeTextview'", TextView.class);
        getVerificationCodeTextviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.smsVerificationCodeEdittext = Utils.findRequiredViewAsType(source, R.id.sms_verification_code_edittext, "field 'smsVerificationCodeEdittext'", EditText.class);
        target.settingLoginPasswordEdittext = Utils.findRequiredViewAsType(source, R.id.setting_login_password_edittext, "field 'settingLoginPasswordEdittext'", EditText.class);
        target.confirmLoginPasswordEdittext = Utils.findRequiredViewAsType(source, R.id.confirm_login_password_edittext, "field 'confirmLoginPasswordEdittext'", EditText.class);
        target.theSecondaryPasswordEdittext = Utils.findRequiredViewAsType(source, R.id.the_secondary_password_edittext, "field 'theSecondaryPasswordEdittext'", EditText.class);
        target.confirmTheSecondaryPasswordEdittext = Utils.findRequiredViewAsType(source, R.id.confirm_the_secondary_password_edittext, "field 'confirmTheSecondaryPasswordEdittext'", EditText.class);
        view = Utils.findRequiredView(source, R.id.complete_button, "field 'completeButton' and method 'onViewClicked'");
        target.completeButton = Utils.castView(view, R.id.complete_button, "field 'completeButton'", Button.class);
        completeButtonView = view;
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
        FindPasswordActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backView = null;
        target.titleTextview = null;
        target.phoneNumberEdittext = null;
        target.getVerificationCodeTextview = null;
        target.smsVerificationCodeEdittext = null;
        target.settingLoginPasswordEdittext = null;
        target.confirmLoginPasswordEdittext = null;
        target.theSecondaryPasswordEdittext = null;
        target.confirmTheSecondaryPasswordEdittext = null;
        target.completeButton = null;

        // Listeners are removed through the views kept here because the activity's fields were
        // just set to null.
        backViewView.setOnClickListener(null);
        backViewView = null;
        getVerificationCodeTextviewView.setOnClickListener(null);
        getVerificationCodeTextviewView = null;
        completeButtonView.setOnClickListener(null);
        completeButtonView = null;
    }
}
