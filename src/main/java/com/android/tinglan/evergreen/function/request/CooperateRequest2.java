/*
 * Posts to the same partner-application endpoint as CooperateRequest, but maps a code-1 reply into
 * CooperateDetailInfo2 instead of CooperateDetailInfo. Any other code goes to BaseResultInfo. The
 * reply is read first as BaseInfo only to get that code.
 */
package com.android.tinglan.evergreen.function.request;

import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.model.CooperateDetailInfo2;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;

import network.NetworkConfig;
import network.NetworkListener;
import network.NetworkRequest;

/**
 * @功能描述 : 个人中心-申请合伙人
 */
public class CooperateRequest2 extends NetworkRequest {
    public BaseResultInfo mBaseResultInfo = null;
    public CooperateDetailInfo2 mCooperateDetailInfo2 = null;

    public CooperateRequest2(NetworkListener listener) {
        setUrl("https://api.example/Api/ucenter/cooperate");
        setRequestType(NetworkConfig.HTTP_FROM_POST);
        setListener(listener);
    }

    @Override
    public void parseResponse(String response) {
        if (response == null || response.equals(""))
            return;

        BaseInfo baseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {
        });
        // Each branch parses the full response string again rather than reusing baseInfo, so the
        // target type is mapped from the top level of the JSON. A null or empty reply skips all
        // parsing.
        if (BaseInfo.codeOf(baseInfo) == 1) {
            mCooperateDetailInfo2 = JsonUtil.fromJson(response, new TypeReference<CooperateDetailInfo2>() {
            });
        } else {
            mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
            });
        }

    }
}
