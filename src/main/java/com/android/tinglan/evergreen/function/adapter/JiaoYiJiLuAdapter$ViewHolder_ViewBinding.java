/*
 * Fills the twenty TextView fields of a JiaoYiJiLuAdapter row holder from the row view, and
 * releases them again. The constructor looks up each view by id under source. Unbind then nulls
 * every field and drops the holder, so the holder no longer keeps the row's views. The two steps
 * must run in that order, and unbind only once.
 */
package com.android.tinglan.evergreen.function.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;

public class JiaoYiJiLuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JiaoYiJiLuAdapter.ViewHolder target;

  @UiThread
  public JiaoYiJiLuAdapter$ViewHolder_ViewBinding(JiaoYiJiLuAdapter.ViewHolder target, View source) {
    // The holder is kept so unbind can later clear the same fields it filled here.
    this.target = target;

    // Lookups run in field order and stop at the first failure. A missing id, or a view that is
    // not a TextView, throws with the quoted field name in its message and leaves the fields after
    // it unset.
    target.addtimeTextview = Utils.findRequiredViewAsType(source, R.id.addtime_textview, "field 'addtimeTextview'", TextView.class);
    target.remarkTextview = Utils.findRequiredViewAsType(source, R.id.remark_textview, "field 'remarkTextview'", TextView.class);
    // textview1 through textview18 map one to one onto ids of the same name, so the row layout
    // must define all eighteen as TextViews.
    target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'textview1'", TextView.class);
    target.textview2 = Utils.findRequiredViewAsType(source, R.id.textview2, "field 'textview2'", TextView.class);
    target.textview3 = Utils.findRequiredViewAsType(source, R.id.textview3, "field 'textview3'", TextView.class);
    target.textview4 = Utils.findRequiredViewAsType(source, R.id.textview4, "field 'textview4'", TextView.class);
    target.textview5 = Utils.findRequiredViewAsType(source, R.id.textview5, "field 'textview5'", TextView.class);
    target.textview6 = Utils.findRequiredViewAsType(source, R.id.textview6, "field 'textview6'", TextView.class);
    target.textview7 = Utils.findRequiredViewAsType(source, R.id.textview7, "field 'textview7'", TextView.class);
    target.textview8 = Utils.findRequiredViewAsType(source, R.id.textview8, "field 'textview8'", TextView.class);
    target.textview9 = Utils.findRequiredViewAsType(source, R.id.textview9, "field 'textview9'", TextView.class);
    target.textview10 = Utils.findRequiredViewAsType(source, R.id.textview10, "field 'textview10'", TextView.class);
    target.textview11 = Utils.findRequiredViewAsType(source, R.id.textview11, "field 'textview11'", TextView.class);
    target.textview12 = Utils.findRequiredViewAsType(source, R.id.textview12, "field 'textview12'", TextView.class);
    target.textview13 = Utils.findRequiredViewAsType(source, R.id.textview13, "field 'textview13'", TextView.class);
    target.textview14 = Utils.findRequiredViewAsType(source, R.id.textview14, "field 'textview14'", TextView.class);
    target.textview15 = Utils.findRequiredViewAsType(source, R.id.textview15, "field 'textview15'", TextView.class);
    target.textview16 = Utils.findRequiredViewAsType(source, R.id.textview16, "field 'textview16'", TextView.class);
    target.textview17 = Utils.findRequiredViewAsType(source, R.id.textview17, "field 'textview17'", TextView.class);
    target.textview18 = Utils.findRequiredViewAsType(source, R.id.textview18, "field 'textview18'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiaoYiJiLuAdapter.ViewHolder target = this.target;
    // Copying target to a local and testing it makes a second unbind fail at once with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the stored reference ends the binding's hold on the holder; the local copy is still
    // needed to clear its fields below.
    this.target = null;

    // Nulling all twenty fields lets the row views be garbage collected even while the holder
    // itself is still reachable.
    target.addtimeTextview = null;
    target.remarkTextview = null;
    target.textview1 = null;
    target.textview2 = null;
    target.textview3 = null;
    target.textview4 = null;
    target.textview5 = null;
    target.textview6 = null;
    target.textview7 = null;
    target.textview8 = null;
    target.textview9 = null;
    target.textview10 = null;
    target.textview11 = null;
    target.textview12 = null;
    target.textview13 = null;
    target.textview14 = null;
    target.textview15 = null;
    target.textview16 = null;
    target.textview17 = null;
    target.textview18 = null;
  }
}
