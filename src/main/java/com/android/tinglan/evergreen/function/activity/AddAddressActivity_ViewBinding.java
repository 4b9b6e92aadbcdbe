/*
 * Binds AddAddressActivity's fields to its layout views: the three text inputs, the switch, three
 * custom menu bars and a RelativeLayout container. Taps on the back image, the choose_address text
 * and the button go to the single onViewClicked. The constructor finds and casts each required id
 * under a root view. Unbind undoes this by clearing every target field and detaching the three
 * listeners; it must follow binding and may run only once.
 */
package com.android.tinglan.evergreen.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.widget.QuMenuBar;
import com.android.tinglan.evergreen.widget.ShengMenuBar;
import com.android.tinglan.evergreen.widget.ShiMenuBar;

public class AddAddressActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. The first unbind sets it to null, so a repeat call is
   * refused.
   */
  private AddAddressActivity target;

  /**
   * Only the three clickable views are kept here; the other fields need no cleanup beyond being
   * nulled on the target.
   */
  private View backViewView;
  private View chooseAddressView;
  private View buttonView;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Uses the window's decor view as the search root, which holds none of these ids until the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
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
    target.edittext1 = Utils.findRequiredViewAsType(source, R.id.edittext1, "field 'edittext1'", EditText.class);
    target.edittext2 = Utils.findRequiredViewAsType(source, R.id.edittext2, "field 'edittext2'", EditText.class);
    target.edittext3 = Utils.findRequiredViewAsType(source, R.id.edittext3, "field 'edittext3'", EditText.class);
    // choose_address is bound as a TextView and is also clickable; castView throws if the layout
    // gives this id a view of another type.
    view = Utils.findRequiredView(source, R.id.choose_address, "field 'chooseAddress' and method 'onViewClicked'");
    target.chooseAddress = Utils.castView(view, R.id.choose_address, "field 'chooseAddress'", TextView.class);
    chooseAddressView = view;
    // All three listeners call the same target method, so onViewClicked tells the sources apart by
    // view id. The debouncing base ignores a repeat tap that lands before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'switchView'", Switch.class);
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three menu bars and diquRelativelayout are looked up like the other views, so each id
    // must exist in the layout or binding fails with an IllegalStateException.
    target.shengView = Utils.findRequiredViewAsType(source, R.id.sheng_view, "field 'shengView'", ShengMenuBar.class);
    target.shiView = Utils.findRequiredViewAsType(source, R.id.shi_view, "field 'shiView'", ShiMenuBar.class);
    target.quView = Utils.findRequiredViewAsType(source, R.id.qu_view, "field 'quView'", QuMenuBar.class);
    target.diquRelativelayout = Utils.findRequiredViewAsType(source, R.id.diqu_relativelayout, "field 'diquRelativelayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // Guards against a double unbind, which would otherwise call methods on the already-null
    // listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.titleTextview = null;
    target.edittext1 = null;
    target.edittext2 = null;
    target.edittext3 = null;
    target.chooseAddress = null;
    target.switchView = null;
    target.button = null;
    target.shengView = null;
    target.shiView = null;
    target.quView = null;
    target.diquRelativelayout = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, which would
    // otherwise stay reachable for as long as the views exist.
    backViewView.setOnClickListener(null);
    backViewView = null;
    chooseAddressView.setOnClickListener(null);
    chooseAddressView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
