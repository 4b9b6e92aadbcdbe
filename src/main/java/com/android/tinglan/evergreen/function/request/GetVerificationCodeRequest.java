/*
 * Posts to the SMS-sending endpoint and parses any non-empty reply into a GetVerificationCodeInfo.
 * Unlike the code-checking requests, no BaseInfo pass comes first and no BaseResultInfo is kept.
 */
package com.android.tinglan.evergreen.function.request;

import com.android.tinglan.evergreen.model.GetVerificationCodeInfo;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;

import network.NetworkConfig;
import network.NetworkListener;
import network.NetworkRequest;

/**
 * @功能描述 : 获取验证码
 */
public class GetVerificationCodeRequest extends NetworkRequest {
    public GetVerificationCodeInfo mGetVerificationCodeInfo = null;

    public GetVerificationCodeRequest(NetworkListener listener) {
        setUrl("https://api.example/Api/SendSMS/index");
        setRequestType(NetworkConfig.HTTP_FROM_POST);
        setListener(listener);
    }

    @Override
    public void parseResponse(String response) {
        // A null or empty reply returns early, so mGetVerificationCodeInfo stays null on a fresh
        // instance.
        if (response == null || response.equals(""))
            return;

        mGetVerificationCodeInfo = JsonUtil.fromJson(response, new TypeReference<GetVerificationCodeInfo>() {
        });
    }
}
