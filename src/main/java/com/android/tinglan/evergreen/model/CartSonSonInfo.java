/*
 * Holds one entry of CartSonInfo.good: id, goodid, good_name, thumb, type, amount, amount_plus,
 * num and size, all as strings.
 */
package com.android.tinglan.evergreen.model;

public class CartSonSonInfo {
    private String id;
    private String goodid;
    private String good_name;
    private String thumb;
    private String type;
    /**
     * Both amounts are strings here, while CheckBoxInfo stores its amounts as floats. Moving a
     * value across needs a parse, and that parse fails on non-numeric text.
     */
    private String amount;
    private String amount_plus;
    private String num;
    private String size;

    public String getId() {
        return id;
    }

    public String getGoodid() {
        return goodid;
    }

    public String getGood_name() {
        return good_name;
    }

    public String getThumb() {
        return thumb;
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
}
