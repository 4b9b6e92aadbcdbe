/*
 * Handles the version-check response that the AVersionService base class delivers. It closes the
 * loading dialog, parses the JSON into an UpdateInfo, and compares the server's version number
 * with the installed version code. When the server version is higher, it shows the update dialog
 * with the download URL, the description and a force-update flag.
 */
package com.android.tinglan.evergreen.function.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.allenliu.versionchecklib.core.AVersionService;
import com.android.tinglan.evergreen.model.UpdateInfo;
import com.android.tinglan.evergreen.tools.TingLanTools;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.android.tinglan.evergreen.widget.LoadingDialog;
import com.fasterxml.jackson.core.type.TypeReference;

public class UpdateService extends AVersionService{
    public UpdateService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onResponses(AVersionService service, String response) {
        LoadingDialog.dismissLoading();
        Log.e("TAG","UPATE------------"+response);

        // A null parse result skips the rest, so no dialog is shown.
        UpdateInfo mUpdateInfo = JsonUtil.fromJson(response,new TypeReference<UpdateInfo>() {});

        if (mUpdateInfo != null) {
            // Only a strictly greater server version triggers the dialog: installed 5 and server 6
            // shows it, while installed 6 and server 6 does nothing.
            if(TingLanTools.getInstance().getVersionCode()<mUpdateInfo.getData().getVersion()){
                boolean isForceUpdate = true;
                // Only a must value of exactly 1 keeps the update forced; 0, 2 or any other value
                // makes it optional.
                if (1!=mUpdateInfo.getData().getMust()) {
                    isForceUpdate = false;
                }
                Bundle bundle = new Bundle();
                // The flag travels to the dialog in the Bundle under the key "isForceUpdate".
                bundle.putBoolean("isForceUpdate", isForceUpdate);
                showVersionDialog(mUpdateInfo.getData().getUrl(),
                        "版本更新", mUpdateInfo.getData().getDes(), bundle);
            }
        }
    }
}
