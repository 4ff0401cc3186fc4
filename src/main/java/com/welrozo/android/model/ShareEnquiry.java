/*
 * Jackson-mapped payload with seven JSON keys, each bound on its field and on its getter and
 * setter under the same name. Null values are dropped when writing. Keys are written in the fixed
 * order given by the class annotations, which differs from the field and constructor order.
 */
package com.welrozo.android.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"content","recommendation","footer","location","enquiry_url","para2","refcode"})
public class ShareEnquiry {

    @JsonProperty("content")
    private String content;
    @JsonProperty("recommendation")
    private List<Recommandation> recommendation = null;
    @JsonProperty("footer")
    private String footer;
    @JsonProperty("location")
    private Location location;
    @JsonProperty("enquiry_url")
    private String enquiryUrl = "";
    @JsonProperty("para2")
    private String para2;
    @JsonProperty("refcode")
    private String refCode = "";

    // Jackson needs this to create instances when reading JSON, since the other constructor
    // carries no creator annotation.
    public ShareEnquiry(){

    }

    // Takes para2 second although it is written sixth. Null arguments here replace the
    // empty-string defaults and cause those keys to be omitted.
    public ShareEnquiry(String content, String para2, List<Recommandation> recommendation,String footer, Location location, String enquiryUrl, String refCode){
        this.content = content;
        this.para2 = para2;
        this.recommendation = recommendation;
        this.footer = footer;
        this.location = location;
        this.enquiryUrl = enquiryUrl;
        this.refCode = refCode;

    }

    @JsonProperty("para2")
    public String getPara2() {
        return para2;
    }

    @JsonProperty("para2")
    public void setPara2(String para2) {
        this.para2 = para2;
    }

    @JsonProperty("refcode")
    public String getRefCode() {
        return refCode;
    }

    @JsonProperty("refcode")
    public void setRefCode(String refCode) {
        this.refCode = refCode;
    }

    @JsonProperty("content")
    public String getContent() {
        return content;
    }

    @JsonProperty("content")
    public void setContent(String content) {
        this.content = content;
    }

    @JsonProperty("recommendation")
    public List<Recommandation> getRecommendation() {
        return recommendation;
    }

    @JsonProperty("recommendation")
    public void setRecommendation(List<Recommandation> recommendation) {
        this.recommendation = recommendation;
    }

    @JsonProperty("footer")
    public String getFooter() {
        return footer;
    }

    @JsonProperty("footer")
    public void setFooter(String footer) {
        this.footer = footer;
    }

    @JsonProperty("location")
    public Location getLocation() {
        return location;
    }

    @JsonProperty("location")
    public void setLocation(Location location) {
        this.location = location;
    }

    @JsonProperty("enquiry_url")
    public String getEnquiryUrl() {
        return enquiryUrl;
    }

    @JsonProperty("enquiry_url")
    public void setEnquiryUrl(String enquiryUrl) {
        this.enquiryUrl = enquiryUrl;
    }

}
