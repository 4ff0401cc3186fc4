/*
 * Maps one recommendation to a two-key JSON object, recommendId then recommendValue, with
 * recommendValue bound to recommendContent.
 */
package com.welrozo.android.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * NON_NULL drops recommendValue when the content is null. recommendId, being an int, is always
 * written, as 0 if never set.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "recommendId", "recommendValue" })
public class Recommandation {

    @JsonProperty("recommendId")
    private int recommendId;
    @JsonProperty("recommendValue")
    private String recommendContent;

    public Recommandation(){}

    // Takes the content first and the id second, the reverse of the JSON key order.
    public Recommandation(String recommendContent, int recommendId){
        this.recommendContent = recommendContent;
        this.recommendId = recommendId;
    }


    @JsonProperty("recommendValue")
    public String getRecommendContent() {
        return recommendContent;
    }

    @JsonProperty("recommendValue")
    public void setRecommendContent(String recommendContent) {
        this.recommendContent = recommendContent;
    }

    @JsonProperty("recommendId")
    public int getRecommendId() {
        return recommendId;
    }

    @JsonProperty("recommendId")
    public void setRecommendId(int recommendId) {
        this.recommendId = recommendId;
    }

}
