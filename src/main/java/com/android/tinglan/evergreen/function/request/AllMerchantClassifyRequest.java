/*
 * Fetches the merchant category list with a GET and parses the reply as a JSON array into
 * mAllMerchantClassifyInfoList.
 */
package com.android.tinglan.evergreen.function.request;

import com.android.tinglan.evergreen.model.AllMerchantClassifyInfo;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

import network.NetworkConfig;
import network.NetworkListener;
import network.NetworkRequest;

/**
 * @功能描述 : 全部商家 商家分类 列表
 */
public class AllMerchantClassifyRequest extends NetworkRequest{
    /**
     * Starts as an empty list, so a null or empty reply leaves readers with an empty list rather
     * than null. A parsed reply replaces this list object entirely.
     */
    public List<AllMerchantClassifyInfo> mAllMerchantClassifyInfoList = new ArrayList<AllMerchantClassifyInfo>();

    public AllMerchantClassifyRequest(NetworkListener listener) {
        setUrl("https://api.example/Api/Alliance/category");
        setRequestType(NetworkConfig.HTTP_GET);
        setListener(listener);
    }

    @Override
    public void parseResponse(String response) {
        if(response == null || response.equals(""))
            return;
        mAllMerchantClassifyInfoList=JsonUtil.fromJson(response,new TypeReference<List<AllMerchantClassifyInfo>>(){});
    }
}
