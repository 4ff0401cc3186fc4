/*
 * Holds one day's totals for a report: the day label and date given at construction, a loaded flag
 * kept as an int, counts of homework, notices, events, gallery items and consents kept as strings,
 * and a list of UsageList entries. Getters and setters only store and return fields, and toString
 * prints every field except the usage list.
 */
package com.welrozo.android.model.misreports;

import com.welrozo.android.model.adminreports.UsageList;

import java.util.ArrayList;

public class TotalReportValues {
    private String date;
    private String mDay;
    /**
     * Starts at 0 because the constructor leaves it unset; isLoaded returns this int as is, so
     * callers compare numbers rather than test a boolean.
     */
    private int loaded;
    /**
     * The counts are strings that default to "0", so an unfilled day reads as zero without parsing
     * or null checks.
     */
    private String noOfHomework="0";
    private String noOfNotice="0";
    private String noOfEvent="0";
    private String noOfgallery="0";
    private String noOfConsent="0";
    /**
     * Starts as an empty list, so getUsageList returns null only after setUsageList is passed
     * null.
     */
    private ArrayList<UsageList> usageList=new ArrayList<>();


    public TotalReportValues(String mDay,String date){
        this.mDay=mDay;
        this.date=date;
    }


    public String getmDay() {
        return mDay;
    }

    public void setmDay(String mDay) {
        this.mDay = mDay;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int isLoaded() {
        return loaded;
    }

    public void setLoaded(int loaded) {
        this.loaded = loaded;
    }

    public String getNoOfHomework() {
        return noOfHomework;
    }

    public void setNoOfHomework(String noOfHomework) {
        this.noOfHomework = noOfHomework;
    }

    public String getNoOfNotice() {
        return noOfNotice;
    }

    public void setNoOfNotice(String noOfNotice) {
        this.noOfNotice = noOfNotice;
    }

    public String getNoOfEvent() {
        return noOfEvent;
    }

    public void setNoOfEvent(String noOfEvent) {
        this.noOfEvent = noOfEvent;
    }

    public String getNoOfgallery() {
        return noOfgallery;
    }

    public void setNoOfgallery(String noOfgallery) {
        this.noOfgallery = noOfgallery;
    }

    public String getNoOfConsent() {
        return noOfConsent;
    }

    public void setNoOfConsent(String noOfConsent) {
        this.noOfConsent = noOfConsent;
    }

    @Override
    public String toString() {
        return "TotalReportValues{" +
                "date='" + date + '\'' +
                ", mDay='" + mDay + '\'' +
                ", loaded=" + loaded +
                ", noOfHomework='" + noOfHomework + '\'' +
                ", noOfNotice='" + noOfNotice + '\'' +
                ", noOfEvent='" + noOfEvent + '\'' +
                ", noOfgallery='" + noOfgallery + '\'' +
                ", noOfConsent='" + noOfConsent + '\'' +
                '}';
    }

    public ArrayList<UsageList> getUsageList() {
        return usageList;
    }

    public void setUsageList(ArrayList<UsageList> usageList) {
        this.usageList = usageList;
    }


}
