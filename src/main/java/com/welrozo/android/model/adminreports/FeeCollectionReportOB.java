/*
 * Holds one payment row of the fee report as four text fields, set and read through accessors and
 * all null until set.
 */
package com.welrozo.android.model.adminreports;

/**
 * One fee payment of the fee collection report.
 */
public class FeeCollectionReportOB {

    private String feeDate;

    /**
     * The paid amount is a string, so summing a report means parsing each value and handling null
     * or non-numeric text first.
     */
    private String paidFees;

    private String paymentMode;

    private String studentName;

    public String getFeeDate() {
        return feeDate;
    }

    public void setFeeDate(String feeDate) {
        this.feeDate = feeDate;
    }

    public String getPaidFees() {
        return paidFees;
    }

    public void setPaidFees(String paidFees) {
        this.paidFees = paidFees;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }
}
