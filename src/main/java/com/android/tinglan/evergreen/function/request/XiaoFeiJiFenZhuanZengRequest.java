/*
 * Sends a HTTP_FROM_POST request to the same endpoint as ZhuanZengCheckMobileRequest, but its
 * parseResponse only writes the reply to the debug log.
 */
package com.android.tinglan.evergreen.function.request;

import android.util.Log;

import com.android.tinglan.evergreen.model.BaseResultInfo;

import network.NetworkConfig;
import network.NetworkListener;
import network.NetworkRequest;

public class XiaoFeiJiFenZhuanZengRequest extends NetworkRequest {
    public BaseResultInfo mBaseResultInfo = null;

    public XiaoFeiJiFenZhuanZengRequest(NetworkListener networkListener) {
        setUrl("https://shop.example/Api/Point/checkMobile");
        setRequestType(NetworkConfig.HTTP_FROM_POST);
        setListener(networkListener);
    }

    @Override
    public void parseResponse(String response) {
        // Non-empty replies are logged at debug level under the tag TAG, and mBaseResultInfo is
        // not assigned here.
        if(response != null && !response.equals("")) {
            Log.d("TAG", "response = " + response);
        }
    }
}
