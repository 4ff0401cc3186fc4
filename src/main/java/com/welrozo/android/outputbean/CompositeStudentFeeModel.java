/*
 * Summarizes fees for one student: ids, totals, last payment, past and upcoming due text, a list
 * of CompositeDuesDetails rows and the result fields of an operation. Totals are stored, not
 * computed from the rows, and toString prints every field, expanding the rows through their own
 * toString.
 */
package com.welrozo.android.outputbean;

import java.util.ArrayList;

public class CompositeStudentFeeModel  extends BaseOB {
    private int studentId=0;
    private int organizationId=0;
    private int studentFeeId=0;
    /**
     * totalAmount and totalPaidAmount are set apart from duesDetails; rows with feeAmount 100.0
     * and 200.0 still leave totalAmount at 0.0 until it is set.
     */
    private double totalAmount=0.0;
    private double totalPaidAmount=0.0;
    private String lastReceiptDate="";
    private double lastPaidAmount=0.0;
    /**
     * pastDue, upcomingDue and upcomingDueDate are unparsed strings, so an amount or date here
     * must be parsed before any arithmetic or comparison.
     */
    private String pastDue="";
    private String upcomingDue="";
    private String upcomingDueDate="";
    /**
     * duesDetails starts null, and setDuesDetails keeps the passed list itself, so later edits to
     * that list appear through getDuesDetails; check for null before looping.
     */
    private ArrayList<CompositeDuesDetails> duesDetails=null;
    private int studentAdmitId=0;
    /**
     * errorCode, operationStatus and operationMessage default to empty and hold whatever result
     * text was set; nothing here ties them to the fee fields.
     */
    private String errorCode="";
    private String operationStatus="";
    private String operationMessage="";

    public String getPastDue() {
        return pastDue;
    }

    public void setPastDue(String pastDue) {
        this.pastDue = pastDue;
    }

    public String getUpcomingDue() {
        return upcomingDue;
    }

    public void setUpcomingDue(String upcomingDue) {
        this.upcomingDue = upcomingDue;
    }

    public String getUpcomingDueDate() {
        return upcomingDueDate;
    }

    public void setUpcomingDueDate(String upcomingDueDate) {
        this.upcomingDueDate = upcomingDueDate;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }


    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getTotalPaidAmount() {
        return totalPaidAmount;
    }

    public void setTotalPaidAmount(double totalPaidAmount) {
        this.totalPaidAmount = totalPaidAmount;
    }

    public String getLastReceiptDate() {
        return lastReceiptDate;
    }

    public void setLastReceiptDate(String lastReceiptDate) {
        this.lastReceiptDate = lastReceiptDate;
    }

    public double getLastPaidAmount() {
        return lastPaidAmount;
    }

    public void setLastPaidAmount(double lastPaidAmount) {
        this.lastPaidAmount = lastPaidAmount;
    }

    public ArrayList<CompositeDuesDetails> getDuesDetails() {
        return duesDetails;
    }

    public void setDuesDetails(ArrayList<CompositeDuesDetails> duesDetails) {
        this.duesDetails = duesDetails;
    }

    public int getStudentFeeId() {
        return studentFeeId;
    }

    public void setStudentFeeId(int studentFeeId) {
        this.studentFeeId = studentFeeId;
    }


    public int getStudentAdmitId() {
        return studentAdmitId;
    }

    public void setStudentAdmitId(int studentAdmitId) {
        this.studentAdmitId = studentAdmitId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(String operationStatus) {
        this.operationStatus = operationStatus;
    }

    public String getOperationMessage() {
        return operationMessage;
    }

    public void setOperationMessage(String operationMessage) {
        this.operationMessage = operationMessage;
    }

    /**
     * Prints all 15 fields in declaration order, quoting strings; duesDetails prints as null when
     * unset, otherwise as [CompositeDuesDetails{...}, ...] through ArrayList's toString, so a
     * fresh object gives CompositeStudentFeeModel{studentId=0, ..., duesDetails=null, ...}.
     */
    @Override
    public String toString() {
        return "CompositeStudentFeeModel{" +
                "studentId=" + studentId +
                ", organizationId=" + organizationId +
                ", studentFeeId=" + studentFeeId +
                ", totalAmount=" + totalAmount +
                ", totalPaidAmount=" + totalPaidAmount +
                ", lastReceiptDate='" + lastReceiptDate + '\'' +
                ", lastPaidAmount=" + lastPaidAmount +
                ", pastDue='" + pastDue + '\'' +
                ", upcomingDue='" + upcomingDue + '\'' +
                ", upcomingDueDate='" + upcomingDueDate + '\'' +
                ", duesDetails=" + duesDetails +
                ", studentAdmitId=" + studentAdmitId +
                ", errorCode='" + errorCode + '\'' +
                ", operationStatus='" + operationStatus + '\'' +
                ", operationMessage='" + operationMessage + '\'' +
                '}';
    }
}
