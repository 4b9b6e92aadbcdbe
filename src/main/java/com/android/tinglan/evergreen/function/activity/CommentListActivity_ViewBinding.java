/*
 * Binds CommentListActivity's four text tabs, its DropDownListView, back image and title to the
 * layout. Taps on the four texts and the back image go to the activity's single onViewClicked. The
 * constructor resolves and casts each required id under a root view and keeps each clickable view,
 * so unbind can detach its listener after nulling the activity's fields. Unbind is allowed once; a
 * second call throws.
 */
package com.android.tinglan.evergreen.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.widget.DropDownListView;

public class CommentListActivity_ViewBinding implements Unbinder {
  private CommentListActivity target;

  /**
   * One saved view per clickable id, five in all; unbind releases each one.
   */
  private View textview1View;
  private View textview2View;
  private View textview3View;
  private View textview4View;
  private View backViewView;

  @UiThread
  public CommentListActivity_ViewBinding(CommentListActivity target) {
    // Uses the window's decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentListActivity_ViewBinding(final CommentListActivity target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException if textview1 is missing or, in castView, is not a TextView.
    view = Utils.findRequiredView(source, R.id.textview1, "field 'textview1' and method 'onViewClicked'");
    target.textview1 = Utils.castView(view, R.id.textview1, "field 'textview1'", TextView.class);
    textview1View = view;
    // All five listeners forward to the same method, so onViewClicked must branch on view id. The
    // debouncing base drops a rapid repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview2, "field 'textview2' and method 'onViewClicked'");
    target.textview2 = Utils.castView(view, R.id.textview2, "field 'textview2'", TextView.class);
    textview2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview3, "field 'textview3' and method 'onViewClicked'");
    target.textview3 = Utils.castView(view, R.id.textview3, "field 'textview3'", TextView.class);
    textview3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview4, "field 'textview4' and method 'onViewClicked'");
    target.textview4 = Utils.castView(view, R.id.textview4, "field 'textview4'", TextView.class);
    textview4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list gets no listener here; the activity handles its refresh and item taps.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", DropDownListView.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListActivity target = this.target;
    // Throws on a repeat call, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview1 = null;
    target.textview2 = null;
    target.textview3 = null;
    target.textview4 = null;
    target.listView = null;
    target.backView = null;
    target.titleTextview = null;

    // Removing each listener stops the views from keeping the activity reachable through the
    // anonymous classes.
    textview1View.setOnClickListener(null);
    textview1View = null;
    textview2View.setOnClickListener(null);
    textview2View = null;
    textview3View.setOnClickListener(null);
    textview3View = null;
    textview4View.setOnClickListener(null);
    textview4View = null;
    backViewView.setOnClickListener(null);
    backViewView = null;
  }
}
