/*
 * Represents one installment of a purchase-order payment plan. It is linked to its billing record
 * by school_po_billing_details_id and holds its amount, balance, paid sum, payment date, mode,
 * details and receipts. It is a Serializable bean without logic: Balance and Paid are stored, not
 * derived from Amount.
 */
package com.welrozo.android.model;

import java.io.Serializable;
import java.util.List;

public class PoInstallmentModel implements Serializable {


    private int school_po_payment_details_id=0;
    /**
     * This field has no initializer, so it reads 0 until the owning billing record's id is copied
     * in; nothing here checks that such a record exists.
     */
    private int school_po_billing_details_id;
    private double Installment = 0.0;
    private double Amount = 0.0;
    /**
     * Balance and Paid have independent setters, so a caller updating one must update the other.
     * For example, Amount 5000 with Paid 2000 needs Balance set to 3000 by hand.
     */
    private double Balance=0.0;
    private double Paid=0.0;
    private String Payment_Date = "";
    private String Mode_of_Payment = "";
    private String Payment_Details = "";


    /**
     * This list is null until set. PoReceipts has a field named school_po_payment_details_id, the
     * same name as this class's id, which lets receipts be matched to an installment.
     */
    private List<PoReceipts> receiptList;


    public int getSchool_po_payment_details_id() {
        return school_po_payment_details_id;
    }

    public void setSchool_po_payment_details_id(int school_po_payment_details_id) {
        this.school_po_payment_details_id = school_po_payment_details_id;
    }

    public int getSchool_po_billing_details_id() {
        return school_po_billing_details_id;
    }

    public void setSchool_po_billing_details_id(int school_po_billing_details_id) {
        this.school_po_billing_details_id = school_po_billing_details_id;
    }

    public double getInstallment() {
        return Installment;
    }

    public void setInstallment(double installment) {
        Installment = installment;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public String getPayment_Date() {
        return Payment_Date;
    }

    public void setPayment_Date(String payment_Date) {
        Payment_Date = payment_Date;
    }

    public String getMode_of_Payment() {
        return Mode_of_Payment;
    }

    public void setMode_of_Payment(String mode_of_Payment) {
        Mode_of_Payment = mode_of_Payment;
    }

    public String getPayment_Details() {
        return Payment_Details;
    }

    public void setPayment_Details(String payment_Details) {
        Payment_Details = payment_Details;
    }

    public double getBalance() {
        return Balance;
    }

    public void setBalance(double balance) {
        Balance = balance;
    }

    public double getPaid() {
        return Paid;
    }

    public void setPaid(double paid) {
        Paid = paid;
    }

    public List<PoReceipts> getReceiptList() {
        return receiptList;
    }

    public void setReceiptList(List<PoReceipts> receiptList) {
        this.receiptList = receiptList;
    }
}
