/*
 * Sends a HTTP_FROM_POST request to a fixed endpoint and decodes the JSON reply as LoginResultInfo
 * on status code 1, otherwise as BaseResultInfo. The code comes from a first BaseInfo pass over
 * the same text; getLoginResultInfo returns the success field.
 */
package com.android.tinglan.evergreen.function.request;

import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.model.LoginResultInfo;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;

import network.NetworkConfig;
import network.NetworkListener;
import network.NetworkRequest;

public class RegisterRequest extends NetworkRequest {
    public LoginResultInfo mLoginResultInfo = null;
    public BaseResultInfo mBaseResultInfo = null;

    public RegisterRequest(NetworkListener networkListener) {
        setUrl("https://shop.example/Api/User/register");
        setRequestType(NetworkConfig.HTTP_FROM_POST);
        setListener(networkListener);
    }

    @Override
    public void parseResponse(String response) {
        // Null or empty replies assign neither field.
        if(response != null && !response.equals("")) {
            BaseInfo baseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {
            });
            // A code other than 1 fills only mBaseResultInfo, so mLoginResultInfo stays null on a
            // fresh instance.
            if(BaseInfo.codeOf(baseInfo) == 1) {
                mLoginResultInfo = JsonUtil.fromJson(response, new TypeReference<LoginResultInfo>() {
                });
            }else {
                mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
                });
            }
        }
    }

    /**
     * Returns null until a reply with code 1 has been parsed on this instance.
     */
    public LoginResultInfo getLoginResultInfo() {
        return mLoginResultInfo;
    }
}
