/*
 * Holds one item line of an order: id, thumb, good_name, type, amount, amount_plus, num, size and
 * status, all as strings.
 */
package com.android.tinglan.evergreen.model;

public class MyOrderSonSonInfo {
    private String id;
    private String thumb;
    private String good_name;
    private String type;
    private String amount;
    private String amount_plus;
    /**
     * num is a string, so a line total such as amount times num needs both values parsed first.
     */
    private String num;
    private String size;
    /**
     * Unlike CartSonSonInfo, this line carries its own status and has no goodid.
     */
    private String status;

    public String getId() {
        return id;
    }

    public String getThumb() {
        return thumb;
    }

    public String getGood_name() {
        return good_name;
    }

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getAmount_plus() {
        return amount_plus;
    }

    public String getNum() {
        return num;
    }

    public String getSize() {
        return size;
    }

    public String getStatus() {
        return status;
    }
}
