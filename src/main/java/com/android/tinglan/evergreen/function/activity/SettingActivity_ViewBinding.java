/*
 * Binds SettingActivity's title bar pieces and four option rows by id, sending clicks on the back
 * icon, clearDatas, feedback, version and button to onViewClicked. Those five clickable views are
 * stored in this object, and unbind removes their listeners after nulling the ten fields. The
 * order is construct first, then unbind exactly once.
 */
package com.android.tinglan.evergreen.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind relies on its null to reject a repeat call.
   */
  private SettingActivity target;

  /**
   * One saved reference per clickable view, used only by unbind.
   */
  private View backViewView;
  private View clearDatasView;
  private View feedbackView;
  private View versionView;
  private View buttonView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Looks up ids from the decor view, so call it only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched untyped, checked with castView, stored here, then given a
    // listener, all using one view instance.
    view = Utils.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onViewClicked'");
    target.backView = Utils.castView(view, R.id.back_view, "field 'backView'", ImageView.class);
    backViewView = view;
    // Each debounced listener drops a tap that arrives before the previous click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextview'", TextView.class);
    // The five title-bar fields below have no listeners; each must exist with the stated type or
    // binding throws.
    target.rightTextview = Utils.findRequiredViewAsType(source, R.id.right_textview, "field 'rightTextview'", TextView.class);
    target.rightView2 = Utils.findRequiredViewAsType(source, R.id.right_view2, "field 'rightView2'", ImageView.class);
    target.rightView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'rightView'", ImageView.class);
    target.titleRelative = Utils.findRequiredViewAsType(source, R.id.title_relative, "field 'titleRelative'", RelativeLayout.class);
    // clear_datas, feedback, version and button must all be present; a layout missing any of them
    // fails at construction with an IllegalStateException naming it.
    view = Utils.findRequiredView(source, R.id.clear_datas, "field 'clearDatas' and method 'onViewClicked'");
    target.clearDatas = Utils.castView(view, R.id.clear_datas, "field 'clearDatas'", TextView.class);
    clearDatasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onViewClicked'");
    target.feedback = Utils.castView(view, R.id.feedback, "field 'feedback'", TextView.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.version, "field 'version' and method 'onViewClicked'");
    target.version = Utils.castView(view, R.id.version, "field 'version'", TextView.class);
    versionView = view;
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
        // All five handlers call the same onViewClicked with the clicked view.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A null target means unbind already ran, so only the first call proceeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.titleTextview = null;
    target.rightTextview = null;
    target.rightView2 = null;
    target.rightView = null;
    target.titleRelative = null;
    target.clearDatas = null;
    target.feedback = null;
    target.version = null;
    target.button = null;

    // Detaching each listener before dropping its view stops the captured target from staying
    // reachable through those views.
    backViewView.setOnClickListener(null);
    backViewView = null;
    clearDatasView.setOnClickListener(null);
    clearDatasView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
