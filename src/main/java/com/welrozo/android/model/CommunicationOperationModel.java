/*
 * Response wrapper that Jackson parses for communication data. It holds lists of composite
 * communications, media and resource models, a last-sync time, and error code, status and message
 * strings. Unknown JSON keys are skipped, and each collection stays null when its key is absent,
 * so readers must null-check it before iterating.
 */
package com.welrozo.android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.welrozo.android.model.communication.CompositeCommunication;
import com.welrozo.android.model.communication.CompositeMediaModel;

import java.util.ArrayList;

/**
 * Without ignoreUnknown, Jackson's default configuration would fail the whole parse when a
 * response carries a key with no matching property.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommunicationOperationModel {


    /**
     * Both list fields are public and also have accessors, so callers can bypass the setters;
     * Jackson maps the field and its accessors to the same key.
     */
    @JsonProperty("compositeCommunications")
    public ArrayList<CompositeCommunication> compositeCommunications = null;
    @JsonProperty("compositeMediaModelList")
    public ArrayList<CompositeMediaModel> compositeMediaModelList = null;
    /**
     * No initializer, so like the two lists above it is null until the response or a setter
     * supplies it.
     */
    @JsonProperty("compositeResourceModelList")
    private ArrayList<CompositeResourceModel> compositeResourceModelList;
    /**
     * Starts null, unlike the three status strings below, which start empty; a missing key
     * therefore leaves null here.
     */
    @JsonProperty("lastSyncTime")
    private String lastSyncTime = null;
    @JsonProperty("errorCode")
    private String errorCode = "";
    @JsonProperty("operationStatus")
    private String operationStatus = "";
    @JsonProperty("operationMessage")
    private String operationMessage = "";


    public ArrayList<CompositeCommunication> getCompositeCommunications() {
        return compositeCommunications;
    }

    public void setCompositeCommunications(
            ArrayList<CompositeCommunication> compositeCommunications) {
        this.compositeCommunications = compositeCommunications;
    }

    public ArrayList<CompositeMediaModel> getCompositeMediaModelList() {
        return compositeMediaModelList;
    }

    public void setCompositeMediaModelList(
            ArrayList<CompositeMediaModel> compositeMediaModelList) {
        this.compositeMediaModelList = compositeMediaModelList;
    }

    public ArrayList<CompositeResourceModel> getCompositeResourceModelList() {
        return compositeResourceModelList;
    }

    public void setCompositeResourceModelList(
            ArrayList<CompositeResourceModel> compositeResourceModelList) {
        this.compositeResourceModelList = compositeResourceModelList;
    }

    public String getLastSyncTime() {
        return lastSyncTime;
    }

    public void setLastSyncTime(String lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(String operationStatus) {
        this.operationStatus = operationStatus;
    }

    public String getOperationMessage() {
        return operationMessage;
    }

    public void setOperationMessage(String operationMessage) {
        this.operationMessage = operationMessage;
    }


}
