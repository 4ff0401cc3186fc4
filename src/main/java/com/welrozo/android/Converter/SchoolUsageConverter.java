/*
 * Converts a list of SchoolUsage objects to JSON text and back with Jackson, building a new
 * ObjectMapper on each call. A null argument returns null, and so does a Jackson error, after its
 * stack trace is printed.
 */
package com.welrozo.android.Converter;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welrozo.android.model.SchoolUsage;

import java.io.IOException;
import java.util.List;

public class SchoolUsageConverter {

    public String fromSchoolUsageList(List<SchoolUsage> schoolUsageList) {
        if (schoolUsageList == null) {
            return (null);
        }
        ObjectMapper objectMapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        String json = null;
        try {
            json = objectMapper.writeValueAsString(schoolUsageList);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return json;
    }

    public List<SchoolUsage> toSchoolUsageList(String schoolUsageList) {
        if (schoolUsageList == null) {
            return (null);
        }
        // Ignoring unknown properties lets JSON carrying extra fields not present on SchoolUsage
        // still parse; without it such input would throw and the method would return null.
        ObjectMapper objectMapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        List<SchoolUsage> objects = null;
        try {
            objects = objectMapper.readValue(schoolUsageList, new TypeReference<List<SchoolUsage>>() {
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
        return objects;
    }
}
