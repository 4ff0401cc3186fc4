/*
 * Describes one dashboard tile: its feature name, active-feature text, unread and total counts, an
 * image resource id, and new and hidden flags. The fields are public, so callers may bypass the
 * accessors.
 */
package com.welrozo.android.model;

public class DashboardModel {
    public String activeFeature;
    /**
     * The two counts are set independently; nothing keeps unread at or below total.
     */
    public int unreadCount, totalCount;
    public boolean isNew, isHide;
    /**
     * Held as a plain int; this class does not check it against the app's resources.
     */
    public int imageResourceId;
    public String featureName;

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

    public boolean isNew() {
        return isNew;
    }

    /**
     * setIsNew and setNew both write the same isNew field, so either can be used and the last call
     * wins.
     */
    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public void setImageResourceId(int imageResourceId) {
        this.imageResourceId = imageResourceId;
    }

    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    /**
     * Named getIsHide rather than isHide, unlike isNew above.
     */
    public boolean getIsHide() {
        return isHide;
    }

    public void setIsHide(boolean hide) {
        isHide = hide;
    }
}
