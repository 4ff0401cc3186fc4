/*
 * Pairs an app feature id and name with a selection flag that callers toggle. The fields are
 * package-private, so other classes in this package can also set them directly.
 */
package com.welrozo.android.model;

public class FeatureModel {
    int appFeatureId;
    String featureName;
    /**
     * Defaults to false, so a new feature starts unselected.
     */
    boolean isFeatureSelected;

    public int getAppFeatureId() {
        return appFeatureId;
    }

    public void setAppFeatureId(int appFeatureId) {
        this.appFeatureId = appFeatureId;
    }

    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public boolean isFeatureSelected() {
        return isFeatureSelected;
    }

    public void setFeatureSelected(boolean featureSelected) {
        isFeatureSelected = featureSelected;
    }
}
