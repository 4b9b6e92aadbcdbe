/*
 * Connects a MineFragment's layout to its fields and its single click handler through Butter
 * Knife. The constructor finds each required view under the given root once. It stores the views
 * the fragment reads in the fragment's fields, and gives each clickable view a debouncing listener
 * that forwards the click to target.onViewClicked. The binding also keeps its own reference to
 * every clickable view, so unbind can detach those listeners without searching the tree again. The
 * target is held from construction until the first unbind, which clears the fragment fields and
 * the listeners and rejects any later call.
 */
package com.android.tinglan.evergreen.function.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;

/**
 * 我的: binds the profile and balance fields and sends the avatar, the mobile number and every entry
 * to onViewClicked; unbind undoes both.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared and makes a second unbind throw.
   */
  private MineFragment target;

  /**
   * Each of these View fields holds one clickable view only so unbind can remove its listener; the
   * fragment's own fields are cleared separately.
   */
  private View headImageviewView;
  private View mobileTextviewView;
  private View settingTextviewView;
  private View allOrderTextviewView;
  private View orderTextview1View;
  private View orderTextview2View;
  private View orderTextview3View;
  private View orderTextview4View;
  private View favouriteTextviewView;
  private View addressTextviewView;
  private View jiaoyijiluTextviewView;
  private View cooperateTextviewView;
  private View shareTextviewView;
  private View openShopTextviewView;
  private View zhuanzengTextviewView;
  private View xiaofeizhuanzengTextviewView;
  private View barteTextviewView;
  private View integralTextview1View;
  private View integralTextview3View;
  private View integralTextview4View;
  private View integralTextview5View;
  private View integralTextview6View;
  private View personInfoTextviewView;
  private View passwordTextviewView;

  /**
   * Must run on the UI thread because it installs listeners. The source is the root to search, and
   * a missing id makes findRequiredView throw; the quoted description names the field or method in
   * that error.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The avatar is both a field and a click target, so the view is found once, cast for the
    // field, and kept again for unbinding. castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.head_imageview, "field 'headImageview' and method 'onViewClicked'");
    target.headImageview = Utils.castView(view, R.id.head_imageview, "field 'headImageview'", ImageView.class);
    headImageviewView = view;
    // Butter Knife's debouncing listener drops a click that arrives before clicks are re-enabled
    // after the previous one, so two quick taps on any bound views reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, and every listener in this class calls the same method, so
        // onViewClicked has to tell the views apart by id.
        target.onViewClicked(p0);
      }
    });
    // Bound the same way as the avatar: cast to TextView for the field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.mobile_textview, "field 'mobileTextview' and method 'onViewClicked'");
    target.mobileTextview = Utils.castView(view, R.id.mobile_textview, "field 'mobileTextview'", TextView.class);
    mobileTextviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only fields: they get no listener and no saved reference here, so unbind only nulls
    // them on the fragment.
    target.gradeTextview = Utils.findRequiredViewAsType(source, R.id.grade_textview, "field 'gradeTextview'", TextView.class);
    target.kyjfTextview = Utils.findRequiredViewAsType(source, R.id.kyjf_textview, "field 'kyjfTextview'", TextView.class);
    target.kzjfTextview = Utils.findRequiredViewAsType(source, R.id.kzjf_textview, "field 'kzjfTextview'", TextView.class);
    target.ywjfTextview = Utils.findRequiredViewAsType(source, R.id.ywjf_textview, "field 'ywjfTextview'", TextView.class);
    target.fljfTextview = Utils.findRequiredViewAsType(source, R.id.fljf_textview, "field 'fljfTextview'", TextView.class);
    target.xjjfTextview = Utils.findRequiredViewAsType(source, R.id.xjjf_textview, "field 'xjjfTextview'", TextView.class);
    target.xfjfTextview = Utils.findRequiredViewAsType(source, R.id.xfjf_textview, "field 'xfjfTextview'", TextView.class);
    // From here on the views are click-only. They have no fragment field, only the saved reference
    // that unbind needs to detach the listener.
    view = Utils.findRequiredView(source, R.id.setting_textview, "method 'onViewClicked'");
    settingTextviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_order_textview, "method 'onViewClicked'");
    allOrderTextviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_textview1, "method 'onViewClicked'");
    orderTextview1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_textview2, "method 'onViewClicked'");
    orderTextview2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_textview3, "method 'onViewClicked'");
    orderTextview3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_textview4, "method 'onViewClicked'");
    orderTextview4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.favourite_textview, "method 'onViewClicked'");
    favouriteTextviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_textview, "method 'onViewClicked'");
    addressTextviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiaoyijilu_textview, "method 'onViewClicked'");
    jiaoyijiluTextviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cooperate_textview, "method 'onViewClicked'");
    cooperateTextviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_textview, "method 'onViewClicked'");
    shareTextviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_shop_textview, "method 'onViewClicked'");
    openShopTextviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuanzeng_textview, "method 'onViewClicked'");
    zhuanzengTextviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaofeizhuanzeng_textview, "method 'onViewClicked'");
    xiaofeizhuanzengTextviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.barte_textview, "method 'onViewClicked'");
    barteTextviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The integral entries are bound one by one under their own ids. Each forwards to the same
    // handler and is detached separately in unbind.
    view = Utils.findRequiredView(source, R.id.integral_textview1, "method 'onViewClicked'");
    integralTextview1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_textview3, "method 'onViewClicked'");
    integralTextview3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_textview4, "method 'onViewClicked'");
    integralTextview4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_textview5, "method 'onViewClicked'");
    integralTextview5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_textview6, "method 'onViewClicked'");
    integralTextview6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_info_textview, "method 'onViewClicked'");
    personInfoTextviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_textview, "method 'onViewClicked'");
    passwordTextviewView = view;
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
    // Copied to a local first because the field is nulled before the clearing starts.
    MineFragment target = this.target;
    // The only guard against repeated calls. A second unbind, for example from a destroyed view
    // being torn down twice, fails loudly instead of touching already-null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the rest of the work, so any later call hits the check above even if the
    // fragment object lives on.
    this.target = null;

    // Clearing the fragment's fields lets the old views be collected while the fragment instance
    // survives. Any later access to these fields in the fragment sees null until a new binding
    // sets them.
    target.headImageview = null;
    target.mobileTextview = null;
    target.gradeTextview = null;
    target.kyjfTextview = null;
    target.kzjfTextview = null;
    target.ywjfTextview = null;
    target.fljfTextview = null;
    target.xjjfTextview = null;
    target.xfjfTextview = null;

    // In each pair the listener is removed before the reference is dropped, because detaching
    // needs the reference. After this, a detached view no longer calls back into the fragment.
    headImageviewView.setOnClickListener(null);
    headImageviewView = null;
    mobileTextviewView.setOnClickListener(null);
    mobileTextviewView = null;
    settingTextviewView.setOnClickListener(null);
    settingTextviewView = null;
    allOrderTextviewView.setOnClickListener(null);
    allOrderTextviewView = null;
    orderTextview1View.setOnClickListener(null);
    orderTextview1View = null;
    orderTextview2View.setOnClickListener(null);
    orderTextview2View = null;
    orderTextview3View.setOnClickListener(null);
    orderTextview3View = null;
    orderTextview4View.setOnClickListener(null);
    orderTextview4View = null;
    favouriteTextviewView.setOnClickListener(null);
    favouriteTextviewView = null;
    addressTextviewView.setOnClickListener(null);
    addressTextviewView = null;
    jiaoyijiluTextviewView.setOnClickListener(null);
    jiaoyijiluTextviewView = null;
    cooperateTextviewView.setOnClickListener(null);
    cooperateTextviewView = null;
    shareTextviewView.setOnClickListener(null);
    shareTextviewView = null;
    openShopTextviewView.setOnClickListener(null);
    openShopTextviewView = null;
    zhuanzengTextviewView.setOnClickListener(null);
    zhuanzengTextviewView = null;
    xiaofeizhuanzengTextviewView.setOnClickListener(null);
    xiaofeizhuanzengTextviewView = null;
    barteTextviewView.setOnClickListener(null);
    barteTextviewView = null;
    // The integral entries are released in the same order they were bound, each listener first and
    // then its saved view.
    integralTextview1View.setOnClickListener(null);
    integralTextview1View = null;
    integralTextview3View.setOnClickListener(null);
    integralTextview3View = null;
    integralTextview4View.setOnClickListener(null);
    integralTextview4View = null;
    integralTextview5View.setOnClickListener(null);
    integralTextview5View = null;
    integralTextview6View.setOnClickListener(null);
    integralTextview6View = null;
    personInfoTextviewView.setOnClickListener(null);
    personInfoTextviewView = null;
    // The last pair. Once it runs, the binding keeps no view or fragment reference and can be
    // discarded.
    passwordTextviewView.setOnClickListener(null);
    passwordTextviewView = null;
  }
}
