/*
 * Binds the screen's back icon, title, right text, a LinearLayout container and a DropDownListView
 * from the app's widget package to the activity's fields. Clicks on the back icon and the right
 * text go to onViewClicked, which branches on view id. unbind sets the five fields to null,
 * removes both listeners, and throws if the binding was already cleared.
 */
package com.android.tinglan.evergreen.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.widget.DropDownListView;

public class JiaoYiJiLuActivity_ViewBinding implements Unbinder {
  private JiaoYiJiLuActivity target;

  /**
   * Only the two clickable views are kept. The container and list are held solely through the
   * activity's fields.
   */
  private View backViewView;
  private View rightTextviewView;

  @UiThread
  public JiaoYiJiLuActivity_ViewBinding(JiaoYiJiLuActivity target) {
    // Uses the decor view as the search root, which requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiaoYiJiLuActivity_ViewBinding(final JiaoYiJiLuActivity target, View source) {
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
    // The right text gets its own listener and shares the same onViewClicked as the back icon.
    view = Utils.findRequiredView(source, R.id.right_textview, "field 'rightTextview' and method 'onViewClicked'");
    target.rightTextview = Utils.castView(view, R.id.right_textview, "field 'rightTextview'", TextView.class);
    rightTextviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container has no listener. The activity holds it through baseView for its own use.
    target.baseView = Utils.findRequiredViewAsType(source, R.id.base_view, "field 'baseView'", LinearLayout.class);
    // The list is cast to the app's DropDownListView. A layout that puts a plain ListView at this
    // id would fail the type check and throw.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", DropDownListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiaoYiJiLuActivity target = this.target;
    // Clearing target first is what lets this null check detect a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.titleTextview = null;
    target.rightTextview = null;
    target.baseView = null;
    target.listView = null;

    // The listeners are removed so the views no longer reach the activity through onViewClicked
    // after unbinding.
    backViewView.setOnClickListener(null);
    backViewView = null;
    rightTextviewView.setOnClickListener(null);
    rightTextviewView = null;
  }
}
