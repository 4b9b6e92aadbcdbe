/*
 * Click listener for the left text in a: reports cancellation, then finishes that screen.
 */
package cn.jiguang.share.weibo.a;

import android.view.View;

class b implements View.OnClickListener {
    final a owner;

    b(a owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.b();
        owner.finish();
    }

}
