/*
 * Posts to the partner-count endpoint and parses the reply twice: once as BaseInfo to read its
 * code, then as CooperateInfo when the code is 1, and as BaseResultInfo otherwise. A null or empty
 * reply parses nothing.
 */
package com.android.tinglan.evergreen.function.request;

import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.model.CooperateInfo;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;

import network.NetworkConfig;
import network.NetworkListener;
import network.NetworkRequest;

/**
 * @功能描述 : 个人中心-查询合伙人数量
 */
public class CooperateCountRequest extends NetworkRequest {
    public BaseResultInfo mBaseResultInfo = null;
    public CooperateInfo mCooperateInfo = null;

    public CooperateCountRequest(NetworkListener listener) {
        setUrl("https://api.example/Api/ucenter/cooperateCount");
        setRequestType(NetworkConfig.HTTP_FROM_POST);
        setListener(listener);
    }

    @Override
    public void parseResponse(String response) {
        if (response == null || response.equals(""))
            return;

        BaseInfo baseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {
        });
        // Exactly one field is assigned per parsed reply. The other field is not reset, so on a
        // reused instance it keeps its value from an earlier reply.
        if (BaseInfo.codeOf(baseInfo) == 1) {
            mCooperateInfo = JsonUtil.fromJson(response, new TypeReference<CooperateInfo>() {
            });
        } else {
            mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
            });
        }

    }
}
