/*
 * Serializes a list of ParentDownloadClassDetail entities to a JSON array string and parses it
 * back, each method creating its own Jackson ObjectMapper so calls are independent. Both
 * directions return null for null input and for any Jackson failure, after printing the stack
 * trace.
 */
package com.welrozo.android.Converter;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welrozo.android.entity.ParentDownloadClassDetail;

import java.io.IOException;
import java.util.List;

public class ParentDownloadDetailConverter {

    public String fromParentDownloadDetailList(List<ParentDownloadClassDetail> parentDownloadDetailList) {
        if (parentDownloadDetailList == null) {
            return (null);
        }
        ObjectMapper objectMapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        String json = null;
        try {
            json = objectMapper.writeValueAsString(parentDownloadDetailList);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return json;
    }

    public List<ParentDownloadClassDetail> toParentDownloadDetailList(String parentDownloadDetailList) {
        if (parentDownloadDetailList == null) {
            return (null);
        }
        ObjectMapper objectMapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        List<ParentDownloadClassDetail> objects = null;
        try {
            // The TypeReference carries the full List<ParentDownloadClassDetail> type to Jackson
            // at runtime; a plain List.class would leave the elements as generic maps.
            objects = objectMapper.readValue(parentDownloadDetailList, new TypeReference<List<ParentDownloadClassDetail>>() {
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
        return objects;
    }
}
