/*
 * Wraps a response whose data field is a list of AddressSonInfo entries.
 */
package com.android.tinglan.evergreen.model;

import java.util.List;

public class AddressInfo {
    private List<AddressSonInfo> data;

    public List<AddressSonInfo> getData() {
        return data;
    }
}
