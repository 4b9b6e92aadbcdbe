/*
 * Binds the nine view fields of UnionMerchantAdapter.ViewHolder to child views of one inflated
 * row, and later releases them. The constructor looks up each resource id in source and casts the
 * result to the field's declared type. unbind nulls every field and the stored target, so each
 * binding can be released once; a second unbind throws.
 */
package com.android.tinglan.evergreen.function.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tinglan.evergreen.R;

public class UnionMerchantAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; it becomes null in unbind, which is how a repeated unbind is
     * detected.
     */
    private UnionMerchantAdapter.ViewHolder target;

    @UiThread
    public UnionMerchantAdapter$ViewHolder_ViewBinding(UnionMerchantAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType raises an error when the id is absent from source or has another
        // view type, and the quoted field name goes into that error's message.
        target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
        target.shopNameTextview = Utils.findRequiredViewAsType(source, R.id.shop_name_textview, "field 'shopNameTextview'", TextView.class);
        target.countPersonTextview = Utils.findRequiredViewAsType(source, R.id.count_person_textview, "field 'countPersonTextview'", TextView.class);
        target.starLinearlayout = Utils.findRequiredViewAsType(source, R.id.star_linearlayout, "field 'starLinearlayout'", LinearLayout.class);
        target.middle = Utils.findRequiredViewAsType(source, R.id.middle, "field 'middle'", RelativeLayout.class);
        target.addressTextview = Utils.findRequiredViewAsType(source, R.id.address_textview, "field 'addressTextview'", TextView.class);
        target.distanceTextview = Utils.findRequiredViewAsType(source, R.id.distance_textview, "field 'distanceTextview'", TextView.class);
        target.rangliTop = Utils.findRequiredViewAsType(source, R.id.rangli_top, "field 'rangliTop'", TextView.class);
        target.rangliTextview = Utils.findRequiredViewAsType(source, R.id.rangli_textview, "field 'rangliTextview'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the field be cleared before the holder's views are released below.
        UnionMerchantAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the views are nulled, so any later call reaches the exception above.
        this.target = null;

        // Nulling each field drops the holder's references to the row's views.
        target.imageview = null;
        target.shopNameTextview = null;
        target.countPersonTextview = null;
        target.starLinearlayout = null;
        target.middle = null;
        target.addressTextview = null;
        target.distanceTextview = null;
        target.rangliTop = null;
        target.rangliTextview = null;
    }
}
