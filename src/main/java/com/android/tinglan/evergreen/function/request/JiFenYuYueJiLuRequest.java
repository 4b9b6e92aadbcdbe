/*
 * Posts to the points appointment-log endpoint and parses the reply in two passes. The first reads
 * BaseInfo to get the code. The second reads JiFenYuYueJiLuInfo when the code is 1, and
 * BaseResultInfo for any other code. A null or empty reply parses nothing.
 */
package com.android.tinglan.evergreen.function.request;

import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.model.JiFenYuYueJiLuInfo;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;

import network.NetworkConfig;
import network.NetworkListener;
import network.NetworkRequest;

/**
 * @功能描述 : 积分预约记录
 */
public class JiFenYuYueJiLuRequest extends NetworkRequest {
    public JiFenYuYueJiLuInfo mJiFenYuYueJiLuInfo = null;
    public BaseResultInfo mBaseResultInfo = null;

    public JiFenYuYueJiLuRequest(NetworkListener listener) {
        setUrl("https://api.example/Api/Point/appointmentLog");
        setRequestType(NetworkConfig.HTTP_FROM_POST);
        setListener(listener);
    }

    @Override
    public void parseResponse(String response) {
        if (response == null || response.equals(""))
            return;

        BaseInfo baseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {
        });
        // One of the two public fields is set per reply. Neither branch resets the other, so a
        // reused instance can hold both.
        if (BaseInfo.codeOf(baseInfo) == 1) {
            mJiFenYuYueJiLuInfo = JsonUtil.fromJson(response, new TypeReference<JiFenYuYueJiLuInfo>() {
            });
        } else {
            mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
            });
        }
    }
}
