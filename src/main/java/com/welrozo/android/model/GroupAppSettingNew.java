/*
 * Holds one group's application settings as returned with an operation outcome. These are the
 * group code and logo, school and reseller identity, language, an expiry date, and primary and
 * alternate URLs for the main domain, test domain, teacher app and documents. The operation
 * status, error code and message say how the request that filled the object went. Every field
 * starts as an empty string, so getters return an empty string rather than null until a setter
 * stores something else.
 */
package com.welrozo.android.model;

public class GroupAppSettingNew {

    private String groupCode = "";
    private String domainUrl = "";
    /**
     * Kept separate from domainUrl; nothing here links or derives one from the other.
     */
    private String mainDomainUrl = "";
    private String groupLogo = "";
    private String schoolId = "";
    private String schoolName = "";
    private String testDomainUrl = "";
    /**
     * Each primary URL here has a matching alternate field, but this class never chooses between
     * them; the caller decides which to use.
     */
    private String alternateDomainUrl ="";
    private String alternateTestDomainUrl ="";
    private String resellerId = "";
    private String resellerName = "";
    /**
     * Stored as free text; no language code is checked.
     */
    private String applicationLanguage = "";
    /**
     * An unparsed string, so any expiry comparison must be done by the caller.
     */
    private String applicationExpiryDate = "";
    /**
     * The three document URLs are independent strings with no checks between them.
     */
    private String documentUrl = "";
    private String downloadDocumentUrl = "";
    private String alternateDocumentUrl = "";
    /**
     * Spelled with an upper-case URL, unlike the other URL fields, and the accessors follow that
     * spelling.
     */
    private String teacherAppDomainURL = "";
    private String alternateTeacherDomainURL = "";



    public String getTeacherAppDomainURL() {
        return teacherAppDomainURL;
    }

    public void setTeacherAppDomainURL(String teacherAppDomainURL) {
        this.teacherAppDomainURL = teacherAppDomainURL;
    }

    public String getAlternateTeacherDomainURL() {
        return alternateTeacherDomainURL;
    }

    public void setAlternateTeacherDomainURL(String alternateTeacherDomainURL) {
        this.alternateTeacherDomainURL = alternateTeacherDomainURL;
    }



    /**
     * Declared after some accessors, but as instance fields they are still initialized to an empty
     * string when the object is built.
     */
    private String operationStatus = "";
    /**
     * A string rather than a number, so codes are compared as text.
     */
    private String errorCode = "";
    private String operationMessage = "";



    /**
     * Returns an empty string when no error code was set.
     */
    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Returns whatever status text was stored; no set of allowed values is enforced here.
     */
    public String getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(String operationStatus) {
        this.operationStatus = operationStatus;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getDomainUrl() {
        return domainUrl;
    }

    public void setDomainUrl(String domainUrl) {
        this.domainUrl = domainUrl;
    }

    public String getMainDomainUrl() {
        return mainDomainUrl;
    }

    public void setMainDomainUrl(String mainDomainUrl) {
        this.mainDomainUrl = mainDomainUrl;
    }

    public String getGroupLogo() {
        return groupLogo;
    }

    public void setGroupLogo(String groupLogo) {
        this.groupLogo = groupLogo;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getTestDomainUrl() {
        return testDomainUrl;
    }

    public void setTestDomainUrl(String testDomainUrl) {
        this.testDomainUrl = testDomainUrl;
    }

    public String getAlternateDomainUrl() {
        return alternateDomainUrl;
    }

    public void setAlternateDomainUrl(String alternateDomainUrl) {
        this.alternateDomainUrl = alternateDomainUrl;
    }

    public String getAlternateTestDomainUrl() {
        return alternateTestDomainUrl;
    }

    public void setAlternateTestDomainUrl(String alternateTestDomainUrl) {
        this.alternateTestDomainUrl = alternateTestDomainUrl;
    }

    public String getResellerId() {
        return resellerId;
    }

    public void setResellerId(String resellerId) {
        this.resellerId = resellerId;
    }

    public String getResellerName() {
        return resellerName;
    }

    public void setResellerName(String resellerName) {
        this.resellerName = resellerName;
    }

    public String getApplicationLanguage() {
        return applicationLanguage;
    }

    public void setApplicationLanguage(String applicationLanguage) {
        this.applicationLanguage = applicationLanguage;
    }

    public String getApplicationExpiryDate() {
        return applicationExpiryDate;
    }

    public void setApplicationExpiryDate(String applicationExpiryDate) {
        this.applicationExpiryDate = applicationExpiryDate;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public void setDocumentUrl(String documentUrl) {
        this.documentUrl = documentUrl;
    }

    public String getDownloadDocumentUrl() {
        return downloadDocumentUrl;
    }

    public void setDownloadDocumentUrl(String downloadDocumentUrl) {
        this.downloadDocumentUrl = downloadDocumentUrl;
    }

    public String getAlternateDocumentUrl() {
        return alternateDocumentUrl;
    }

    public void setAlternateDocumentUrl(String alternateDocumentUrl) {
        this.alternateDocumentUrl = alternateDocumentUrl;
    }


    /**
     * Returns an empty string unless a message was stored.
     */
    public String getOperationMessage() {
        return operationMessage;
    }

    public void setOperationMessage(String operationMessage) {
        this.operationMessage = operationMessage;
    }
}
