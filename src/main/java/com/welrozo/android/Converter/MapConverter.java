/*
 * Static helpers that turn a JSON object string into a HashMap of string keys and values and back,
 * with Jackson and a new ObjectMapper per call. Unlike the list converters in this package,
 * neither method checks for null first.
 */
package com.welrozo.android.Converter;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;

public class MapConverter {
    public static HashMap<String, String> fromString(String value) {
        HashMap<String, String> map = null;
        try {
            ObjectMapper objectMapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            map = objectMapper.readValue(value,
                    new TypeReference<HashMap<String, String>>() {
                    });
        } catch (IOException e) {
            // On JSON that cannot be read as a string map, the trace is printed and null is
            // returned.
            e.printStackTrace();
        }
        return map;
    }

    public static String fromStringMap(HashMap<String, String> map) {
        // Starts as the empty string, so a write failure returns "" rather than null.
        String json = "";
        ObjectMapper objectMapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            json = objectMapper.writeValueAsString(map);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return json;
    }
}
