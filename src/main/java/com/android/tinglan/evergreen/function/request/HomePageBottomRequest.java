/*
 * Posts to the user login endpoint, with the same URL and method as LoginRequest, and parses the
 * reply in two passes: BaseInfo for its code, then LoginResultInfo on code 1 or BaseResultInfo
 * otherwise. A getter exposes the login result alongside the public field.
 */
package com.android.tinglan.evergreen.function.request;

import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.model.LoginResultInfo;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;

import network.NetworkConfig;
import network.NetworkListener;
import network.NetworkRequest;

/**
 * @功能描述 : 用户账号登录
 */
public class HomePageBottomRequest extends NetworkRequest {

    public LoginResultInfo mLoginResultInfo = null;
    public BaseResultInfo mBaseResultInfo = null;

    public HomePageBottomRequest(NetworkListener listener) {
        setUrl("https://api.example/Api/User/login");
        setRequestType(NetworkConfig.HTTP_FROM_POST);
        setListener(listener);
    }

    @Override
    public void parseResponse(String response) {
        if (response == null || response.equals(""))
            return;
        BaseInfo baseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {
        });
        // Only code 1 fills mLoginResultInfo. Any other code fills mBaseResultInfo and leaves
        // mLoginResultInfo as it was.
        if (BaseInfo.codeOf(baseInfo) == 1) {
            mLoginResultInfo = JsonUtil.fromJson(response, new TypeReference<LoginResultInfo>() {
            });
        } else {
            mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
            });
        }
    }

    /**
     * Returns the same object as mLoginResultInfo, which is null until a code-1 reply has been
     * parsed.
     */
    public LoginResultInfo getLoginResultInfo() {
        return mLoginResultInfo;
    }
}
