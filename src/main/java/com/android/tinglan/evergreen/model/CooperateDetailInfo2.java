package com.android.tinglan.evergreen.model;

import java.util.List;

/**
 * Same endpoint as CooperateDetailInfo, but data is a list.
 */
public class CooperateDetailInfo2 {
    private List<CooperateDetailSonInfo> data;

    public List<CooperateDetailSonInfo> getData() {
        return data;
    }
}
