/*
 * Carries one fee line for a student: ids linking it to fee heads, fee structures, admission,
 * student and vendor, plus amounts, dates and status for the fee, its discounts, late fees and
 * refunds. Each of its 26 fields is a primitive or string with a zero or empty default and a plain
 * getter and setter, with no checks and no derived values. CompositeStudentFeeModel holds a list
 * of these, and its toString prints each row through the toString here.
 */
package com.welrozo.android.outputbean;

public class CompositeDuesDetails  extends BaseOB {
    /**
     * All int ids start at 0, and nothing here tells an unset id apart from a real id of 0.
     */
    private int feeHeadId=0;
    private int studentFeeId=0;
    private String feeHeadName="";
    /**
     * Amounts are binary doubles, so sums of them can carry rounding, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004, which shows up when totals are compared or printed.
     */
    private double feeAmount=0.0;
    private double lateCharges=0.0;
    /**
     * Dates stay strings exactly as set; no parsing or format check happens here, and the default
     * is empty rather than null.
     */
    private String dueDate="";
    private int feeStructureStudentDetailsId=0;
    private int studentAdmitId=0;
    /**
     * instalmentNo defaults to 0 and takes any int; no range is enforced.
     */
    private int instalmentNo=0;
    private int feeStructureDetailsId=0;
    private int feeHeadMasterClassId=0;
    private double schemeDiscountAmount=0.0;
    private double paidAmount=0.0;
    private String paidDate="";
    /**
     * dueAmount is stored, not derived from feeAmount, paidAmount or the discounts, so setting one
     * of those leaves it unchanged; e.g. feeAmount 500.0 and paidAmount 200.0 still leave
     * dueAmount at 0.0 until it is set.
     */
    private double dueAmount=0.0;
    private double discountAmount=0.0;
    /**
     * The four late fee fields are independent; nothing keeps lateFeesDue equal to lateFeesAmount
     * minus lateFeesPaid and lateFeesDiscount, so each must be set on its own.
     */
    private double lateFeesAmount=0.0;
    private double lateFeesPaid=0.0;
    private double lateFeesDue=0.0;
    private double lateFeesDiscount=0.0;
    private double refundFeesAmount=0.0;
    /**
     * paymentStatus is free text with an empty default; no value passed to its setter is checked.
     */
    private String paymentStatus="";
    private int studentFeeStructureId=0;
    private String instName="";
    private int studentId=0;
    private int vendorId=0;

    public int getStudentFeeId() {
        return studentFeeId;
    }

    public void setStudentFeeId(int studentFeeId) {
        this.studentFeeId = studentFeeId;
    }

    public void setFeeHeadName(String feeHeadName) {
        this.feeHeadName = feeHeadName;
    }

    public double getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(double feeAmount) {
        this.feeAmount = feeAmount;
    }

    public double getLateCharges() {
        return lateCharges;
    }

