/*
 * Holds a school record, as referenced from RTOrganization, as a mutable bean that Jackson binds
 * to JSON. It carries school and contact details, sales and partner names, dates, an order value,
 * remarks, a billing model, an order value range and a receipt list. Some fields carry
 * @JsonProperty names that differ from their Java names in case. Others take their JSON names from
 * the getter and setter names, and two are kept out of JSON with @JsonIgnore. Every date and the
 * order value are stored as Strings, with no parsing or checks in the accessors.
 */
package com.welrozo.android.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.welrozo.android.util.OrderValueRange;

import java.io.Serializable;
import java.util.List;

public class SchoolPODetails implements Serializable {
    /**
     * id and school_id are separate ints, both reading 0 until set, and nothing here keeps them in
     * step.
     */
    @JsonProperty("id")
    private int id=0;
    /**
     * The JSON key comes from the annotation, not the field name; for example, School_Name travels
     * as school_name. Renaming the Java field leaves the key alone, while editing the annotation
     * changes the wire format.
     */
    @JsonProperty("school_name")
    private String School_Name="";
    @JsonProperty("School_Contact_Number")
    private String School_Contact_Number="";
    /**
     * Status has no annotation, so its JSON name comes from getStatus and setStatus under
     * Jackson's default bean naming. The same holds for Date_of_Live, Order_value and the other
     * unannotated fields below, so renaming those accessors renames the JSON key.
     */
    private String Status="";
    @JsonProperty("state")
    private String State="";
    @JsonProperty("district")
    private String District="";
    @JsonProperty("location")
    private String Location="";
    @JsonProperty("mail_id")
    private String Mail_ID="";
    @JsonProperty("school_address")
    private String School_Address="";
    @JsonProperty("principal_name")
    private String Principal_Name="";
    @JsonProperty("principal_contact_number")
    private String Principal_Contact_Number="";
    @JsonProperty("spoc_name")
    private String SPOC_Name="";
    @JsonProperty("spoc_contact_details")
    private String SPOC_Contact_details="";
    @JsonProperty("school_type")
    private String School_Type="";
    @JsonProperty("sales_head")
    private String Sales_Head="";
    @JsonProperty("sales_person")
    private String Sales_person="";
    @JsonProperty("school_srm")
    private String School_SRM="";
    @JsonProperty("security_code")
    private String Security_Code="";
    /**
     * Date_of_Live, Next_Payment_Data, Training_Date and Effective_End_Date are free-form Strings.
     * No format is enforced here, so any parsing or comparison falls to callers.
     */
    private String Date_of_Live="";
    /**
     * Order_value is kept as a String and is not linked to orderValueRange; setting one does not
     * update the other.
     */
    private String Order_value="";
    private String Next_Payment_Data="";
    private String Training_Date="";
    private String Remarks="";
    private String Other_Remark="";
    private int school_id;
    /**
     * The key gst_NO keeps its mixed case. A payload using another casing would not bind here
     * under Jackson's default case-sensitive matching.
     */
    @JsonProperty("gst_NO")
    private String GST_NO="";
    private String Board_name="";
    @JsonProperty("business_Partner_Name")
    private String Business_Partner_Name="";
    private String BP_State="";
    private String BP_City="";
    private String BP_Contact_No="";
    private String BP_Email_Id="";
    private String Effective_End_Date="";
    private String Organization_Name="";
    @JsonProperty("sales_Contact")
    private String Sales_Contact="";
    private String Referral_Partner_Name="";
    private String RP_Contact_No="";
    /**
     * billingModel is not ignored, so Jackson reads and writes it as a nested object through its
     * getter and setter. It starts null.
     */
    private PoBillingModel billingModel;
    @JsonIgnore
    private OrderValueRange orderValueRange;
    /**
     * uploaded_url, poType and close_note have no initial value, so unlike the string fields above
     * their getters return null until set.
     */
    private String uploaded_url;
    private String poType;
    private String close_note;
    /**
     * receiptList is likewise left out of JSON in both directions and must be filled in code.
     */
    @JsonIgnore
    private List<PoReceipts> receiptList;

    public OrderValueRange getOrderValueRange() {
        return orderValueRange;
    }

    public void setOrderValueRange(OrderValueRange orderValueRange) {
        this.orderValueRange = orderValueRange;
    }

    public String getSchool_Name() {
        return School_Name;
    }

    public void setSchool_Name(String school_Name) {
        this.School_Name = school_Name;
    }

    public String getPrincipal_Name() {
        return Principal_Name;
    }

    public void setPrincipal_Name(String principal_Name) {
        this.Principal_Name = principal_Name;
    }

    public String getPrincipal_Contact_Number() {
        return Principal_Contact_Number;
    }

    public void setPrincipal_Contact_Number(String principal_Contact_Number) {
        this.Principal_Contact_Number = principal_Contact_Number;
    }

    public PoBillingModel getBillingModel() {
        return billingModel;
    }

    public void setBillingModel(PoBillingModel billingModel) {
        this.billingModel = billingModel;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        this.Status = status;
    }

    public String getState() {
        return State;
    }

