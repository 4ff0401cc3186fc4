/*
 * Jackson-mapped payload carrying lists of parent and student post models and one new-user
 * registration model, with error code, status and message strings. The list and registration
 * fields start null, so a section that was never set stays null, while the status strings start
 * empty.
 */
package com.welrozo.android.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class CompositePostDataModel {

    @JsonIgnore
    @JsonProperty("errorCode")
    private String errorCode = "";
    @JsonIgnore
    @JsonProperty("operationStatus")
    private String operationStatus = "";
    @JsonIgnore
    @JsonProperty("operationMessage")
    private String operationMessage = "";
    /**
     * Declared as List rather than ArrayList, so any List implementation can be set.
     */
    @JsonProperty("compositePostParentModels")
    private List<CompositePostParentModel> compositePostParentModels = null;
    @JsonProperty("compositePostStudentModels")
    private List<CompositePostStudentModel> compositePostStudentModels = null;
    @JsonProperty("compositeNewUserRegistration")
    private CompositePostNewUserModel compositeNewUserRegistration = null;


    @JsonProperty("errorCode")
    public String getErrorCode() {
        return errorCode;
    }

    @JsonProperty("errorCode")
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    @JsonProperty("operationStatus")
    public String getOperationStatus() {
        return operationStatus;
    }

    @JsonProperty("operationStatus")
    public void setOperationStatus(String operationStatus) {
        this.operationStatus = operationStatus;
    }

    @JsonProperty("operationMessage")
    public String getOperationMessage() {
        return operationMessage;
    }

    @JsonProperty("operationMessage")
    public void setOperationMessage(String operationMessage) {
        this.operationMessage = operationMessage;
    }

    @JsonProperty("compositePostParentModels")
    public List<CompositePostParentModel> getCompositePostParentModels() {
        return compositePostParentModels;
    }

    @JsonProperty("compositePostParentModels")
    public void setCompositePostParentModels(List<CompositePostParentModel> compositePostParentModels) {
        this.compositePostParentModels = compositePostParentModels;
    }

    @JsonProperty("compositePostStudentModels")
    public List<CompositePostStudentModel> getCompositePostStudentModels() {
        return compositePostStudentModels;
    }

    @JsonProperty("compositePostStudentModels")
    public void setCompositePostStudentModels(List<CompositePostStudentModel> compositePostStudentModels) {
        this.compositePostStudentModels = compositePostStudentModels;
    }

    @JsonProperty("compositeNewUserRegistration")
    public CompositePostNewUserModel getCompositePostNewUserModel() {
        return compositeNewUserRegistration;
    }

    /**
     * Stores the given reference with no copy and no null check.
     */
    @JsonProperty("compositeNewUserRegistration")
    public void setCompositePostNewUserModel(CompositePostNewUserModel compositeNewUserRegistration) {
        this.compositeNewUserRegistration = compositeNewUserRegistration;
    }

}
