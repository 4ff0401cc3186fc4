/*
 * Holds parent download figures, namely a total, a downloaded count and a sync count, together
 * with two per-class lists. Everything is stored as plain fields with getters, setters and a
 * toString.
 */
package com.welrozo.android.entity;

import java.util.ArrayList;
import java.util.List;

public class ParentDownloadDetail {


    /**
     * Each count starts at 0, so an unset value reads the same as a real zero.
     */
    private int parentDownloadDetailId = 0;
    private int totalParent = 0;
    private int parentDownload = 0;
    private int parentsync = 0;
    /**
     * Both lists are package-private and start empty. Their getters return the held lists, and
     * their setters store the caller's list without copying it.
     */
    List<ClassDetail> classDetailList = new ArrayList<>();
    List<ParentDownloadClassDetail> parentDownloadClassDetailList = new ArrayList<>();

    public int getParentDownload() {
        return parentDownload;
    }

    public void setParentDownload(int parentDownload) {
        this.parentDownload = parentDownload;
    }

    public int getParentsync() {
        return parentsync;
    }

    public void setParentsync(int parentsync) {
        this.parentsync = parentsync;
    }

    public int getTotalParent() {
        return totalParent;
    }

    public void setTotalParent(int totalParent) {
        this.totalParent = totalParent;
    }

    public List<ClassDetail> getClassDetailList() {
        return classDetailList;
    }

    public void setClassDetailList(List<ClassDetail> classDetailList) {
        this.classDetailList = classDetailList;
    }

    public List<ParentDownloadClassDetail> getParentDownloadClassDetailList() {
        return parentDownloadClassDetailList;
    }

    public void setParentDownloadClassDetailList(List<ParentDownloadClassDetail> parentDownloadClassDetailList) {
        this.parentDownloadClassDetailList = parentDownloadClassDetailList;
    }

    public int getParentDownloadDetailId() {
        return parentDownloadDetailId;
    }

    public void setParentDownloadDetailId(int parentDownloadDetailId) {
        this.parentDownloadDetailId = parentDownloadDetailId;
    }

    @Override
    public String toString() {
        // Prints all six fields. Each list is rendered by its own toString, which uses each
        // element's toString, so long lists yield a long string.
        return "ParentDownloadDetail{" +
                "parentDownloadDetailId=" + parentDownloadDetailId +
                ", totalParent=" + totalParent +
                ", parentDownload=" + parentDownload +
                ", parentsync=" + parentsync +
                ", classDetailList=" + classDetailList +
                ", parentDownloadClassDetailList=" + parentDownloadClassDetailList +
                '}';
    }
}
