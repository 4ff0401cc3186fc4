/*
 * Plain holder for one vendor record, where each field has a getter and a setter that read and
 * write it directly, with no checks or conversion. Two ints tie the vendor to its own id and to a
 * school, and every other detail, including the flag and the bank and tax numbers, is kept as a
 * string.
 */
package com.welrozo.android.model;

/**
 * A payment vendor of a school, with its merchant and bank details.
 */
public class CompositeVendorModel {

    /**
     * A string rather than a boolean, so callers compare its text; it reads null until set.
     */
    private String isSchoolVendor;
    private String merchantId;
    /**
     * vendorId and schoolId read 0 until set; the explicit = 0 matches the Java default for int.
     */
    private int vendorId = 0;
    private int schoolId = 0;
    private String vendorName;
    private String vendorType;
    private String vendorLogoPath;
    /**
     * Kept as a string, so leading zeros and a leading plus sign survive, which an int or long
     * would drop.
     */
    private String primaryMobileNo;
    private String shoppackLicenseNo;
    private String tinNo;
    /**
     * Registration and tax numbers are kept as strings exactly as given; no length or format check
     * happens here.
     */
    private String taxNo;
    private String panNo;
    /**
     * Bank account, IFSC and MICR codes are stored as strings so leading zeros are kept; this
     * class does not check them.
     */
    private String bankAccountNo;
    private String ifscCode;
    private String micrCode;
    /**
     * productId is a string here, unlike the int ids above, so compare it with equals rather than
     * ==.
     */
    private String productId;
    private String paymentProvider;

    public String getIsSchoolVendor() {
        return isSchoolVendor;
    }

    public void setIsSchoolVendor(String isSchoolVendor) {
        this.isSchoolVendor = isSchoolVendor;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public int getVendorId() {
        return vendorId;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getVendorType() {
        return vendorType;
    }

    public void setVendorType(String vendorType) {
        this.vendorType = vendorType;
    }

    public String getVendorLogoPath() {
        return vendorLogoPath;
    }

    public void setVendorLogoPath(String vendorLogoPath) {
        this.vendorLogoPath = vendorLogoPath;
    }

    public String getPrimaryMobileNo() {
        return primaryMobileNo;
    }

    public void setPrimaryMobileNo(String primaryMobileNo) {
        this.primaryMobileNo = primaryMobileNo;
    }

    public String getShoppackLicenseNo() {
        return shoppackLicenseNo;
    }

    public void setShoppackLicenseNo(String shoppackLicenseNo) {
        this.shoppackLicenseNo = shoppackLicenseNo;
    }

    public String getTinNo() {
        return tinNo;
    }

    public void setTinNo(String tinNo) {
        this.tinNo = tinNo;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public void setTaxNo(String taxNo) {
        this.taxNo = taxNo;
    }

    public String getPanNo() {
        return panNo;
    }

    public void setPanNo(String panNo) {
        this.panNo = panNo;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }

    public String getMicrCode() {
        return micrCode;
    }

    public void setMicrCode(String micrCode) {
        this.micrCode = micrCode;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPaymentProvider() {
        return paymentProvider;
    }

    public void setPaymentProvider(String paymentProvider) {
        this.paymentProvider = paymentProvider;
    }

}
