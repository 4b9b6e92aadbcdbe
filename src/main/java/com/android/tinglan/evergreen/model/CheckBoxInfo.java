/*
 * Mutable holder: unlike the response models, every field here is written through a setter.
 */
package com.android.tinglan.evergreen.model;

/**
 * One selected cart line and its two amounts, built by TheShoppingCartFragment2.
 */
public class CheckBoxInfo {
    private boolean checked;
    private String id;
    /**
     * Floats default to 0, so an instance whose amounts are never set reports 0 for both amount
     * and amount_plus.
     */
    private float amount;
    private float amount_plus;

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getAmount_plus() {
        return amount_plus;
    }

    public void setAmount_plus(float amount_plus) {
        this.amount_plus = amount_plus;
    }
}
