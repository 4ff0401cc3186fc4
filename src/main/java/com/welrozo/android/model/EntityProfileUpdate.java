/*
 * Plain serializable holder for one pending profile change. Every field is a string, covering the
 * entity type, the names of the approver, parent and student, the class and division, the changed
 * attribute with its new value, and three dates. Accessors read and write fields directly.
 */
package com.welrozo.android.model;

import java.io.Serializable;

/**
 * A profile change waiting for approval: who asked, the attribute and its new value, and the
 * approval dates.
 */
public class EntityProfileUpdate implements Serializable {

    /**
     * Because the class is Serializable without a serialVersionUID, Java derives the stream id
     * from the class shape, so adding, removing or retyping any field breaks reading copies
     * serialized earlier.
     */
    private String entityType;
    private String approvalByName;
    private String parentName;
    private String studentName;
    private String className;
    private String divisionName;
    private String attributeName;
    /**
     * newValue holds the attribute's requested value as text, whatever that attribute's real type.
     */
    private String newValue;
    /**
     * The three dates are kept as plain strings, with no format check or parsing here.
     */
    private String requestedDate;
    private String approveDate;
    private String lastApproveDate;

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public String getApprovalByName() {
        return approvalByName;
    }

    public void setApprovalByName(String approvalByName) {
        this.approvalByName = approvalByName;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public String getNewValue() {
        return newValue;
    }

    public void setNewValue(String newValue) {
        this.newValue = newValue;
    }

    public String getRequestedDate() {
        return requestedDate;
    }

    public void setRequestedDate(String requestedDate) {
        this.requestedDate = requestedDate;
    }

    public String getApproveDate() {
        return approveDate;
    }

    public void setApproveDate(String approveDate) {
        this.approveDate = approveDate;
    }

    public String getLastApproveDate() {
        return lastApproveDate;
    }

    public void setLastApproveDate(String lastApproveDate) {
        this.lastApproveDate = lastApproveDate;
    }

}
