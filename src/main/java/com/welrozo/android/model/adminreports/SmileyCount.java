/*
 * Combines a total count with a per-teacher SmTeacherSmiley list; both are only stored and
 * returned.
 */
package com.welrozo.android.model.adminreports;

import java.util.List;

public class SmileyCount {

    Double totalCount = 0.0;

    public Double getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Double totalCount) {
        this.totalCount = totalCount;
    }

    public List<SmTeacherSmiley> getSmileyDetailList() {
        return SmileyDetailList;
    }

    public void setSmileyDetailList(List<SmTeacherSmiley> smileyDetailList) {
        SmileyDetailList = smileyDetailList;
    }

    /**
     * Starts null, so callers must check it before iterating. The total above is not derived from
     * it.
     */
    List<SmTeacherSmiley> SmileyDetailList = null;

}
