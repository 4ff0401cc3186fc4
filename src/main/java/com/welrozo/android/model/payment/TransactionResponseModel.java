/*
 * Holds the fields of one payment gateway response, including several transaction ids, the amount
 * and surcharge, user defined values, bank and card details, a sync status, and the student and
 * organization it belongs to. An instance is built in one of two ways. It can start empty and be
 * filled through setters, or it can come from the thirteen-argument constructor, which takes every
 * value as a string and parses the amount. Getters and setters only store and return fields, so
 * the object keeps no rules of its own beyond its defaults.
 */
package com.welrozo.android.model.payment;

//************************************************************
//***  This class is used for handling Payment Response ****
//***********************************************************
public class TransactionResponseModel {

    /**
     * Each string field starts as an empty string and each number as zero, so a fresh instance has
     * no null fields; a null appears only when a setter or constructor argument passes one.
     */
    private String transactionId = "";
    /**
     * merchant_id, amt and surcharge are doubles, so these values are held in binary floating
     * point and getAmt returns the parsed number, not the original text.
     */
    private double merchant_id = 0.0;
    private String udf9 = "";
    private String udf6 = "";
    private String udf5 = "";
    private String udf4 = "";
    private String udf3 = "";
    private String udf2 = "";
    private String udf1 = "";
    private String CardNumber = "";
    private double amt = 0.0; //bill amount
    private String ipg_txn_id = "";
    private String clientcode = "";
    private String mmp_txn = ""; //mmptxnid
    private String date = ""; //transaction date
    private double surcharge = 0.0;
    private String desc = "";
    private String bank_name = ""; //bank name
    private String discriminator = "";
    private String auth_code = ""; //authentication code
    private String mer_txn = "";
    private String bank_txn = ""; //bank txn id
    private String prod = "";
    private String f_code = "";
    private String sync_status = "";
    /**
     * The student and organization ids start at 0 and are set only through their setters.
     */
    private int studentId = 0;
    private int organizationId = 0;
    private String signature = "";


    /**
     * Leaves every field at its default, for code that fills the response through setters.
     */
    public TransactionResponseModel(){

    }

    public TransactionResponseModel(String Fcode, String MMPTXNId, String ourGeneratedTXNId, String TotalAmount, String bankTxnId,
                                    String UDF5, String UDF6, String Desc, String bankName, String ipgTxnId,
                                    String UDF1, String UDF3, String UDF4){

        // Among the fields this constructor never sets are bank_txn, udf2, udf9,
        // CardNumber, merchant_id and surcharge, so they keep their defaults.
        this.f_code=Fcode;
        // The fields this constructor leaves unset also include clientcode, date, discriminator,
        // mer_txn, prod, sync_status, studentId, organizationId and signature, which stay empty or
        // zero.
        this.transactionId=ourGeneratedTXNId;
        this.mmp_txn=MMPTXNId;
        // The amount text is parsed here, so "1250.75" stores 1250.75. An empty or non-numeric
        // string throws NumberFormatException and null throws NullPointerException, and in either
        // case no object is returned.
        this.amt= Double.parseDouble(TotalAmount);
        // The bankTxnId argument is stored as auth_code, so after this constructor getAuth_code
        // returns that value while getBank_txn still returns an empty string.
        this.auth_code=bankTxnId;
        this.udf5=UDF5;
        this.udf6=UDF6;
        this.desc=Desc;
        this.ipg_txn_id=ipgTxnId;
        this.udf1=UDF1;
        this.udf3=UDF3;
        this.udf4=UDF4;
        // This line stores bankName in bank_name, leaving the UDF5 value in udf5.
        this.bank_name=bankName;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public double getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(double merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getUdf9() {
        return udf9;
    }

    public void setUdf9(String udf9) {
        this.udf9 = udf9;
    }

    public String getUdf6() {
        return udf6;
    }

    public void setUdf6(String udf6) {
        this.udf6 = udf6;
    }

    public String getUdf5() {
        return udf5;
    }

    public void setUdf5(String udf5) {
        this.udf5 = udf5;
    }

    public String getUdf4() {
        return udf4;
    }

    public void setUdf4(String udf4) {
        this.udf4 = udf4;
    }

    public String getUdf3() {
        return udf3;
    }

    public void setUdf3(String udf3) {
        this.udf3 = udf3;
    }

    public String getUdf2() {
        return udf2;
    }

    public void setUdf2(String udf2) {
        this.udf2 = udf2;
    }

    public String getUdf1() {
        return udf1;
    }

    public void setUdf1(String udf1) {
        this.udf1 = udf1;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    /**
     * The parameter differs from the field only in letter case, so the plain assignment targets
     * the field without needing this.
     */
    public void setCardNumber(String cardNumber) {
        CardNumber = cardNumber;
    }

    public double getAmt() {
        return amt;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }

    public String getIpg_txn_id() {
        return ipg_txn_id;
    }

    public void setIpg_txn_id(String ipg_txn_id) {
        this.ipg_txn_id = ipg_txn_id;
    }

    public String getClientcode() {
        return clientcode;
    }

    public void setClientcode(String clientcode) {
        this.clientcode = clientcode;
    }

    public String getMmp_txn() {
        return mmp_txn;
    }

    public void setMmp_txn(String mmp_txn) {
        this.mmp_txn = mmp_txn;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getSurcharge() {
        return surcharge;
    }

    public void setSurcharge(double surcharge) {
        this.surcharge = surcharge;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getDiscriminator() {
        return discriminator;
    }

    public void setDiscriminator(String discriminator) {
        this.discriminator = discriminator;
    }

    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    public String getMer_txn() {
        return mer_txn;
    }

    public void setMer_txn(String mer_txn) {
        this.mer_txn = mer_txn;
    }

    public String getBank_txn() {
        return bank_txn;
    }

    public void setBank_txn(String bank_txn) {
        this.bank_txn = bank_txn;
    }

    public String getProd() {
        return prod;
    }

    public void setProd(String prod) {
        this.prod = prod;
    }

    public String getF_code() {
        return f_code;
    }

    public void setF_code(String f_code) {
        this.f_code = f_code;
    }

    public String getSync_status() {
        return sync_status;
    }

    public void setSync_status(String sync_status) {
        this.sync_status = sync_status;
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

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

}
