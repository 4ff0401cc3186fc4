/*
 * Describes one dashboard entry: a feature name, an image resource id, a new flag, total and
 * unread counts, and an active-feature value.
 */
package com.welrozo.android.model;

public class RTDashboardModel {

    /**
     * The fields are public as well as having accessors, and none has an initializer. Until set,
     * the Strings read null, the ints 0 and isNew false.
     */
    public String featureName;
    public int imageResourceId;
    public boolean isNew;
    /**
     * totalCount and unreadCount are set separately, and nothing keeps the unread count at or
     * below the total.
     */
    public int totalCount;
    public int unreadCount;

    public String activeFeature;

    public String getActiveFeature() {
        return activeFeature;
    }

    public void setActiveFeature(String activeFeature) {
        this.activeFeature = activeFeature;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * The boolean getter is named isNew to match the field, and its setter is setIsNew rather than
     * setNew.
     */
    public boolean isNew() {
        return isNew;
    }

    public void setIsNew(boolean pIsNew) {
        this.isNew = pIsNew;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public void setImageResourceId(int pImageResourceId) {
        this.imageResourceId = pImageResourceId;
    }

    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }
}
