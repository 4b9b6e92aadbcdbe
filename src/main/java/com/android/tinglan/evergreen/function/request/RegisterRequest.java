package com.android.tinglan.evergreen.function.request;

import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.model.LoginResultInfo;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;

import network.NetworkConfig;
import network.NetworkListener;
import network.NetworkRequest;

public class RegisterRequest extends NetworkRequest {
    public LoginResultInfo mLoginResultInfo = null;
    public BaseResultInfo mBaseResultInfo = null;

    public RegisterRequest(NetworkListener networkListener) {
        setUrl("https://shop.example/Api/User/register");
        setRequestType(NetworkConfig.HTTP_FROM_POST);
        setListener(networkListener);
    }

    @Override
    public void parseResponse(String oresponse) {
        if(oresponse != null && !oresponse.equals("")) {
            BaseInfo baseInfo = JsonUtil.fromJson(oresponse, new TypeReference<BaseInfo>() {
            });
            if(BaseInfo.codeOf(baseInfo) == 1) {
                mLoginResultInfo = JsonUtil.fromJson(oresponse, new TypeReference<LoginResultInfo>() {
                });
            }else {
                mBaseResultInfo = JsonUtil.fromJson(oresponse, new TypeReference<BaseResultInfo>() {
                });
            }
        }
    }

    public LoginResultInfo getLoginResultInfo() {
        return mLoginResultInfo;
    }
}
