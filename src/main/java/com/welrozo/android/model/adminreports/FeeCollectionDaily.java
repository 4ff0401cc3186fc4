/*
 * Groups the fee collection report entries for one school board with that board's total
 * collection, as a plain bean with no calculation of its own.
 */
package com.welrozo.android.model.adminreports;

import java.util.List;

public class FeeCollectionDaily {

    String schoolBoardName = null;
    /**
     * A boxed Double starting at 0.0. It is not summed from the list, so the code that fills the
     * list must also set the total.
     */
    Double totalCollection = 0.0;
    /**
     * Starts null rather than empty, so callers must check it before iterating.
     */
    List<FeeCollectionReportOB> feeCollectionReportDailyList = null;

    public String getSchoolBoardName() {
        return schoolBoardName;
    }

    public List<FeeCollectionReportOB> getFeeCollectionReportDailyList() {
        return feeCollectionReportDailyList;
    }

    public void setFeeCollectionReportDailyList(List<FeeCollectionReportOB> feeCollectionReportDailyList) {
        this.feeCollectionReportDailyList = feeCollectionReportDailyList;
    }

    public void setSchoolBoardName(String schoolBoardName) {
        this.schoolBoardName = schoolBoardName;
    }

    public Double getTotalCollection() {
        return totalCollection;
    }

    public void setTotalCollection(Double totalCollection) {
        this.totalCollection = totalCollection;
    }
}
