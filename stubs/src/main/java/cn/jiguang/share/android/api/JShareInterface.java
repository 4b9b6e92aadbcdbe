package cn.jiguang.share.android.api;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the JShare SDK's JShareInterface. No share client app is present here, so every
 * share reports onError to the listener on the main thread.
 */
public class JShareInterface {
    private static final int ACTION_SHARE = 9;
    private static final int ERROR_CLIENT_NOT_INSTALLED = 40009;

    public static void share(final String platformName, ShareParams params, final PlatActionListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new Platform(platformName), ACTION_SHARE, ERROR_CLIENT_NOT_INSTALLED,
                        new Throwable("未安装" + platformName + "客户端"));
            }
        });
    }
}
