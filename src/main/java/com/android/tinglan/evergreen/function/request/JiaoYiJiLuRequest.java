/*
 * Posts to the points log endpoint and parses the reply twice: as BaseInfo to read its code, then
 * as JiaoYiJiLuInfo if that code is 1, and as BaseResultInfo otherwise.
 */
package com.android.tinglan.evergreen.function.request;

import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.model.JiaoYiJiLuInfo;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;

import network.NetworkConfig;
import network.NetworkListener;
import network.NetworkRequest;

/**
 * @功能描述 : 交易记录
 */
public class JiaoYiJiLuRequest extends NetworkRequest {
    public JiaoYiJiLuInfo mJiaoYiJiLuInfo = null;
    public BaseResultInfo mBaseResultInfo = null;

    public JiaoYiJiLuRequest(NetworkListener listener) {
        setUrl("https://api.example/Api/Point/log");
        setRequestType(NetworkConfig.HTTP_FROM_POST);
        setListener(listener);
    }

    @Override
    public void parseResponse(String response) {
        // A null or empty reply returns before any parsing, so both fields keep their prior
        // values, which are null on a fresh instance.
        if (response == null || response.equals(""))
            return;

        BaseInfo baseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {
        });
        // Code 1 is the only value that selects JiaoYiJiLuInfo. Every other code routes to
        // mBaseResultInfo.
        if (BaseInfo.codeOf(baseInfo) == 1) {
            mJiaoYiJiLuInfo = JsonUtil.fromJson(response, new TypeReference<JiaoYiJiLuInfo>() {
            });
        } else {
            mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
            });
        }
    }
}
