/*
 * Sends a HTTP_FROM_POST request and, on status code 1, both decodes the reply into PersonInfo and
 * hands the raw JSON to SharedPreferencesManager through setPersonSonInfo. Any other code decodes
 * the reply as BaseResultInfo and passes nothing to SharedPreferencesManager.
 */
package com.android.tinglan.evergreen.function.request;

import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.model.PersonInfo;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;

import network.NetworkConfig;
import network.NetworkListener;
import network.NetworkRequest;

public class PersonInfoRequest extends NetworkRequest {
    public PersonInfo mPersonInfo = null;
    public BaseResultInfo mBaseResultInfo = null;

    public PersonInfoRequest(NetworkListener networkListener) {
        setUrl("https://shop.example/Api/Ucenter/index");
        setRequestType(NetworkConfig.HTTP_FROM_POST);
        setListener(networkListener);
    }

    @Override
    public void parseResponse(String response) {
        // Null or empty replies are ignored, so neither field changes and setPersonSonInfo is not
        // called.
        if(response != null && !response.equals("")) {
            BaseInfo baseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {
            });
            if(BaseInfo.codeOf(baseInfo) == 1) {
                mPersonInfo = JsonUtil.fromJson(response, new TypeReference<PersonInfo>() {
                });
                // The unparsed response string is passed on, not mPersonInfo, so the handed-over
                // copy is the same JSON text just decoded above.
                SharedPreferencesManager.getInstance().setPersonSonInfo(response);
            }else {
                mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
                });
            }
        }
    }
}
