/*
 * Carries the values a payment gateway call needs as plain String properties: account and login
 * details, signing values, a return address and the customer's contact data. Each getter returns
 * exactly what its setter stored, with no encoding, trimming or checking, so any format the
 * gateway expects must be produced before the setter is called. The class implements neither
 * Serializable nor Parcelable, so it cannot be put into an Intent or Bundle as an extra by itself.
 */
package com.welrozo.android.model.payment;

/**
 * The payment gateway credentials and customer details of a fee payment, handed to the gateway
 * screen.
 */
public class PaymentCredentialDetail {

    private String billingAddress;

    private String clientCode;

    /**
     * Free text. No list of currency codes is enforced, so the caller supplies whatever form the
     * gateway accepts.
     */
    private String currency;

    private String custAccNo;

    private String custEmail;

    /**
     * A String, so a leading zero or '+' is kept. Nothing checks its length.
     */
    private String custMobile;

    private String custName;

    private String loginId;

    private String merchantId;

    private String password;

    private String productId;

    /**
     * Stored as given. No URL parsing or encoding happens here.
     */
    private String returnUrl;

    /**
     * An amount held as text. It is not added to any total here, so a caller showing a payable sum
     * must parse it and add it.
     */
    private String serviceCharge;

    /**
     * signature_request and signature_response are two separate values. This class neither
     * computes nor compares them, so checking a response against them is up to the caller.
     */
    private String signature_request;

    private String signature_response;

    /**
     * Stored and returned unchanged. The class gives it no format or meaning of its own.
     */
    private String udf1;

    public String getBillingAddress() {
        return billingAddress;
    }

    public void setBillingAddress(String billingAddress) {
        this.billingAddress = billingAddress;
    }

    public String getClientCode() {
        return clientCode;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCustAccNo() {
        return custAccNo;
    }

    public void setCustAccNo(String custAccNo) {
        this.custAccNo = custAccNo;
    }

    public String getCustEmail() {
        return custEmail;
    }

    public void setCustEmail(String custEmail) {
        this.custEmail = custEmail;
    }

    public String getCustMobile() {
        return custMobile;
    }

    public void setCustMobile(String custMobile) {
        this.custMobile = custMobile;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public String getSignature_request() {
        return signature_request;
    }

    public void setSignature_request(String signature_request) {
        this.signature_request = signature_request;
    }

    public String getSignature_response() {
        return signature_response;
    }

    public void setSignature_response(String signature_response) {
        this.signature_response = signature_response;
    }

    public String getUdf1() {
        return udf1;
    }

    public void setUdf1(String udf1) {
        this.udf1 = udf1;
    }
}
