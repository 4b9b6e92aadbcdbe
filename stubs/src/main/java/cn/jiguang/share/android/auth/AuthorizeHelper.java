package cn.jiguang.share.android.auth;

/** Stand-in for the JShare SDK's AuthorizeHelper: receives the end of an authorization page. */
public class AuthorizeHelper {
    private boolean cancelled;

    public void onAuthCancle() {
        cancelled = true;
    }
}
