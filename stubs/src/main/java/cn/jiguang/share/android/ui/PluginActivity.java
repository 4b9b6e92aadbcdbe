package cn.jiguang.share.android.ui;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the JShare SDK's PluginActivity: base of its in-app authorization pages. */
public class PluginActivity extends Activity {
    public Context getContext() {
        return this;
    }

    public void onBackPress() {
        finish();
    }

    @Override
    public void onBackPressed() {
        onBackPress();
    }
}
