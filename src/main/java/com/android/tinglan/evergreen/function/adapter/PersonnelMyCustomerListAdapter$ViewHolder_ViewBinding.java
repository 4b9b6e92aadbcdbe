/*
 * Connects a PersonnelMyCustomerListAdapter.ViewHolder to the two text views of one inflated row,
 * and unbind later clears them again.
 */
package com.android.tinglan.evergreen.function.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;

public class PersonnelMyCustomerListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PersonnelMyCustomerListAdapter.ViewHolder target;

  @UiThread
  public PersonnelMyCustomerListAdapter$ViewHolder_ViewBinding(PersonnelMyCustomerListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // missing or the view has another type, so the row layout must hold both ids.
    target.firstTextview = Utils.findRequiredViewAsType(source, R.id.first_textview, "field 'firstTextview'", TextView.class);
    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonnelMyCustomerListAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the target is dropped before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstTextview = null;
    target.textview = null;
  }
}
