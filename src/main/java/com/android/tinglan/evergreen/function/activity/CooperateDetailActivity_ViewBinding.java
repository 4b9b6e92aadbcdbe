/*
 * Connects CooperateDetailActivity's annotated fields to views looked up by id, and routes
 * back-arrow clicks to its onViewClicked through a debouncing listener. Construction must follow
 * setContentView, because each lookup is required and fails when the id is missing or the view has
 * the wrong type. unbind clears the fields and the click listener, and may run only once per
 * binding.
 */
package com.android.tinglan.evergreen.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.widget.PullToRefreshNoFooterView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CooperateDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind detects this and throws.
   */
  private CooperateDetailActivity target;

  /**
   * The back view is kept separately so unbind can still detach its listener after the target's
   * field has been cleared.
   */
  private View backView;

  @UiThread
  public CooperateDetailActivity_ViewBinding(CooperateDetailActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CooperateDetailActivity_ViewBinding(final CooperateDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onViewClicked'");
    target.backView = Utils.castView(view, R.id.back_view, "field 'backView'", ImageView.class);
    backView = view;
    // This listener drops a second click delivered within the same frame, on top of the activity's
    // own isFastDoubleClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextview'", TextView.class);
    target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'textview1'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.pullToRefreshView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_view, "field 'pullToRefreshView'", PullToRefreshNoFooterView.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", CircleImageView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CooperateDetailActivity target = this.target;
    // A repeated call throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.titleTextview = null;
    target.textview1 = null;
    target.listview = null;
    target.pullToRefreshView = null;
    target.headImage = null;
    target.topView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
