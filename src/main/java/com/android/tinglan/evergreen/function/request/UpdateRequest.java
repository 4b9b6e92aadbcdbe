/*
 * Fetches a fixed endpoint with a GET and decodes the whole JSON reply into one UpdateInfo.
 */
package com.android.tinglan.evergreen.function.request;

import com.android.tinglan.evergreen.model.UpdateInfo;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;

import network.NetworkConfig;
import network.NetworkListener;
import network.NetworkRequest;

public class UpdateRequest extends NetworkRequest {

    public UpdateInfo mUpdateInfo = null;

    public UpdateRequest(NetworkListener networkListener) {
        setUrl("https://shop.example/Api/User/update");
        setRequestType(NetworkConfig.HTTP_GET);
        setListener(networkListener);
    }

    @Override
    public void parseResponse(String response) {
        // There is no BaseInfo status check here: any non-empty reply is decoded straight into
        // mUpdateInfo, and a null or empty one leaves it unchanged.
        if(response != null && !response.equals("")) {
            mUpdateInfo = JsonUtil.fromJson(response, new TypeReference<UpdateInfo>() {
            });
        }
    }
}
