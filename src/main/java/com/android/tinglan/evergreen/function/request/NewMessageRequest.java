/*
 * Fetches its fixed endpoint with a GET and decodes the JSON reply into either a MallPublicInfo
 * payload or a BaseResultInfo. Decoding happens in two passes: first as BaseInfo to read the
 * status code, then again into the type that code selects.
 */
package com.android.tinglan.evergreen.function.request;

import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.model.MallPublicInfo;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;

import network.NetworkConfig;
import network.NetworkListener;
import network.NetworkRequest;

public class NewMessageRequest extends NetworkRequest {

    public MallPublicInfo mMallPublicInfo = null;
    public BaseResultInfo mBaseResultInfo = null;

    public NewMessageRequest(NetworkListener networkListener) {
        setUrl("https://shop.example/Api/News/index");
        setRequestType(NetworkConfig.HTTP_GET);
        setListener(networkListener);
    }

    @Override
    public void parseResponse(String response) {
        // A null or empty body sets neither field.
        if(response != null && !response.equals("")) {
            BaseInfo baseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {
            });
            // Only code 1 yields mMallPublicInfo; any other code is read as BaseResultInfo, and
            // the field not chosen keeps its earlier value.
            if(BaseInfo.codeOf(baseInfo) == 1) {
                mMallPublicInfo = JsonUtil.fromJson(response, new TypeReference<MallPublicInfo>() {
                });
            }else {
                mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
                });
            }
        }
    }
}