    public void setLateCharges(double lateCharges) {
        this.lateCharges = lateCharges;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public int getFeeStructureStudentDetailsId() {
        return feeStructureStudentDetailsId;
    }

    public void setFeeStructureStudentDetailsId(int feeStructureStudentDetailsId) {
        this.feeStructureStudentDetailsId = feeStructureStudentDetailsId;
    }

    public int getStudentAdmitId() {
        return studentAdmitId;
    }

    public void setStudentAdmitId(int studentAdmitId) {
        this.studentAdmitId = studentAdmitId;
    }

    public int getInstalmentNo() {
        return instalmentNo;
    }

    public void setInstalmentNo(int instalmentNo) {
        this.instalmentNo = instalmentNo;
    }

    public int getFeeStructureDetailsId() {
        return feeStructureDetailsId;
    }

    public void setFeeStructureDetailsId(int feeStructureDetailsId) {
        this.feeStructureDetailsId = feeStructureDetailsId;
    }

    public int getFeeHeadMasterClassId() {
        return feeHeadMasterClassId;
    }

    public void setFeeHeadMasterClassId(int feeHeadMasterClassId) {
        this.feeHeadMasterClassId = feeHeadMasterClassId;
    }

    public double getSchemeDiscountAmount() {
        return schemeDiscountAmount;
    }

    public void setSchemeDiscountAmount(double schemeDiscountAmount) {
        this.schemeDiscountAmount = schemeDiscountAmount;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getPaidDate() {
        return paidDate;
    }

    public void setPaidDate(String paidDate) {
        this.paidDate = paidDate;
    }

    public double getDueAmount() {
        return dueAmount;
    }

    public void setDueAmount(double dueAmount) {
        this.dueAmount = dueAmount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public double getLateFeesAmount() {
        return lateFeesAmount;
    }

    public void setLateFeesAmount(double lateFeesAmount) {
        this.lateFeesAmount = lateFeesAmount;
    }

    public double getLateFeesPaid() {
        return lateFeesPaid;
    }

    public void setLateFeesPaid(double lateFeesPaid) {
        this.lateFeesPaid = lateFeesPaid;
    }

    public double getLateFeesDue() {
        return lateFeesDue;
    }

    public void setLateFeesDue(double lateFeesDue) {
        this.lateFeesDue = lateFeesDue;
    }

    public double getLateFeesDiscount() {
        return lateFeesDiscount;
    }

    public void setLateFeesDiscount(double lateFeesDiscount) {
        this.lateFeesDiscount = lateFeesDiscount;
    }

    public double getRefundFeesAmount() {
        return refundFeesAmount;
    }

    public void setRefundFeesAmount(double refundFeesAmount) {
        this.refundFeesAmount = refundFeesAmount;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public int getStudentFeeStructureId() {
        return studentFeeStructureId;
    }

    public void setStudentFeeStructureId(int studentFeeStructureId) {
        this.studentFeeStructureId = studentFeeStructureId;
    }

    public String getInstName() {
        return instName;
    }

    public void setInstName(String instName) {
        this.instName = instName;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getFeeHeadId() {
        return feeHeadId;
    }

    public void setFeeHeadId(int feeHeadId) {
        this.feeHeadId = feeHeadId;
    }

    public String getFeeHeadName() {
        return feeHeadName;
    }

    public int getVendorId() {
        return vendorId;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    @Override
    public String toString() {
        // Prints all 26 fields in declaration order, wrapping string fields in single quotes and
        // doubles through Double.toString; a fresh object gives CompositeDuesDetails{feeHeadId=0,
        // studentFeeId=0, feeHeadName='', feeAmount=0.0, ...}, and a string set to null shows as
        // 'null' inside its quotes.
        return "CompositeDuesDetails{" +
                "feeHeadId=" + feeHeadId +
                ", studentFeeId=" + studentFeeId +
                ", feeHeadName='" + feeHeadName + '\'' +
                ", feeAmount=" + feeAmount +
                ", lateCharges=" + lateCharges +
                ", dueDate='" + dueDate + '\'' +
                ", feeStructureStudentDetailsId=" + feeStructureStudentDetailsId +
                ", studentAdmitId=" + studentAdmitId +
                ", instalmentNo=" + instalmentNo +
                ", feeStructureDetailsId=" + feeStructureDetailsId +
                ", feeHeadMasterClassId=" + feeHeadMasterClassId +
                ", schemeDiscountAmount=" + schemeDiscountAmount +
                ", paidAmount=" + paidAmount +
                ", paidDate='" + paidDate + '\'' +
                ", dueAmount=" + dueAmount +
                ", discountAmount=" + discountAmount +
                ", lateFeesAmount=" + lateFeesAmount +
                ", lateFeesPaid=" + lateFeesPaid +
                ", lateFeesDue=" + lateFeesDue +
                ", lateFeesDiscount=" + lateFeesDiscount +
                ", refundFeesAmount=" + refundFeesAmount +
                ", paymentStatus='" + paymentStatus + '\'' +
                ", studentFeeStructureId=" + studentFeeStructureId +
                ", instName='" + instName + '\'' +
                ", studentId=" + studentId +
                ", vendorId=" + vendorId +
                '}';
    }
}
