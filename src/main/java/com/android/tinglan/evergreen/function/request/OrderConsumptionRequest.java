/*
 * Sends a HTTP_FROM_POST request to a fixed endpoint and stores the reply as a BaseResultInfo,
 * with no branch on the status code.
 */
package com.android.tinglan.evergreen.function.request;

import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;

import network.NetworkConfig;
import network.NetworkListener;
import network.NetworkRequest;

public class OrderConsumptionRequest extends NetworkRequest {
    public BaseResultInfo mBaseResultInfo = null;

    public OrderConsumptionRequest(NetworkListener networkListener) {
        setUrl("https://shop.example/Api/Point/appointment");
        setRequestType(NetworkConfig.HTTP_FROM_POST);
        setListener(networkListener);
    }

    @Override
    public void parseResponse(String response) {
        // Only a non-null, non-empty body is decoded; otherwise mBaseResultInfo stays as it was.
        if(response != null && !response.equals("")) {
            BaseInfo baseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {
            });
            // The reply is decoded as BaseResultInfo whatever code the BaseInfo pass above finds.
            mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
            });
        }
    }
}
