/*
 * Converts a list of DownloadInfoMonthWise report rows to a JSON string and back using Jackson,
 * with a new ObjectMapper created inside each call. Null input passes through as null.
 */
package com.welrozo.android.Converter;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welrozo.android.model.adminreports.DownloadInfoMonthWise;

import java.util.List;

public class DownloadInfoMonthWiseConverter {

    /**
     * For example, a list with two rows becomes a JSON array of two objects and an empty list
     * becomes []; if Jackson cannot write a row, the trace is printed and null is returned.
     */
    public String fromDownloadInfoMonthWiseList(List<DownloadInfoMonthWise> downloadInfoMonthWiseList) {
        if (downloadInfoMonthWiseList == null) {
            return (null);
        }
        ObjectMapper objectMapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        String json = null;
        try {
            json = objectMapper.writeValueAsString(downloadInfoMonthWiseList);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return json;
    }

    public List<DownloadInfoMonthWise> toDownloadInfoMonthWiseList(String downloadInfoMonthWiseList) {
        if (downloadInfoMonthWiseList == null) {
            return (null);
        }
        ObjectMapper objectMapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        List<DownloadInfoMonthWise> objects = null;
        try {
            objects = objectMapper.readValue(downloadInfoMonthWiseList, new TypeReference<List<DownloadInfoMonthWise>>() {
            });
        } catch (Exception e) {
            // Any exception from reading, checked or not, is caught, so malformed text yields null
            // rather than propagating.
            e.printStackTrace();
        }
        return objects;
    }
}
