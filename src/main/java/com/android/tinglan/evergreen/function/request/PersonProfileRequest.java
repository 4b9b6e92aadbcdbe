/*
 * Sends a HTTP_FROM_POST request to a fixed endpoint and decodes the JSON reply into
 * PersonProfileInfo when the status code is 1, or BaseResultInfo for any other code. The code
 * comes from a first pass that reads the reply as BaseInfo; the text is then parsed again into the
 * chosen type.
 */
package com.android.tinglan.evergreen.function.request;

import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.model.PersonProfileInfo;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;

import network.NetworkConfig;
import network.NetworkListener;
import network.NetworkRequest;

public class PersonProfileRequest extends NetworkRequest {
    public PersonProfileInfo mPersonProfileInfo = null;
    public BaseResultInfo mBaseResultInfo = null;

    public PersonProfileRequest(NetworkListener networkListener) {
        setUrl("https://shop.example/Api/Ucenter/profile");
        setRequestType(NetworkConfig.HTTP_FROM_POST);
        setListener(networkListener);
    }

    @Override
    public void parseResponse(String response) {
        // A null or empty reply leaves both fields unchanged.
        if(response != null && !response.equals("")) {
            BaseInfo baseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {
            });
            // Exactly one field is assigned per non-empty reply; the other keeps its previous
            // value.
            if(BaseInfo.codeOf(baseInfo) == 1) {
                mPersonProfileInfo = JsonUtil.fromJson(response, new TypeReference<PersonProfileInfo>() {
                });
            }else {
                mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
                });
            }
        }
    }
}
