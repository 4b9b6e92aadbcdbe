/*
 * Process-wide singleton that keeps the application context and creates the TingLanTools singleton
 * from it. createInstance must run first; until then getInstance returns null. destroy releases
 * the tools object but leaves this singleton in place.
 */
package com.android.tinglan.evergreen.management.application;

import android.content.Context;

import com.android.tinglan.evergreen.tools.TingLanTools;

/**
 * 应用总管理器
 */
public class ApplicationManager {
    private Context mContext;
    private static ApplicationManager mInstance = null;
    private TingLanTools mTingLanTools;

    /**
     * Later calls ignore their argument and return the first instance created.
     */
    public static ApplicationManager createInstance(Context appContext) {
        if (mInstance == null) {
            mInstance = new ApplicationManager(appContext);
        }
        return mInstance;
    }
    
    public static ApplicationManager getInstance() {
        return mInstance;
    }
    
    private ApplicationManager(Context appContext) {
        // Keeping the application context, not the caller's context, stops the singleton from
        // holding an activity alive.
        this.mContext = appContext.getApplicationContext();
        mTingLanTools = TingLanTools.createInstance(this.mContext);
    }
    
    public void destroy() {
        if (mTingLanTools != null) {
            mTingLanTools.destroy();
            mTingLanTools = null;
        }
    }

}