    /**
     * Parameters differ from their fields only in letter case, so the bare assignment reaches the
     * field. Renaming a parameter to the exact field name would turn this into a self-assignment
     * unless this. is added.
     */
    public void setState(String state) {
        State = state;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getSchool_Address() {
        return School_Address;
    }

    public void setSchool_Address(String school_Address) {
        School_Address = school_Address;
    }



    public String getSPOC_Name() {
        return SPOC_Name;
    }

    public void setSPOC_Name(String SPOC_Name) {
        this.SPOC_Name = SPOC_Name;
    }

    public String getSPOC_Contact_details() {
        return SPOC_Contact_details;
    }

    public void setSPOC_Contact_details(String SPOC_Contact_details) {
        this.SPOC_Contact_details = SPOC_Contact_details;
    }

    public String getMail_ID() {
        return Mail_ID;
    }

    public void setMail_ID(String mail_ID) {
        Mail_ID = mail_ID;
    }

    public String getSchool_Type() {
        return School_Type;
    }

    public void setSchool_Type(String school_Type) {
        School_Type = school_Type;
    }


    public String getSales_Head() {
        return Sales_Head;
    }

    public void setSales_Head(String sales_Head) {
        Sales_Head = sales_Head;
    }

    public String getSales_person() {
        return Sales_person;
    }

    public void setSales_person(String sales_person) {
        Sales_person = sales_person;
    }

    public String getSchool_SRM() {
        return School_SRM;
    }

    public void setSchool_SRM(String school_SRM) {
        School_SRM = school_SRM;
    }

    public String getSecurity_Code() {
        return Security_Code;
    }

    public void setSecurity_Code(String security_Code) {
        Security_Code = security_Code;
    }

    public String getDate_of_Live() {
        return Date_of_Live;
    }

    public void setDate_of_Live(String date_of_Live) {
        Date_of_Live = date_of_Live;
    }

    public String getOrder_value() {
        return Order_value;
    }

    public void setOrder_value(String order_value) {
        Order_value = order_value;
    }

    public String getNext_Payment_Data() {
        return Next_Payment_Data;
    }

    public void setNext_Payment_Data(String next_Payment_Data) {
        Next_Payment_Data = next_Payment_Data;
    }

    public String getTraining_Date() {
        return Training_Date;
    }

    public void setTraining_Date(String training_Date) {
        Training_Date = training_Date;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getOther_Remark() {
        return Other_Remark;
    }

    public void setOther_Remark(String other_Remark) {
        Other_Remark = other_Remark;
    }

    public int getSchool_id() {
        return school_id;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    public String getGST_NO() {
        return GST_NO;
    }

    public void setGST_NO(String GST_NO) {
        this.GST_NO = GST_NO;
    }

    public String getBoard_name() {
        return Board_name;
    }

    public void setBoard_name(String board_name) {
        Board_name = board_name;
    }

    public String getBusiness_Partner_Name() {
        return Business_Partner_Name;
    }

    public void setBusiness_Partner_Name(String business_Partner_Name) {
        Business_Partner_Name = business_Partner_Name;
    }

    public String getBP_State() {
        return BP_State;
    }

    public void setBP_State(String BP_State) {
        this.BP_State = BP_State;
    }

    public String getBP_City() {
        return BP_City;
    }

    public void setBP_City(String BP_City) {
        this.BP_City = BP_City;
    }

    public String getBP_Contact_No() {
        return BP_Contact_No;
    }

    public void setBP_Contact_No(String BP_Contact_No) {
        this.BP_Contact_No = BP_Contact_No;
    }

    public String getBP_Email_Id() {
        return BP_Email_Id;
    }

    public void setBP_Email_Id(String BP_Email_Id) {
        this.BP_Email_Id = BP_Email_Id;
    }

    public String getEffective_End_Date() {
        return Effective_End_Date;
    }

    public void setEffective_End_Date(String effective_End_Date) {
        Effective_End_Date = effective_End_Date;
    }

    public String getSchool_Contact_Number() {
        return School_Contact_Number;
    }

    public void setSchool_Contact_Number(String school_Contact_Number) {
        this.School_Contact_Number = school_Contact_Number;
    }

    /**
     * Organization_Name is stored independently of RTOrganization's organizationName; neither
     * class copies one into the other.
     */
    public String getOrganization_Name() {
        return Organization_Name;
    }

    public void setOrganization_Name(String organization_Name) {
        this.Organization_Name = organization_Name;
    }

    public String getSales_Contact() {
        return Sales_Contact;
    }

    public void setSales_Contact(String sales_Contact) {
        this.Sales_Contact = sales_Contact;
    }

    public String getReferral_Partner_Name() {
        return Referral_Partner_Name;
    }

    public void setReferral_Partner_Name(String referral_Partner_Name) {
        this.Referral_Partner_Name = referral_Partner_Name;
    }

    public String getRP_Contact_No() {
        return RP_Contact_No;
    }

    public void setRP_Contact_No(String RP_Contact_No) {
        this.RP_Contact_No = RP_Contact_No;
    }

    public String getUploaded_url() {
        return uploaded_url;
    }

    public void setUploaded_url(String uploaded_url) {
        this.uploaded_url = uploaded_url;
    }

    public String getPoType() {
        return poType;
    }

    public void setPoType(String poType) {
        this.poType = poType;
    }

    public String getClose_note() {
        return close_note;
    }

    public void setClose_note(String close_note) {
        this.close_note = close_note;
    }

    /**
     * Returns the stored list reference itself, or null if never set, so callers that iterate
     * should handle null.
     */
    public List<PoReceipts> getReceiptList() {
        return receiptList;
    }

    /**
     * Stores the caller's list as given, so later changes made to that list are visible through
     * getReceiptList.
     */
    public void setReceiptList(List<PoReceipts> receiptList) {
        this.receiptList = receiptList;
    }
}
