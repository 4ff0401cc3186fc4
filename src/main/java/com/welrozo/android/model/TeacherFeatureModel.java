/*
 * Holder for one feature entry, made of an id, a display name and a selected flag. The flag starts
 * false, so a new entry is unselected until setFeatureSelected(true) is called.
 */
package com.welrozo.android.model;

/**
 * A feature of a role level, with its selected state.
 */
public class TeacherFeatureModel {

    private boolean featureSelected = false;
    /**
     * 0 until set, so an entry never given an id reports 0.
     */
    private int featureId = 0;
    private String featureDisplayName;

    public boolean isFeatureSelected() {
        return featureSelected;
    }

    public void setFeatureSelected(boolean featureSelected) {
        this.featureSelected = featureSelected;
    }

    public int getFeatureId() {
        return featureId;
    }

    public void setFeatureId(int featureId) {
        this.featureId = featureId;
    }

    public String getFeatureDisplayName() {
        return featureDisplayName;
    }

    public void setFeatureDisplayName(String featureDisplayName) {
        this.featureDisplayName = featureDisplayName;
    }

}
