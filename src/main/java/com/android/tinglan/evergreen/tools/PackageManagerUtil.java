/*
 * Reports whether fixed packages are installed by asking the application's PackageManager for
 * their info, and treats NameNotFoundException as not installed.
 */
package com.android.tinglan.evergreen.tools;

import android.content.pm.PackageManager;

/**
 * 判断地图客户端是否安装
 */
public class PackageManagerUtil {

    public static boolean haveBaiduMap() {
        return isInstalled("com.baidu.BaiduMap");
    }

    public static boolean haveGaodeMap() {
        return isInstalled("com.autonavi.minimap");
    }

    private static boolean isInstalled(String packageName) {
        try {
            // Flags of 0 request only basic info, and getting any result back is enough to prove
            // the package is installed.
            TingLanTools.getInstance().getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
