/*
 * Wraps a response whose data field is a list of ClassificationSonInfo entries.
 */
package com.android.tinglan.evergreen.model;

import java.util.List;

public class ClassificationInfo {
    private List<ClassificationSonInfo> data;

    public List<ClassificationSonInfo> getData() {
        return data;
    }
}
