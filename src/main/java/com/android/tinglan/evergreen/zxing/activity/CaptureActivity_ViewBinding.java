/*
 * Binds CaptureActivity's views to its fields by resource id, routes back-view clicks to
 * onViewClicked, and undoes all of it in unbind. Each lookup throws an exception if the view is
 * missing from the layout, and the message names the field. The constructor must run after the
 * activity's content view is set. unbind may be called only once; it clears the fields and the
 * back view's listener so the views are no longer referenced.
 */
package com.android.tinglan.evergreen.zxing.activity;

import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;

public final class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  /**
   * Kept so unbind can remove the click listener it set on the back view.
   */
  private View backViewClickable;

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target) {
    // Looks views up from the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onViewClicked'");
    target.backView = Utils.castView(view, R.id.back_view, "field 'backView'", ImageView.class);
    backViewClickable = view;
    // DebouncingOnClickListener ignores repeated clicks arriving in quick succession before
    // passing one on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; a view of another type
    // raises an exception.
    target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextview'", TextView.class);
    target.rightView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'rightView'", ImageView.class);
    target.rightTextview = Utils.findRequiredViewAsType(source, R.id.right_textview, "field 'rightTextview'", TextView.class);
    target.titleRelative = Utils.findRequiredViewAsType(source, R.id.title_relative, "field 'titleRelative'", RelativeLayout.class);
    target.capturePreview = Utils.findRequiredViewAsType(source, R.id.capture_preview, "field 'capturePreview'", SurfaceView.class);
    target.captureMaskTop = Utils.findRequiredViewAsType(source, R.id.capture_mask_top, "field 'captureMaskTop'", ImageView.class);
    target.captureScanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'captureScanLine'", ImageView.class);
    target.captureCropView = Utils.findRequiredViewAsType(source, R.id.capture_crop_view, "field 'captureCropView'", RelativeLayout.class);
    target.captureMaskBottom = Utils.findRequiredViewAsType(source, R.id.capture_mask_bottom, "field 'captureMaskBottom'", ImageView.class);
    target.captureMaskLeft = Utils.findRequiredViewAsType(source, R.id.capture_mask_left, "field 'captureMaskLeft'", ImageView.class);
    target.captureMaskRight = Utils.findRequiredViewAsType(source, R.id.capture_mask_right, "field 'captureMaskRight'", ImageView.class);
    target.captureContainer = Utils.findRequiredViewAsType(source, R.id.capture_container, "field 'captureContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CaptureActivity target = this.target;
    // A second unbind raises IllegalStateException rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.titleTextview = null;
    target.rightView = null;
    target.rightTextview = null;
    target.titleRelative = null;
    target.capturePreview = null;
    target.captureMaskTop = null;
    target.captureScanLine = null;
    target.captureCropView = null;
    target.captureMaskBottom = null;
    target.captureMaskLeft = null;
    target.captureMaskRight = null;
    target.captureContainer = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    backViewClickable.setOnClickListener(null);
    backViewClickable = null;
  }
}
