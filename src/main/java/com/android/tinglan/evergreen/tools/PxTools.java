/*
 * Holds screen-based size constants in public static fields that other code reads directly, and
 * converts pixel values designed for a 640-wide layout to the current screen width. createInstance
 * must run with an Activity before these values reflect the device; until then the static defaults
 * apply. The constructor measures the display, then the status bar, then the heap, and stores the
 * results in the statics.
 */
package com.android.tinglan.evergreen.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class PxTools {
    private static PxTools mInstance = null;

    public static int SCREEN_WIDTH = 720;
    public static int SCREEN_HEIGHT = 1080;
    public static int STATUS_BAR_HEIGHT = 88;

    public static int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    public static int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * These are defaults until the constructor sets them: the cell width from the screen width,
     * and the cell count from the maximum heap size.
     */
    public static int WATER_FALL_CELL_WIDTH = 339;
    public static int WATER_FALL_CELL_COUNT = 20;

    /**
     * This is a static cache from design pixels to scaled pixels. Zero results are not stored and
     * are recomputed each time, and entries stay until destroy clears them.
     */
    private static SparseIntArray mPxArray = new SparseIntArray();

    // Weak: the instance outlives the activity it was first made with.
    private WeakReference<Activity> activity = null;

    private PxTools(Activity activity) {
        this.activity = new WeakReference<>(activity);

        SCREEN_WIDTH = activity.getWindowManager().getDefaultDisplay().getWidth();
        SCREEN_HEIGHT = activity.getWindowManager().getDefaultDisplay().getHeight();

        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // Once the window is laid out, the top of the visible frame is the status bar height.
        // Before that it is 0, and the fallback reads the platform's internal status_bar_height
        // dimension through reflection.
        STATUS_BAR_HEIGHT = frame.top;

        if(0 == STATUS_BAR_HEIGHT) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(obj).toString());
                STATUS_BAR_HEIGHT = activity.getResources().getDimensionPixelSize(x);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        SCREEN_HEIGHT = SCREEN_HEIGHT - STATUS_BAR_HEIGHT;
        // px(42) uses the width just measured: on a 1080-wide screen it is 70, so each of two
        // columns is (1080 − 70) / 2 = 505.
        WATER_FALL_CELL_WIDTH = (SCREEN_WIDTH - PxTools.px(42)) / 2;

        //根据内存确定缓存图
        int memClass = (int)Runtime.getRuntime().maxMemory() / (1024 * 1024);
        if(memClass <= 50 && memClass > 20) {
            WATER_FALL_CELL_COUNT = 14;
        }

        if(memClass <= 100 && memClass > 50) {
            WATER_FALL_CELL_COUNT = 20;
        }

        if(memClass <= 20) {
            WATER_FALL_CELL_COUNT = 10;
        }

        if(memClass > 100) {
            WATER_FALL_CELL_COUNT = 30;
        }
    }

    public static PxTools createInstance(Activity activity) {
        // Only the first Activity is used; later calls return the same instance without measuring
        // again.
        if(null == mInstance) {
            mInstance = new PxTools(activity);
        }

        return mInstance;
    }

    public void destroy() {
        mPxArray.clear();
    }

    public static int px(int pixel) {
        int div = mPxArray.get(pixel);
        if(div == 0) {
            // Integer division happens before 0.5 is added, so the result is truncated: with width
            // 1080, px(42) is 45360 / 640 = 70.
            div = (int)(SCREEN_WIDTH * pixel / 640 + 0.5);
            if(div != 0) {
                mPxArray.append(pixel, div);
            }
        }

        return div;
    }

    public static int px2dip(float pxValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The value is divided by the display density and rounded half up, so 100 px at density
        // 2.0 gives 50.
        return (int) (pxValue / scale + 0.5f);
    }
}
