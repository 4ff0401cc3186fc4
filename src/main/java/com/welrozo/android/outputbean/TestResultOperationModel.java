/*
 * Pairs an operation status string with a list of TestResultModel entries. Unlike the other beans
 * here, it gives no initial values, so both fields stay null until set.
 */
package com.welrozo.android.outputbean;

import com.welrozo.android.model.TestResultModel;

import java.util.ArrayList;

/**
 * The server's answer carrying test results.
 */
public class TestResultOperationModel {

    /**
     * Kept as free text; nothing in this class compares it to a known value.
     */
    private String operationStatus;

    private ArrayList<TestResultModel> testResultModelList;

    public String getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(String operationStatus) {
        this.operationStatus = operationStatus;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it also changes this model.
     */
    public ArrayList<TestResultModel> getTestResultModelList() {
        return testResultModelList;
    }

    public void setTestResultModelList(ArrayList<TestResultModel> testResultModelList) {
        this.testResultModelList = testResultModelList;
    }
}
