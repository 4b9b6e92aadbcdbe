/*
 * Fetches the section list with a GET and parses the reply in two passes. The first pass reads it
 * into BaseInfo to get its code. The second reads it into ClassificationInfo when that code is 1,
 * or into BaseResultInfo otherwise. Only one of the two public fields is assigned per reply.
 */
package com.android.tinglan.evergreen.function.request;

import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.model.ClassificationInfo;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;

import network.NetworkConfig;
import network.NetworkListener;
import network.NetworkRequest;

/**
 * @功能描述 : 版块列表
 */
public class ClassificationRequest extends NetworkRequest {

    public ClassificationInfo mClassificationInfo = null;
    public BaseResultInfo mBaseResultInfo = null;

    public ClassificationRequest(NetworkListener listener) {
        setUrl("https://api.example/Api/Category/index");
        setRequestType(NetworkConfig.HTTP_GET);
        setListener(listener);
    }

    @Override
    public void parseResponse(String response) {
        if (response == null || response.equals(""))
            return;

        BaseInfo baseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {
        });
        // Any code other than 1 lands in mBaseResultInfo and leaves mClassificationInfo null on a
        // fresh instance, so the null state of mClassificationInfo tells the two cases apart.
        if (BaseInfo.codeOf(baseInfo) == 1) {
            mClassificationInfo = JsonUtil.fromJson(response, new TypeReference<ClassificationInfo>() {
            });
        } else {
            mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
            });
        }

    }
}
