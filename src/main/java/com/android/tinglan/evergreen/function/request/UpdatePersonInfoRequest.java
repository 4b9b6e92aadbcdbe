/*
 * Sends a HTTP_FROM_POST request to a fixed endpoint and decodes any non-empty JSON reply into
 * mBaseResultInfo, whatever its status code.
 */
package com.android.tinglan.evergreen.function.request;

import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.model.WeiXinPayInfo;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;

import network.NetworkConfig;
import network.NetworkListener;
import network.NetworkRequest;

public class UpdatePersonInfoRequest extends NetworkRequest {
    public BaseResultInfo mBaseResultInfo = null;
    public WeiXinPayInfo mWeiXinPayInfo = null;

    public UpdatePersonInfoRequest(NetworkListener networkListener) {
        setUrl("https://shop.example/Api/Ucenter/profileEdit");
        setRequestType(NetworkConfig.HTTP_FROM_POST);
        setListener(networkListener);
    }

    @Override
    public void parseResponse(String response) {
        // Null and empty replies are skipped, leaving mBaseResultInfo unchanged; every other reply
        // is decoded as BaseResultInfo without first reading a status code.
        if(response != null && !response.equals("")) {
            mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
            });
        }
    }
}
