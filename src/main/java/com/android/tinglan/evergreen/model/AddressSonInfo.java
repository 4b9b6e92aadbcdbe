/*
 * Holds one address entry as the strings id, name, tel, zone, address and status. The class has
 * getters only, so it never changes these values itself.
 */
package com.android.tinglan.evergreen.model;

import java.io.Serializable;

/**
 * Serializable: passed to AddAddressActivity in a Bundle.
 */
public class AddressSonInfo implements Serializable {
    private String id;
    private String name;
    private String tel;
    private String zone;
    private String address;
    private String status;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getZone() {
        return zone;
    }

    public String getAddress() {
        return address;
    }

    public String getStatus() {
        return status;
    }
}
