/*
 * Binds ShopActivity's layout views into its fields and routes clicks on five of them to the
 * activity's single onViewClicked. The constructor looks up every id under the source view. For
 * clickable views it also keeps the found view in a private field and attaches a debouncing
 * listener. unbind reverses this: it nulls the activity's fields, then uses the saved views to
 * detach the listeners. It can run only once per binding.
 */
package com.android.tinglan.evergreen.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.widget.DropDownListView;

public class ShopActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as already
     * released, and unbind checks this before doing anything else.
     */
    private ShopActivity target;

    /**
     * Each of these five holds a view that received a click listener. They are kept only so unbind
     * can detach those listeners after the activity's own fields have been nulled.
     */
    private View backViewView;
    private View searchViewView;
    private View relativelayout1View;
    private View relativelayout2View;
    private View imageview4View;

    @UiThread
    public ShopActivity_ViewBinding(ShopActivity target) {
        // Searches the whole window starting from the decor view, so this form only works once the
        // activity has set its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopActivity_ViewBinding(final ShopActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception carrying this description if the id is absent
        // under source. The text names both the field and the click method, so the message shows
        // which binding broke.
        view = Utils.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onViewClicked'");
        // castView checks that the found view really is an ImageView before storing it, so a type
        // mismatch in the layout fails here rather than later.
        target.backView = Utils.castView(view, R.id.back_view, "field 'backView'", ImageView.class);
        backViewView = view;
        // Every clickable view routes to the one onViewClicked, which has to tell them apart by
        // view id. The debouncing listener keeps rapid repeat taps from each calling it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_view, "field 'searchView' and method 'onViewClicked'");
        target.searchView = Utils.castView(view, R.id.search_view, "field 'searchView'", TextView.class);
        searchViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are looked up and type-checked in one call and only stored,
        // so unbind only has to null their fields.
        target.imageview1 = Utils.findRequiredViewAsType(source, R.id.imageview1, "field 'imageview1'", ImageView.class);
        target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'textview1'", TextView.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.textview2 = Utils.findRequiredViewAsType(source, R.id.textview2, "field 'textview2'", TextView.class);
        target.imageview2 = Utils.findRequiredViewAsType(source, R.id.imageview2, "field 'imageview2'", ImageView.class);
        target.textview3 = Utils.findRequiredViewAsType(source, R.id.textview3, "field 'textview3'", TextView.class);
        target.imageview3 = Utils.findRequiredViewAsType(source, R.id.imageview3, "field 'imageview3'", ImageView.class);
        target.textview4 = Utils.findRequiredViewAsType(source, R.id.textview4, "field 'textview4'", TextView.class);
        target.searchType = Utils.findRequiredViewAsType(source, R.id.search_type, "field 'searchType'", LinearLayout.class);
        // The id must refer to the project's DropDownListView widget in the layout, not a plain
        // ListView, or the type check fails.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", DropDownListView.class);
        target.baseView = Utils.findRequiredViewAsType(source, R.id.base_view, "field 'baseView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.relativelayout1, "field 'relativelayout1' and method 'onViewClicked'");
        target.relativelayout1 = Utils.castView(view, R.id.relativelayout1, "field 'relativelayout1'", RelativeLayout.class);
        relativelayout1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relativelayout2, "field 'relativelayout2' and method 'onViewClicked'");
        target.relativelayout2 = Utils.castView(view, R.id.relativelayout2, "field 'relativelayout2'", RelativeLayout.class);
        relativelayout2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textview5 = Utils.findRequiredViewAsType(source, R.id.textview5, "field 'textview5'", TextView.class);
        target.textview6 = Utils.findRequiredViewAsType(source, R.id.textview6, "field 'textview6'", TextView.class);
        target.relativelayout4 = Utils.findRequiredViewAsType(source, R.id.relativelayout4, "field 'relativelayout4'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.imageview4, "field 'imageview4' and method 'onViewClicked'");
        target.imageview4 = Utils.castView(view, R.id.imageview4, "field 'imageview4'", ImageView.class);
        imageview4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textview7 = Utils.findRequiredViewAsType(source, R.id.textview7, "field 'textview7'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes any later unbind call hit the check above.
        this.target = null;

        // Nulling every bound field drops the activity's references into the view tree.
        target.backView = null;
        target.searchView = null;
        target.imageview1 = null;
        target.textview1 = null;
        target.checkbox = null;
        target.textview2 = null;
        target.imageview2 = null;
        target.textview3 = null;
        target.imageview3 = null;
        target.textview4 = null;
        target.searchType = null;
        target.listView = null;
        target.baseView = null;
        target.relativelayout1 = null;
        target.relativelayout2 = null;
        target.textview5 = null;
        target.textview6 = null;
        target.relativelayout4 = null;
        target.imageview4 = null;
        target.textview7 = null;

        // Listeners are removed through the saved views, because the activity fields that pointed
        // at the same views were just nulled. Each saved reference is then cleared as well.
        backViewView.setOnClickListener(null);
        backViewView = null;
        searchViewView.setOnClickListener(null);
        searchViewView = null;
        relativelayout1View.setOnClickListener(null);
        relativelayout1View = null;
        relativelayout2View.setOnClickListener(null);
        relativelayout2View = null;
        imageview4View.setOnClickListener(null);
        imageview4View = null;
    }
}
