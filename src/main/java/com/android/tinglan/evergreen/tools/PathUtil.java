/*
 * Builds storage directory paths under the external storage root, falling back to the data
 * directory when that root path is null. Each method creates its directory if it is missing and
 * returns null when mkdirs fails. The two app folder paths end with a slash.
 */
package com.android.tinglan.evergreen.tools;

import android.os.Environment;

import java.io.File;

public class PathUtil {
    //获取SD卡路径
    public static String getSDPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    //获取系统路径
    public static String getLocalPath() {
        return Environment.getDataDirectory().getAbsolutePath();
    }

    public static String getPicPath(String usrName) {
        String path = getSDPath(); // 获取SD卡路径
        if (path == null) {
            path = getLocalPath();
        }

        // The user name is inserted unchanged, so the result is <root>/tinglan/<usrName>/.
        path += "/tinglan/" + usrName + "/";
        File file = new File(path);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                path = null;
            }
        }
        return path;
    }

    public static String getPicPath() {
        String path = getSDPath(); // 获取SD卡路径
        if (path == null) {
            path = getLocalPath();
        }

        path += "/tinglan/";
        File file = new File(path);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                path = null;
            }
        }
        return path;
    }

    /**
     * Unlike the other two methods, this one returns the storage root itself, with no trailing
     * slash.
     */
    public static String getRootPicPath() {
        String path = getSDPath(); // 获取SD卡路径
        if (path == null) {
            path = getLocalPath();
        }
        File file = new File(path);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                path = null;
            }
        }
        return path;
    }
}
