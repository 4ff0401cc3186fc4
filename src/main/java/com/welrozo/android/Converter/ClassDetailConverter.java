/*
 * Serializes a list of ClassDetail entities to a JSON string and parses such a string back into a
 * list, each direction through Jackson with its own freshly configured ObjectMapper. Null in gives
 * null out, and on a Jackson error the stack trace is printed and null is returned, so a caller
 * sees the same result for bad JSON as for null input.
 */
package com.welrozo.android.Converter;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welrozo.android.entity.ClassDetail;

import java.io.IOException;
import java.util.List;

public class ClassDetailConverter {

    public String fromClassDetailList(List<ClassDetail> classDetailList) {
        if (classDetailList == null) {
            return (null);
        }
        ObjectMapper objectMapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        String json = null;
        try {
            json = objectMapper.writeValueAsString(classDetailList);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return json;
    }

    public List<ClassDetail> toClassDetailList(String classDetailList) {
        if (classDetailList == null) {
            return (null);
        }
        ObjectMapper objectMapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        List<ClassDetail> objects = null;
        try {
            // The anonymous TypeReference keeps the element type, so the array's entries come back
            // as ClassDetail objects rather than maps.
            objects = objectMapper.readValue(classDetailList, new TypeReference<List<ClassDetail>>() {
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
        return objects;
    }

}
