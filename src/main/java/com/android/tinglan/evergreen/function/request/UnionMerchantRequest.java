/*
 * Fetches a fixed endpoint with a GET and turns the JSON reply into UnionMerchantInfo on status
 * code 1 or BaseResultInfo on any other code. The code is read in a first pass as BaseInfo, and
 * the same text is then decoded again into the chosen type.
 */
package com.android.tinglan.evergreen.function.request;

import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.model.UnionMerchantInfo;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;

import network.NetworkConfig;
import network.NetworkListener;
import network.NetworkRequest;

public class UnionMerchantRequest extends NetworkRequest {

    public UnionMerchantInfo mUnionMerchantInfo = null;
    public BaseResultInfo mBaseResultInfo = null;

    public UnionMerchantRequest(NetworkListener networkListener) {
        setUrl("https://shop.example/Api/Alliance/index");
        setRequestType(NetworkConfig.HTTP_GET);
        setListener(networkListener);
    }

    @Override
    public void parseResponse(String response) {
        // A null or empty reply is ignored and sets neither field.
        if(response != null && !response.equals("")) {
            BaseInfo baseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {
            });
            // Only one field is written per reply; the other keeps its earlier value, null on a
            // fresh instance.
            if(BaseInfo.codeOf(baseInfo) == 1) {
                mUnionMerchantInfo = JsonUtil.fromJson(response, new TypeReference<UnionMerchantInfo>() {
                });
            }else {
                mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
                });
            }
        }
    }
}
