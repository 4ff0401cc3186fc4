/*
 * Holds one transaction's ids, amount, status fields and receipt reference as plain mutable
 * properties, with no validation or derived values. It is Serializable, and every field is a
 * String, int or double, so the whole object can be written as an Intent extra. There is no
 * declared serialVersionUID, so the derived one changes whenever a field is added or renamed.
 * Unset ints and the amount read as 0, and unset Strings read as null.
 */
package com.welrozo.android.model.payment;

import java.io.Serializable;

/**
 * One fee payment transaction of a parent, with its receipt.
 */
public class TransactionHistoryModel implements Serializable {

    private String cardType;

    private int createdBy;

    private String createdDate;

    private String deviceId;

    private String modeOfPayment;

    private String notes;

    /**
     * organizationId and organizationName are set independently. Nothing keeps the name matching
     * the id.
     */
    private int organizationId;

    private String organizationName;

    private int parentId;

    /**
     * An int that reads 0 until set. It is kept apart from receiptUrl, and neither setter fills in
     * the other.
     */
    private int receiptId;

    /**
     * Stored as given. Nothing checks that it is a valid address, and it stays null until set, so
     * callers that open it must check for null first.
     */
    private String receiptUrl;

    /**
     * status, transactionStatus and transactionStatusDetails are three independent Strings.
     * Setting one never updates the others, so code that shows a result must choose which one it
     * reads.
     */
    private String status;

    /**
     * A separate id from studentId. Both are ints that default to 0 and are set independently.
     */
    private int studentAdmitId;

    private int studentId;

    /**
     * timestampOfTransaction, createdDate and updatedDate are free-form strings that are never
     * parsed or compared here. Sorting them as text gives time order only if all writers use one
     * fixed, zero-padded format.
     */
    private String timestampOfTransaction;

    /**
     * A double, unlike the String amounts in TransactionDetail. Moving a value across needs
     * Double.parseDouble, which throws on null and on text such as "1,000".
     */
    private double transactionAmount;

    private String transactionId;

    private String transactionStatus;

    private String transactionStatusDetails;

    private int updatedBy;

    private String updatedDate;

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getModeOfPayment() {
        return modeOfPayment;
    }

    public void setModeOfPayment(String modeOfPayment) {
        this.modeOfPayment = modeOfPayment;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getReceiptId() {
        return receiptId;
    }

    public void setReceiptId(int receiptId) {
        this.receiptId = receiptId;
    }

    public String getReceiptUrl() {
        return receiptUrl;
    }

    public void setReceiptUrl(String receiptUrl) {
        this.receiptUrl = receiptUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getStudentAdmitId() {
        return studentAdmitId;
    }

    public void setStudentAdmitId(int studentAdmitId) {
        this.studentAdmitId = studentAdmitId;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getTimestampOfTransaction() {
        return timestampOfTransaction;
    }

    public void setTimestampOfTransaction(String timestampOfTransaction) {
        this.timestampOfTransaction = timestampOfTransaction;
    }

    public double getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public String getTransactionStatusDetails() {
        return transactionStatusDetails;
    }

    public void setTransactionStatusDetails(String transactionStatusDetails) {
        this.transactionStatusDetails = transactionStatusDetails;
    }

    public int getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(int updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }
}
