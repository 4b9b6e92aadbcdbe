/*
 * Binds CommentActivity's @BindView fields to its layout views and routes taps on back_view and
 * button to onViewClicked, matching that method's @OnClick ids. The constructor resolves and casts
 * each id under a root view. Unbind nulls all seven fields and removes both listeners, and it may
 * run only once.
 */
package com.android.tinglan.evergreen.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View backViewView;

  private View buttonView;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // The decor view holds these ids only after CommentActivity.onCreate has called
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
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
    target.baseView = Utils.findRequiredViewAsType(source, R.id.base_view, "field 'baseView'", LinearLayout.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    // Bound without a listener; the activity reads the group's checked id when submitting.
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    // Like the back view, the button's tap passes through a debouncing listener before reaching
    // onViewClicked, which then applies its own fast-double-click check.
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
    CommentActivity target = this.target;
    // Nulling target first turns a repeat unbind into this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.titleTextview = null;
    // Nulled here and also in CommentActivity.onDestroy, which checks for null before clearing it.
    target.baseView = null;
    target.imageview = null;
    target.radiogroup = null;
    target.edittext = null;
    target.button = null;

    backViewView.setOnClickListener(null);
    backViewView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
