package cn.jiguang.share.android.api;

/** Stand-in for the JShare SDK's Platform: the share target named in JShareInterface.share. */
public class Platform {
    final String name;

    Platform(String name) { this.name = name; }
}
