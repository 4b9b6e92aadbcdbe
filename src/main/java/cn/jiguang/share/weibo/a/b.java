package cn.jiguang.share.weibo.a;

import android.view.View;

class b implements View.OnClickListener {
     final a a_4;

    b(a owner) {
        this.a_4 = owner;
    }

    @Override
    public void onClick(View v) {
        a_4.b();
        a_4.finish();
    }

}
