/*
 * Holds one order's full detail: id, order_sn, buyer name, mobile and address, shop name and tel,
 * remark, addtime, status and a good list of MyOrderSonSonInfo items.
 */
package com.android.tinglan.evergreen.model;

import java.util.List;

public class MyOrderDetailSonInfo {
    private String id;
    private String order_sn;
    private String username;
    private String user_mobile;
    private String user_address;
    private String shop_name;
    private String shop_tel;
    private String remark;
    private String addtime;
    private String status;
    /**
     * This list reuses MyOrderSonSonInfo, the same item type that MyOrderSonInfo.good holds, so
     * code that reads items from that list works here unchanged.
     */
    private List<MyOrderSonSonInfo> good;

    public String getId() {
        return id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getUsername() {
        return username;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public String getUser_address() {
        return user_address;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_tel() {
        return shop_tel;
    }

    public String getRemark() {
        return remark;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getStatus() {
        return status;
    }

    public List<MyOrderSonSonInfo> getGood() {
        return good;
    }
}
