/*
 * Fetches announcements with a GET and parses the reply in two passes: BaseInfo for the code, then
 * MallPublicInfo when the code is 1 and BaseResultInfo otherwise. Null or empty replies leave both
 * public fields unchanged.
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

/**
 * @功能描述 : 公告
 */
public class MallPublicRequest extends NetworkRequest {
    public MallPublicInfo mMallPublicInfo = null;
    public BaseResultInfo mBaseResultInfo = null;

    public MallPublicRequest(NetworkListener listener) {
        setUrl("https://api.example/Api/Notice/index");
        setRequestType(NetworkConfig.HTTP_GET);
        setListener(listener);
    }

    @Override
    public void parseResponse(String response) {
        if (response == null || response.equals(""))
            return;
        BaseInfo baseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {
        });
        // Both branches reparse the whole response string. The earlier BaseInfo object is used
        // only for this code test, and the branch not taken leaves its field as it was.
        if (BaseInfo.codeOf(baseInfo) == 1) {
            mMallPublicInfo = JsonUtil.fromJson(response, new TypeReference<MallPublicInfo>() {});
        } else {
            mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {});
        }
    }
}
