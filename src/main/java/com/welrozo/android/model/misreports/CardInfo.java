/*
 * Holds one dashboard card's text, type and school, plus two values callers read back: subscribed,
 * which is false until set, and sequence, which is 0 until set. Nothing here sorts or filters
 * cards, so code that orders by sequence must treat cards left at 0 as tied.
 */
package com.welrozo.android.model.misreports;

/**
 * One card of the MIS dashboard: its type, title, description and help text, and whether the
 * school shows it.
 */
public class CardInfo {

    private String description;

    private String help;

    private String title;

    /**
     * Compared by callers as a plain String. No set of allowed types is defined here, so matching
     * is exact and case-sensitive.
     */
    private String type;

    private boolean subscribed;

    private int schoolId;

    private int sequence;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHelp() {
        return help;
    }

    public void setHelp(String help) {
        this.help = help;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
