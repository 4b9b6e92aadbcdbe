package com.android.tinglan.evergreen.function.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Common base of the app's screens.
 */
public class BaseActivity extends FragmentActivity {
}
