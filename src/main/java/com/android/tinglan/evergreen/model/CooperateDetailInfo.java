/*
 * Wraps a response whose data field is a single CooperateDetailSonInfo object.
 */
package com.android.tinglan.evergreen.model;

public class CooperateDetailInfo {
    private CooperateDetailSonInfo data;

    public CooperateDetailSonInfo getData() {
        return data;
    }
}
