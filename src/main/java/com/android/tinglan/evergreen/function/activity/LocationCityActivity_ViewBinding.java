/*
 * Binds LocationCityActivity's annotated view fields to views in its layout. It sends taps on the
 * back button, search button, result panel and result text to onViewClicked. Clickable views are
 * kept so that unbind can remove their listeners. After the constructor runs, the fields are
 * usable; unbind clears them and may be called only once.
 */
package com.android.tinglan.evergreen.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.widget.SideBar;

public class LocationCityActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; unbind uses that null to refuse a second call.
   */
  private LocationCityActivity target;

  /**
   * Clickable views are kept separately from the target's fields so their listeners can still be
   * removed after those fields are nulled.
   */
  private View viewBackView;

  private View viewSearchTextview;

  private View viewSearchContentTextview;

  private View viewSearchLinearlayout;

  @UiThread
  public LocationCityActivity_ViewBinding(LocationCityActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationCityActivity_ViewBinding(final LocationCityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onViewClicked'");
    target.backView = Utils.castView(view, R.id.back_view, "field 'backView'", ImageView.class);
    viewBackView = view;
    // A DebouncingOnClickListener drops closely repeated taps before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only looked up and cast to their field types.
    target.addressEdittext = Utils.findRequiredViewAsType(source, R.id.address_edittext, "field 'addressEdittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_textview, "field 'searchTextview' and method 'onViewClicked'");
    target.searchTextview = Utils.castView(view, R.id.search_textview, "field 'searchTextview'", TextView.class);
    viewSearchTextview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topLinearlayout = Utils.findRequiredViewAsType(source, R.id.top_linearlayout, "field 'topLinearlayout'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
    target.firstNameTextview = Utils.findRequiredViewAsType(source, R.id.first_name_textview, "field 'firstNameTextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_content_textview, "field 'searchContentTextview' and method 'onViewClicked'");
    target.searchContentTextview = Utils.castView(view, R.id.search_content_textview, "field 'searchContentTextview'", TextView.class);
    viewSearchContentTextview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_linearlayout, "field 'searchLinearlayout' and method 'onViewClicked'");
    target.searchLinearlayout = Utils.castView(view, R.id.search_linearlayout, "field 'searchLinearlayout'", LinearLayout.class);
    viewSearchLinearlayout = view;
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
    LocationCityActivity target = this.target;
    // A second unbind throws instead of failing silently on already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.addressEdittext = null;
    target.searchTextview = null;
    target.topLinearlayout = null;
    target.listView = null;
    target.sideBar = null;
    target.firstNameTextview = null;
    target.searchContentTextview = null;
    target.searchLinearlayout = null;

    // Detaches the click listeners so the views no longer call into the activity.
    viewBackView.setOnClickListener(null);
    viewBackView = null;
    viewSearchTextview.setOnClickListener(null);
    viewSearchTextview = null;
    viewSearchContentTextview.setOnClickListener(null);
    viewSearchContentTextview = null;
    viewSearchLinearlayout.setOnClickListener(null);
    viewSearchLinearlayout = null;
  }
}
