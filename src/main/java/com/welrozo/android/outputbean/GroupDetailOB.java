/*
 * Holds the configuration for one group: its code, school and reseller identifiers and names, a
 * logo, the language, an expiry date and several endpoint URLs, most of them in primary and
 * alternate pairs. Every field is a string that starts empty. There is no validation, parsing or
 * fallback logic, so choosing between a primary URL and its alternate is left to the caller.
 */
package com.welrozo.android.outputbean;

public class GroupDetailOB extends BaseOB {
	
	private String groupCode = "";
	/**
	 * Nothing here falls back from domainUrl to alternateDomainUrl when one is empty. The caller
	 * has to check both.
	 */
	private String domainUrl = "";
	private String groupLogo = "";
	/**
	 * Stored as a string rather than an int, so any numeric comparison needs parsing first.
	 */
	private String schoolId = "";
	private String schoolName = "";
	/**
	 * The test URLs form their own primary and alternate pair, separate from the general domain
	 * URLs.
	 */
	private String testDomainUrl = "";
	private String alternateDomainUrl = "";
	private String alternateTestDomainUrl = "";
	private String resellerId = "";
	private String resellerName = "";
	private String applicationLanguage = "";
	/**
	 * Kept as text and never parsed or compared with the current date in this class.
	 */
	private String applicationExpiryDate = "";
	/**
	 * documentUrl, its alternate and downloadDocumentUrl are independent fields, and setting one
	 * does not fill in another.
	 */
	private String documentUrl = "";
	private String alternateDocumentUrl = "";
	/**
	 * Stored next to the other domain URLs with no link to them, so updating domainUrl does not
	 * change this value.
	 */
	private String mainDomainUrl = "";
	private String downloadDocumentUrl = "";
	/**
	 * A name kept separately from groupLogo, and neither one is derived from the other.
	 */
	private String appLogoName = "";
	
	
	
	public String getDownloadDocumentUrl() {
		return downloadDocumentUrl;
	}
	public void setDownloadDocumentUrl(String downloadDocumentUrl) {
		this.downloadDocumentUrl = downloadDocumentUrl;
	}
	public String getMainDomainUrl() {
		return mainDomainUrl;
	}
	public void setMainDomainUrl(String mainDomainUrl) {
		this.mainDomainUrl = mainDomainUrl;
	}
	public String getDocumentUrl() {
		return documentUrl;
	}
	public void setDocumentUrl(String documentUrl) {
		this.documentUrl = documentUrl;
	}
	public String getAlternateDocumentUrl() {
		return alternateDocumentUrl;
	}
	public void setAlternateDocumentUrl(String alternateDocumentUrl) {
		this.alternateDocumentUrl = alternateDocumentUrl;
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
	public String getAppLogoName() {
		return appLogoName;
	}
	public void setAppLogoName(String appLogoName) {
		this.appLogoName = appLogoName;
	}

	
	
}
