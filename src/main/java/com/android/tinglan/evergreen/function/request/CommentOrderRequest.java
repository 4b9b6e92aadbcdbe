/*
 * Posts an order comment and parses any non-empty reply directly into mBaseResultInfo, with no
 * code check first.
 */
package com.android.tinglan.evergreen.function.request;

import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;

import network.NetworkConfig;
import network.NetworkListener;
import network.NetworkRequest;

/**
 * @功能描述 : 提交订单评论
 */
public class CommentOrderRequest extends NetworkRequest {

    public BaseResultInfo mBaseResultInfo = null;

    public CommentOrderRequest(NetworkListener listener) {
        setUrl("https://api.example/Api/Order/comment");
        setRequestType(NetworkConfig.HTTP_FROM_POST);
        setListener(listener);
    }

    @Override
    public void parseResponse(String response) {
        // Null or empty replies return early and leave mBaseResultInfo null on a fresh instance,
        // so a null field means nothing was parsed.
        if (response == null || response.equals(""))
            return;
        mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
        });
    }
}
