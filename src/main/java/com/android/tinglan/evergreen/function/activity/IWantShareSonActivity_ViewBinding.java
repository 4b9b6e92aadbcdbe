/*
 * Binds the share-detail screen: a title bar with back and right icons, two images, a share panel
 * layout, a cancel button and five share-target entries. Eight views get click listeners, and all
 * of them call the activity's onViewClicked, which has to tell them apart by id. The shoucang
 * entry is the only clickable view with no matching activity field, so it is only looked up and
 * held here. unbind sets the eleven fields to null, removes the eight listeners, and throws on a
 * second call.
 */
package com.android.tinglan.evergreen.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;

public class IWantShareSonActivity_ViewBinding implements Unbinder {
  private IWantShareSonActivity target;

  /**
   * Eight views are held only so unbind can detach their listeners, one for each clickable view,
   * shoucang included.
   */
  private View backViewView;
  private View rightView2View;
  private View cancelButtonView;
  private View weixinView;
  private View pengyouquanView;
  private View qqView;
  private View kongjianView;
  private View shoucangView;

  @UiThread
  public IWantShareSonActivity_ViewBinding(IWantShareSonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in layout order. The first missing id or wrong type throws, and every view after
   * it stays unbound.
   */
  @UiThread
  public IWantShareSonActivity_ViewBinding(final IWantShareSonActivity target, View source) {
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
    // The two images are plain fields with no listener; what they show is set by the activity.
    target.imageview1 = Utils.findRequiredViewAsType(source, R.id.imageview1, "field 'imageview1'", ImageView.class);
    target.imageview2 = Utils.findRequiredViewAsType(source, R.id.imageview2, "field 'imageview2'", ImageView.class);
    // The field is called rightView but is bound to the right_view2 id, so a layout change must
    // keep that id.
    view = Utils.findRequiredView(source, R.id.right_view2, "field 'rightView' and method 'onViewClicked'");
    target.rightView = Utils.castView(view, R.id.right_view2, "field 'rightView'", ImageView.class);
    rightView2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The share panel has no listener here; showing or hiding it is up to the activity's click
    // handling.
    target.shareRelativelayout = Utils.findRequiredViewAsType(source, R.id.share_relativelayout, "field 'shareRelativelayout'", RelativeLayout.class);
    // The cancel button is cast to Button. The share entries below are all cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'onViewClicked'");
    target.cancelButton = Utils.castView(view, R.id.cancel_button, "field 'cancelButton'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin, "field 'weixin' and method 'onViewClicked'");
    target.weixin = Utils.castView(view, R.id.weixin, "field 'weixin'", LinearLayout.class);
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pengyouquan, "field 'pengyouquan' and method 'onViewClicked'");
    target.pengyouquan = Utils.castView(view, R.id.pengyouquan, "field 'pengyouquan'", LinearLayout.class);
    pengyouquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq, "field 'qq' and method 'onViewClicked'");
    target.qq = Utils.castView(view, R.id.qq, "field 'qq'", LinearLayout.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kongjian, "field 'kongjian' and method 'onViewClicked'");
    target.kongjian = Utils.castView(view, R.id.kongjian, "field 'kongjian'", LinearLayout.class);
    kongjianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method because no field receives this view. It is still
    // required, and a missing id throws like the others.
    view = Utils.findRequiredView(source, R.id.shoucang, "method 'onViewClicked'");
    shoucangView = view;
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
    IWantShareSonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // shoucang is not in this list because the activity has no field for it; only its listener is
    // removed below.
    target.backView = null;
    target.titleTextview = null;
    target.imageview1 = null;
    target.imageview2 = null;
    target.rightView = null;
    target.shareRelativelayout = null;
    target.cancelButton = null;
    target.weixin = null;
    target.pengyouquan = null;
    target.qq = null;
    target.kongjian = null;

    // Each held view loses its listener and is then dropped. shoucangView is handled last, the
    // same way as the views that have fields.
    backViewView.setOnClickListener(null);
    backViewView = null;
    rightView2View.setOnClickListener(null);
    rightView2View = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    pengyouquanView.setOnClickListener(null);
    pengyouquanView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    kongjianView.setOnClickListener(null);
    kongjianView = null;
    shoucangView.setOnClickListener(null);
    shoucangView = null;
  }
}
