/*
 * Fetches a fixed endpoint with a GET and decodes the JSON reply into ShopDetailInfo when its
 * status code is 1, otherwise into BaseResultInfo. parseResponse parses the text twice: once as
 * BaseInfo to read the code, then into the type that code selects.
 */
package com.android.tinglan.evergreen.function.request;

import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.model.ShopDetailInfo;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;

import network.NetworkConfig;
import network.NetworkListener;
import network.NetworkRequest;

public class ShopDetailRequest extends NetworkRequest {

    public ShopDetailInfo mShopDetailInfo = null;
    public BaseResultInfo mBaseResultInfo = null;

    public ShopDetailRequest(NetworkListener networkListener) {
        setUrl("https://shop.example/Api/Alliance/detail");
        setRequestType(NetworkConfig.HTTP_GET);
        setListener(networkListener);
    }

    @Override
    public void parseResponse(String response) {
        // Skips null and empty bodies, leaving both fields as they were.
        if(response != null && !response.equals("")) {
            BaseInfo baseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {
            });
            // Any code other than 1, such as 0, routes to the BaseResultInfo branch.
            if(BaseInfo.codeOf(baseInfo) == 1) {
                mShopDetailInfo = JsonUtil.fromJson(response, new TypeReference<ShopDetailInfo>() {
                });
            }else {
                mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
                });
            }
        }
    }
}
