/*
 * Bundles two download breakdowns, one month-wise and one class-wise, with a map from integer
 * school id to a name string. Setters can replace all three, and toString prints them together.
 */
package com.welrozo.android.model.adminreports;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParentDownload {

    /**
     * Both lists start empty and the getters return them directly, so callers can add entries in
     * place without calling the setters.
     */
    List<DownloadInfoMonthWise> downloadInfoMonthWiseList = new ArrayList<>();
    List<DownloadInfoClassWise> downloadInfoClassWiseList = new ArrayList<>();

    public List<DownloadInfoMonthWise> getDownloadInfoMonthWiseList() {
        return downloadInfoMonthWiseList;
    }

    public void setDownloadInfoMonthWiseList(List<DownloadInfoMonthWise> downloadInfoMonthWiseList) {
        this.downloadInfoMonthWiseList = downloadInfoMonthWiseList;
    }

    public List<DownloadInfoClassWise> getDownloadInfoClassWiseList() {
        return downloadInfoClassWiseList;
    }

    public void setDownloadInfoClassWiseList(List<DownloadInfoClassWise> downloadInfoClassWiseList) {
        this.downloadInfoClassWiseList = downloadInfoClassWiseList;
    }


    public Map<Integer, String> getSchoolMap() {
        return schoolMap;
    }


    public void setSchoolMap(Map<Integer, String> schoolMap) {
        this.schoolMap = schoolMap;
    }

    /**
     * Because this is a HashMap, its iteration order, and the order toString shows, is not fixed.
     */
    Map<Integer, String> schoolMap = new HashMap<>();

    @Override
    public String toString() {
        return "ParentDownload{" +
                "downloadInfoMonthWiseList=" + downloadInfoMonthWiseList +
                ", downloadInfoClassWiseList=" + downloadInfoClassWiseList +
                ", schoolMap=" + schoolMap +
                '}';
    }
}
