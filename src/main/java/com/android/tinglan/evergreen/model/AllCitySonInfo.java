/*
 * City payload with two lists of the same element type, a hot selection and a full list. The
 * getters return the stored list references, so callers share and can change them.
 */
package com.android.tinglan.evergreen.model;

import java.util.List;

public class AllCitySonInfo {
    private List<AllCitySonSonInfo> hot;
    private List<AllCitySonSonInfo> all;

    public List<AllCitySonSonInfo> getHot() {
        return hot;
    }

    public void setHot(List<AllCitySonSonInfo> hot) {
        this.hot = hot;
    }

    public List<AllCitySonSonInfo> getAll() {
        return all;
    }

    public void setAll(List<AllCitySonSonInfo> all) {
        this.all = all;
    }
}
