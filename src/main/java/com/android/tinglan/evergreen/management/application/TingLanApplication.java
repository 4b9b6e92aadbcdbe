package com.android.tinglan.evergreen.management.application;

import android.app.Application;

import com.bumptech.glide.request.RequestOptions;

import network.NetworkManager;

/**
 * 应用入口: creates the managers every screen relies on.
 */
public class TingLanApplication extends Application {

    /**
     * Applied to every Glide load; set here so it is never null.
     */
    public static RequestOptions options = new RequestOptions();

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationManager.createInstance(this);
        // Built here on the main thread, before any request needs it.
        NetworkManager.createInstance(this);
    }
}
