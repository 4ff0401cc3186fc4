/*
 * Records one payment receipt against a purchase order. It holds the ids of the receipt, order,
 * school and installment, the beneficiary, payment mode and date, receipt and transaction numbers,
 * total and waiver amounts with a note, and the ids of who verified and issued it. Identity rests
 * on po_receipt_id alone, which both equals and hashCode use. As a result, lists and hash sets
 * treat any two receipts with the same id as one object.
 */
package com.welrozo.android.model;

import java.io.Serializable;

public class PoReceipts implements Serializable {
    /**
     * The fields have no access modifier, so other classes in this package can read and write them
     * directly without going through the setters.
     */
    int po_receipt_id=0;
    int po_id=0;
    int school_id=0;
    String beneficiary="";
    String payment_mode="";
    String receipt_no="";
    String payment_date="";
    /**
     * total_amount and waveir_amount are separate doubles, and nothing here subtracts the waiver
     * from the total.
     */
    double total_amount=0.0;
    double waveir_amount=0.0;
    String waveir_note="";
    String transaction_no="";
    int verified_by=0;
    int  receipt_by=0;
    String receipt_generate_time="";
    int school_po_payment_details_id=0;

    public int getSchool_po_payment_details_id() {
        return school_po_payment_details_id;
    }

    public void setSchool_po_payment_details_id(int school_po_payment_details_id) {
        this.school_po_payment_details_id = school_po_payment_details_id;
    }

    public int getPo_receipt_id() {
        return po_receipt_id;
    }

    public void setPo_receipt_id(int po_receipt_id) {
        this.po_receipt_id = po_receipt_id;
    }

    public int getSchool_id() {
        return school_id;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    public String getBeneficiary() {
        return beneficiary;
    }

    public void setBeneficiary(String beneficiary) {
        this.beneficiary = beneficiary;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    public String getReceipt_no() {
        return receipt_no;
    }

    public void setReceipt_no(String receipt_no) {
        this.receipt_no = receipt_no;
    }

    public String getPayment_date() {
        return payment_date;
    }

    public void setPayment_date(String payment_date) {
        this.payment_date = payment_date;
    }

    public double getWaveir_amount() {
        return waveir_amount;
    }

    public void setWaveir_amount(double waveir_amount) {
        this.waveir_amount = waveir_amount;
    }

    public String getWaveir_note() {
        return waveir_note;
    }

    public void setWaveir_note(String waveir_note) {
        this.waveir_note = waveir_note;
    }

    public String getTransaction_no() {
        return transaction_no;
    }

    public void setTransaction_no(String transaction_no) {
        this.transaction_no = transaction_no;
    }

    public int getVerified_by() {
        return verified_by;
    }

    public void setVerified_by(int verified_by) {
        this.verified_by = verified_by;
    }

    public int getReceipt_by() {
        return receipt_by;
    }

    public void setReceipt_by(int receipt_by) {
        this.receipt_by = receipt_by;
    }

    public String getReceipt_generate_time() {
        return receipt_generate_time;
    }

    public void setReceipt_generate_time(String receipt_generate_time) {
        this.receipt_generate_time = receipt_generate_time;
    }

    public double getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }

    public int getPo_id() {
        return po_id;
    }

    public void setPo_id(int po_id) {
        this.po_id = po_id;
    }


    /**
     * Only po_receipt_id is compared. instanceof yields false for null or an unrelated type, so
     * those never match. Two receipts that both still have id 0 are equal, so adding both to a
     * HashSet keeps only one, and List.remove with either can remove the other.
     */
    @Override
    public boolean equals(Object o) {
        if(o instanceof  PoReceipts ){
            PoReceipts pr= (PoReceipts)o;
            if(this.po_receipt_id==pr.po_receipt_id){
                return  true;
            }
        }
        return false;
    }

    /**
     * Returns the id itself, for example 42 for receipt 42, which keeps hashCode consistent with
     * equals. Changing po_receipt_id while the object is inside a hash-based collection leaves it
     * filed under its old hash, so lookups then miss it.
     */
    @Override
    public int hashCode() {
        return this.po_receipt_id;
    }
}
