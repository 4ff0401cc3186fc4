/*
 * Jackson-mapped option of a form field, holding the field's id, the option's own id and the
 * option's name. Each property is tied to an explicit JSON key on the field, getter and setter.
 */
package com.welrozo.android.model.forms;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FieldOption {

    /**
     * No defaults are written out, so absent ids read back as 0 and an absent optionName as null.
     */
    @JsonProperty("fieldId")
    private int fieldId;

    @JsonProperty("optionId")
    private int optionId;

    @JsonProperty("optionName")
    private String optionName;

    /**
     * The only constructor, so every value arrives through the setters, either from Jackson or
     * from callers.
     */
    public FieldOption() {
    }

    /**
     * @return The optionId
     */
    @JsonProperty("optionId")
    public int getOptionId() {
        return optionId;
    }

    /**
     * @param optionId The optionId
     */
    @JsonProperty("optionId")
    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    /**
     * @return The fieldId
     */
    @JsonProperty("fieldId")
    public int getFieldId() {
        return fieldId;
    }

    /**
     * @param fieldId The fieldId
     */
    @JsonProperty("fieldId")
    public void setFieldId(int fieldId) {
        this.fieldId = fieldId;
    }

    /**
     * @return The optionName
     */
    @JsonProperty("optionName")
    public String getOptionName() {
        return optionName;
    }

    /**
     * @param optionName The optionName
     */
    @JsonProperty("optionName")
    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }


}
