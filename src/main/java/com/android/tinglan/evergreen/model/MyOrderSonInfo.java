/*
 * Holds one order summary: id, shop_name, addtime, order_sn, status and a good list.
 * MyOrderDetailSonInfo repeats these fields and adds the buyer fields, shop_tel and remark.
 */
package com.android.tinglan.evergreen.model;

import java.util.List;

public class MyOrderSonInfo {
    private String id;
    private String shop_name;
    private String addtime;
    private String order_sn;
    private String status;
    private List<MyOrderSonSonInfo> good;

    public String getId() {
        return id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getStatus() {
        return status;
    }

    public List<MyOrderSonSonInfo> getGood() {
        return good;
    }
}
