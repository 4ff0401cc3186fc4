/*
 * Describes one media file of a communication as serializable fields: identity, remote url, file
 * names, type, size and audit values. Each is set and read through accessors with no checks.
 * Numbers read 0 and text reads null until a setter runs.
 */
package com.welrozo.android.model.communication;

import java.io.Serializable;

/**
 * One media file of a communication.
 */
public class CompositeMediaModel implements Serializable {

    /**
     * absoluteFlag is a string rather than a boolean, so any test of it compares text.
     */
    private String absoluteFlag;

    /**
     * The communication id links this file to its parent communication only by value, and nothing
     * here checks that it matches.
     */
    private int communicationId;

    private int createdBy;

    private String createdDate;

    private String fileName;

    /**
     * isFileDownloaded is text, not a boolean, and it changes only when its setter is called;
     * nothing here checks the file on disk.
     */
    private String isFileDownloaded;

    /**
     * fileName and localFileName are kept apart and can differ, and nothing here derives one from
     * the other.
     */
    private String localFileName;

    private int mediaId;

    private String mediaType;

    /**
     * size is a long, so values past the int limit of 2147483647 still fit; it starts at 0 until
     * set.
     */
    private long size;

    private String timestamp;

    private int updatedBy;

    private String updatedDate;

    private String url;

    public String getAbsoluteFlag() {
        return absoluteFlag;
    }

    public void setAbsoluteFlag(String absoluteFlag) {
        this.absoluteFlag = absoluteFlag;
    }

    public int getCommunicationId() {
        return communicationId;
    }

    public void setCommunicationId(int communicationId) {
        this.communicationId = communicationId;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getIsFileDownloaded() {
        return isFileDownloaded;
    }

    public void setIsFileDownloaded(String isFileDownloaded) {
        this.isFileDownloaded = isFileDownloaded;
    }

    public String getLocalFileName() {
        return localFileName;
    }

    public void setLocalFileName(String localFileName) {
        this.localFileName = localFileName;
    }

    public int getMediaId() {
        return mediaId;
    }

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(int updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
