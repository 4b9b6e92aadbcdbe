package com.allenliu.versionchecklib.core;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for CheckVersionLib's AllenChecker. A download-only check opens the dialog activity
 * straight away; otherwise the params' service is started to request the version URL.
 */
public class AllenChecker {
    static final String VERSION_PARAMS = "VERSION_PARAMS";

    public static void startVersionCheck(Context context, VersionParams params) {
        if (params.onlyDownload || params.service == null) {
            context.startActivity(VersionDialogActivity.intent(context, params, params.downloadUrl,
                    params.title, params.updateMsg, null));
        } else {
            context.startService(new Intent(context, params.service).putExtra(VERSION_PARAMS, params));
        }
    }
}
