/*
 * Plain holder for one notification entry: an int id, teacher id and type, plus a string title and
 * description, each written through its setter.
 */
package com.welrozo.android.model;

/**
 * One entry of the notification center.
 */
public class NotificationCenterOB {

    private int id = 0;
    private int teacherId = 0;
    /**
     * title and description read null until set.
     */
    private String title;
    private String description;
    /**
     * An int code that starts at 0; this class attaches no meaning to its values.
     */
    private int notificationType = 0;

    public void setId(int id) {
        this.id = id;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }

}
