/*
 * Plain holder pairing a package's name and id with its feature list and a selected flag, all read
 * and written directly through accessors.
 */
package com.welrozo.android.model;

import java.util.ArrayList;

/**
 * A feature package that a school can be given, with its features and selected state.
 */
public class FeaturePackageModel {

    private String packageName;
    /**
     * Starts false, so a new package is unselected until setPackageSelected(true) is called.
     */
    private boolean packageSelected = false;
    /**
     * Null until set; the getter returns the stored list itself, so adding or removing through it
     * changes this package.
     */
    private ArrayList<FeatureModel> modelArrayList;
    private int packageId = 0;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isPackageSelected() {
        return packageSelected;
    }

    public void setPackageSelected(boolean packageSelected) {
        this.packageSelected = packageSelected;
    }

    public ArrayList<FeatureModel> getModelArrayList() {
        return modelArrayList;
    }

    public void setModelArrayList(ArrayList<FeatureModel> modelArrayList) {
        this.modelArrayList = modelArrayList;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

}
