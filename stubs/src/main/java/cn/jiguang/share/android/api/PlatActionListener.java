package cn.jiguang.share.android.api;

import java.util.HashMap;

/** Stand-in for the JShare SDK's PlatActionListener: the outcome of a share. */
public interface PlatActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> data);

    void onError(Platform platform, int action, int errorCode, Throwable throwable);

    void onCancel(Platform platform, int action);
}
