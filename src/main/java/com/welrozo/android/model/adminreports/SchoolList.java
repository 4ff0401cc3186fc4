/*
 * Describes one school as Jackson binds it from JSON: schoolId and schoolName, the emails,
 * emailsCC and emailsBCC strings, address, fromEmailId, fromEmailIdPass, emailYN, emailBody and
 * isHoliday. Jackson builds it through the no-argument constructor and the annotated setters. On
 * output it writes the keys in the listed order and leaves out any property that is null. Three
 * properties are typed Object, so their runtime type depends on the JSON received, and isHoliday
 * is kept as text rather than a boolean.
 */
package com.welrozo.android.model.adminreports;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * schoolId is a primitive int and is always written, because NON_NULL only leaves out null
 * references. Every other property disappears from output while it is null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "schoolId",
    "schoolName",
    "emails",
    "emailsCC",
    "emailsBCC",
    "address",
    "fromEmailId",
    "fromEmailIdPass",
    "emailYN",
    "emailBody",
    "isHoliday"
})
public class SchoolList {

    // Because this is a primitive int, a payload without schoolId leaves it at 0, which cannot be
    // told apart from a real id of 0.
    @JsonProperty("schoolId")
    private int schoolId;
    @JsonProperty("schoolName")
    private String schoolName;
    // emails, emailsCC and emailsBCC each hold a single String. Any splitting into separate
    // entries is left to the code that reads them.
    @JsonProperty("emails")
    private String emails;
    @JsonProperty("emailsCC")
    private String emailsCC;
    @JsonProperty("emailsBCC")
    private String emailsBCC;
    @JsonProperty("address")
    private String address;
    // fromEmailId, fromEmailIdPass and emailYN are typed Object, so Jackson stores a String,
    // number, Boolean, Map or List depending on the JSON value. Read them with an instanceof check
    // before casting.
    @JsonProperty("fromEmailId")
    private Object fromEmailId;
    @JsonProperty("fromEmailIdPass")
    private Object fromEmailIdPass;
    @JsonProperty("emailYN")
    private Object emailYN;
    @JsonProperty("emailBody")
    private String emailBody;
    // Held as a String, not a boolean, so callers compare its text. After JSON binding, null means
    // the key was absent or explicitly null.
    @JsonProperty("isHoliday")
    private String isHoliday;

    /**
     * No args constructor for use in serialization
     * 
     */
    public SchoolList() {
    }

    /**
     * 
     * @param schoolName
     * @param fromEmailId
     * @param emailBody
     * @param emailsCC
     * @param emailsBCC
     * @param address
     * @param emailYN
     * @param emails
     * @param fromEmailIdPass
     * @param isHoliday
     * @param schoolId
     */
    public SchoolList(int schoolId, String schoolName, String emails, String emailsCC, String emailsBCC, String address, Object fromEmailId, Object fromEmailIdPass, Object emailYN, String emailBody, String isHoliday) {
        // Stores every argument as given, including null references, so instances can be built in
        // code instead of from JSON.
        this.schoolId = schoolId;
        this.schoolName = schoolName;
        this.emails = emails;
        this.emailsCC = emailsCC;
        this.emailsBCC = emailsBCC;
        this.address = address;
        this.fromEmailId = fromEmailId;
        this.fromEmailIdPass = fromEmailIdPass;
        this.emailYN = emailYN;
        this.emailBody = emailBody;
        this.isHoliday = isHoliday;
    }

    /**
     * 
     * @return
     *     The schoolId
     */
    @JsonProperty("schoolId")
    public int getSchoolId() {
        return schoolId;
    }

    /**
     * 
     * @param schoolId
     *     The schoolId
     */
    @JsonProperty("schoolId")
    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    /**
     * 
     * @return
     *     The schoolName
     */
    @JsonProperty("schoolName")
    public String getSchoolName() {
        return schoolName;
    }

    /**
     * 
     * @param schoolName
     *     The schoolName
     */
    @JsonProperty("schoolName")
    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    /**
     * 
     * @return
     *     The emails
     */
    @JsonProperty("emails")
    public String getEmails() {
        return emails;
    }

    /**
     * 
     * @param emails
     *     The emails
     */
    @JsonProperty("emails")
    public void setEmails(String emails) {
        this.emails = emails;
    }

    /**
     * 
     * @return
     *     The emailsCC
     */
    @JsonProperty("emailsCC")
    public String getEmailsCC() {
        return emailsCC;
    }

    /**
     * 
     * @param emailsCC
     *     The emailsCC
     */
    @JsonProperty("emailsCC")
    public void setEmailsCC(String emailsCC) {
        this.emailsCC = emailsCC;
    }

    /**
     * 
     * @return
     *     The emailsBCC
     */
    @JsonProperty("emailsBCC")
    public String getEmailsBCC() {
        return emailsBCC;
    }

    /**
     * 
     * @param emailsBCC
     *     The emailsBCC
     */
    @JsonProperty("emailsBCC")
    public void setEmailsBCC(String emailsBCC) {
        this.emailsBCC = emailsBCC;
    }

    /**
     * 
     * @return
     *     The address
     */
    @JsonProperty("address")
    public String getAddress() {
        return address;
    }

    /**
     * 
     * @param address
     *     The address
     */
    @JsonProperty("address")
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * 
     * @return
     *     The fromEmailId
     */
    @JsonProperty("fromEmailId")
    public Object getFromEmailId() {
        // Returns the bound value with its JSON-derived runtime type, which can differ from one
        // response to the next.
        return fromEmailId;
    }

    /**
     * 
     * @param fromEmailId
     *     The fromEmailId
     */
    @JsonProperty("fromEmailId")
    public void setFromEmailId(Object fromEmailId) {
        this.fromEmailId = fromEmailId;
    }

    /**
     * 
     * @return
     *     The fromEmailIdPass
     */
    @JsonProperty("fromEmailIdPass")
    public Object getFromEmailIdPass() {
        return fromEmailIdPass;
    }

    /**
     * 
     * @param fromEmailIdPass
     *     The fromEmailIdPass
     */
    @JsonProperty("fromEmailIdPass")
    public void setFromEmailIdPass(Object fromEmailIdPass) {
        this.fromEmailIdPass = fromEmailIdPass;
    }

    /**
     * 
     * @return
     *     The emailYN
     */
    @JsonProperty("emailYN")
    public Object getEmailYN() {
        // Has the same Object typing as fromEmailId. Check the type before comparing content,
        // because a String and a Boolean are never equal under equals.
        return emailYN;
    }

    /**
     * 
     * @param emailYN
     *     The emailYN
     */
    @JsonProperty("emailYN")
    public void setEmailYN(Object emailYN) {
        this.emailYN = emailYN;
    }

    /**
     * 
     * @return
     *     The emailBody
     */
    @JsonProperty("emailBody")
    public String getEmailBody() {
        return emailBody;
    }

    /**
     * 
     * @param emailBody
     *     The emailBody
     */
    @JsonProperty("emailBody")
    public void setEmailBody(String emailBody) {
        this.emailBody = emailBody;
    }

    /**
     * 
     * @return
     *     The isHoliday
     */
    @JsonProperty("isHoliday")
    public String getIsHoliday() {
        // Returns the raw text unchanged; nothing here converts it to a boolean.
        return isHoliday;
    }

    /**
     * 
     * @param isHoliday
     *     The isHoliday
     */
    @JsonProperty("isHoliday")
    public void setIsHoliday(String isHoliday) {
        this.isHoliday = isHoliday;
    }

}
