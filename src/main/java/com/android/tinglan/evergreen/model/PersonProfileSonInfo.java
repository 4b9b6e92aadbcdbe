/*
 * Holds name, email and the three bank fields as strings. They can only be read through getters,
 * so this class never changes them.
 */
package com.android.tinglan.evergreen.model;

public class PersonProfileSonInfo {
    private String name;
    private String email;
    private String bank;
    private String bank_branch;
    private String bank_card;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getBank() {
        return bank;
    }

    public String getBank_branch() {
        return bank_branch;
    }

    public String getBank_card() {
        return bank_card;
    }
}
