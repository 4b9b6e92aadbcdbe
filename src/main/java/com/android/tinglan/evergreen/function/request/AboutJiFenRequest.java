/*
 * Sends a POST to the points-exchange endpoint and turns the reply into one of two public result
 * objects, chosen by the pay type given to the constructor. Pay type "1" always yields a
 * BaseResultInfo. Pay type "2" first reads the reply's code, then yields a WeiXinPayInfo on code 1
 * and a BaseResultInfo otherwise.
 */
package com.android.tinglan.evergreen.function.request;

import android.util.Log;

import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.model.WeiXinPayInfo;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.gson.Gson;

import network.NetworkConfig;
import network.NetworkListener;
import network.NetworkRequest;

/**
 * @功能描述 : 积分兑换
 */
public class AboutJiFenRequest extends NetworkRequest {
    private String payType;
    public BaseResultInfo mBaseResultInfo = null;
    public WeiXinPayInfo mWeiXinPayInfo = null;

    public AboutJiFenRequest(NetworkListener listener, String payType) {
        this.payType = payType;
        setUrl("https://api.example/Api/Point/change");
        setRequestType(NetworkConfig.HTTP_FROM_POST);
        setListener(listener);
    }

    @Override
    public void parseResponse(String response) {
        // Null or empty replies return before logging or parsing, so both result fields keep their
        // prior values, which are null on a fresh instance.
        if (response == null || response.equals(""))
            return;
        Log.d("TAG", "response = " + response);
        // Comparing against the literal keeps a null payType from throwing. Any value other than
        // "1" or "2" leaves both result fields unchanged.
        if("1".equals(payType)) {
            mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
            });
        }else if("2".equals(payType)){   //微信支付
            BaseInfo baseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {
            });
            if(BaseInfo.codeOf(baseInfo) == 1){
                // The WeiXinPayInfo is built with Gson from the same full response string, while
                // the other branches use JsonUtil.
                Gson gson = new Gson();
                mWeiXinPayInfo = gson.fromJson(response,WeiXinPayInfo.class);
            }else{
                mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
                });
            }
        }
    }
}
