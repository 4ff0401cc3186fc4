/*
 * Describes one purchase-order billing record for a school: contract, trial and billing-cycle
 * dates, charge components, discount, PO amounts and balances, and the installments and receipts
 * attached to it. It is a Serializable bean mapped with Jackson annotations. Under Jackson's
 * default visibility, JSON keys follow the accessor names, such as msg for MSG, rather than the
 * capitalised private field names. The installment list is part of the JSON form, while
 * receiptList and Gross_Total are kept out of it. Nothing here computes totals or balances; every
 * value is set from outside.
 */
package com.welrozo.android.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class PoBillingModel implements Serializable {
    /**
     * This is the record's id, 0 until assigned; PoInstallmentModel has a field with the same name
     * for pointing back at a billing record.
     */
    private int school_po_billing_details_id=0;

    private String License_Contract_Period = "";


    /**
     * All date-like fields are Strings defaulting to "", so no format is checked and nothing
     * enforces that a start date comes before its end date.
     */
    private String Trial_Period_start_date = "";
    private String Trial_Period_end_date = "";
    private String Billing_cycle_start_date = "";
    private String Billing_cycle_end_date = "";
    private String Tentative_Implementation_Date = "";

    /**
     * The charge, discount and total fields are doubles that start at 0.0 when not set.
     */
    private double MSG;
    private double PSPA;
    /**
     * Package_Name, Complementary_Module, GST, Renewal_Status and Contract_Start_Period have no
     * initializer, so they stay null until set, unlike the other Strings in this class.
     */
    private String Package_Name;
    private String Complementary_Module;
    private String year = "";
    /**
     * GST is held as a String, not a number, so any arithmetic with the double charges around it
     * needs a parse first.
     */
    private String GST;
    private double Discount;
    private double Rubix_Total_app;
    private double One_Time_Charge;
    private double Cloud_charges;
    private String Renewal_Status;

    private String Contract_Start_Period;
    /**
     * This annotation names the JSON key for the field explicitly. It matches the name the getter
     * getContract_end_period yields, so the field and its accessors form one property. The "-"
     * default is what the record holds when no end period is supplied.
     */
    @JsonProperty("contract_end_period")
    private String Contract_End_Period="-";
    private String PO_Date = "";
    /**
     * Amount_Po and Balance_Amount are Strings, while Balance_Amount_Po_Time and Total are ints.
     * Mixing them needs conversion, and the int fields cannot hold a fraction such as 1499.75.
     */
    private String Amount_Po = "";
    private String Balance_Amount="";

    private String Gross_Total="_";

    private int  Balance_Amount_Po_Time=0;
    private int  Total=0;

    /**
     * This list is null until setInstallmentModel is called. Java serialization of this object
     * succeeds only if the list object assigned here is itself serializable, as its
     * PoInstallmentModel elements are.
     */
    private List<PoInstallmentModel> installmentModel;

    /**
     * Jackson skips this field for both reading and writing, so receipts must be attached to the
     * object separately after JSON mapping.
     */
    @JsonIgnore
    private List<PoReceipts> receiptList;

    public int getSchool_po_billing_details_id() {
        return school_po_billing_details_id;
    }

    public void setSchool_po_billing_details_id(int school_po_billing_details_id) {
        this.school_po_billing_details_id = school_po_billing_details_id;
    }

    public List<PoInstallmentModel> getInstallmentModel() {
        return installmentModel;
    }

    public void setInstallmentModel(List<PoInstallmentModel> installmentModel) {
        this.installmentModel = installmentModel;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    /**
     * Accessor names differ in case from the fields they wrap, for example
     * getLicense_contract_period for License_Contract_Period. Renaming an accessor therefore
     * changes the JSON key Jackson uses.
     */
    public String getLicense_contract_period() {
        return License_Contract_Period;
    }

    public void setLicense_contract_period(String license_contract_period) {
        License_Contract_Period = license_contract_period;
    }

    public String getTrial_period_start_date() {
        return Trial_Period_start_date;
    }

    public void setTrial_period_start_date(String trial_period_start_date) {
        Trial_Period_start_date = trial_period_start_date;
    }

    public String getTrial_period_end_date() {
        return Trial_Period_end_date;
    }

    public void setTrial_period_end_date(String trial_period_end_date) {
        Trial_Period_end_date = trial_period_end_date;
    }

    public String getBilling_cycle_start_date() {
        return Billing_cycle_start_date;
    }

    public void setBilling_cycle_start_date(String billing_cycle_start_date) {
        Billing_cycle_start_date = billing_cycle_start_date;
    }

    public String getBilling_cycle_end_date() {
        return Billing_cycle_end_date;
    }

    public void setBilling_cycle_end_date(String billing_cycle_end_date) {
        Billing_cycle_end_date = billing_cycle_end_date;
    }

    public String getTentative_implementation_date() {
        return Tentative_Implementation_Date;
    }

    public void setTentative_implementation_date(String tentative_implementation_date) {
        Tentative_Implementation_Date = tentative_implementation_date;
    }

    public double getMsg() {
        return MSG;
    }

    public void setMsg(double msg) {
        MSG = msg;
    }

    public double getPspa() {
        return PSPA;
    }

    public void setPspa(double pspa) {
        PSPA = pspa;
    }

    public String getPackage_Name() {
        return Package_Name;
    }

    public void setPackage_Name(String package_Name) {
        Package_Name = package_Name;
    }

    public String getComplementary_module() {
        return Complementary_Module;
    }

    public void setComplementary_module(String complementary_module) {
        Complementary_Module = complementary_module;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getGst() {
        return GST;
    }

    public void setGst(String gst) {
        GST = gst;
    }

    public double getDiscount() {
        return Discount;
    }

    public void setDiscount(double discount) {
        Discount = discount;
    }

    public double getRubix_total_app() {
        return Rubix_Total_app;
    }

    public void setRubix_total_app(double rubix_total_app) {
        Rubix_Total_app = rubix_total_app;
    }

    public double getOne_time_charge() {
        return One_Time_Charge;
    }

    public void setOne_time_charge(double one_time_charge) {
        One_Time_Charge = one_time_charge;
    }

    public double getCloud_charges() {
        return Cloud_charges;
    }

    public void setCloud_charges(double cloud_charges) {
        Cloud_charges = cloud_charges;
    }

    public String getRenewal_status() {
        return Renewal_Status;
    }

    public void setRenewal_status(String renewal_status) {
        Renewal_Status = renewal_status;
    }

    public String getContract_start_period() {
        return Contract_Start_Period;
    }

    public void setContract_start_period(String contract_start_period) {
        Contract_Start_Period = contract_start_period;
    }

    public String getContract_end_period() {
        return Contract_End_Period;
    }

    public void setContract_end_period(String contract_end_period) {
        Contract_End_Period = contract_end_period;
    }

    public String getPo_date() {
        return PO_Date;
    }

    public void setPo_date(String po_date) {
        PO_Date = po_date;
    }

    public String getAmount_Po() {
        return Amount_Po;
    }

    public void setAmount_Po(String amount_Po) {
        Amount_Po = amount_Po;
    }

    public String getBalance_Amount() {
        return Balance_Amount;
    }

    public void setBalance_Amount(String balance_Amount) {
        Balance_Amount = balance_Amount;
    }

    /**
     * The ignore marker sits on the getter rather than the field, but by Jackson's default rules
     * it still removes reading as well as writing of this property.
     */
    @JsonIgnore
    public String getGross_Total() {
        return Gross_Total;
    }

    public void setGross_Total(String gross_Total) {
        Gross_Total = gross_Total;
    }

    public int getBalance_Amount_Po_Time() {
        return Balance_Amount_Po_Time;
    }

    public void setBalance_Amount_Po_Time(int balance_Amount_Po_Time) {
        Balance_Amount_Po_Time = balance_Amount_Po_Time;
    }

    public List<PoReceipts> getReceiptList() {
        return receiptList;
    }

    public void setReceiptList(List<PoReceipts> receiptList) {
        this.receiptList = receiptList;
    }
}
