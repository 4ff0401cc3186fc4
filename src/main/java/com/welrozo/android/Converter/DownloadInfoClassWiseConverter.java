/*
 * Turns a list of DownloadInfoClassWise report rows into a JSON array string and back. Each method
 * builds its own Jackson ObjectMapper, so nothing is shared between calls; a null argument returns
 * null, and a Jackson exception is printed and also ends in a null result.
 */
package com.welrozo.android.Converter;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welrozo.android.model.adminreports.DownloadInfoClassWise;

import java.io.IOException;
import java.util.List;

public class DownloadInfoClassWiseConverter {

    public String fromDownloadInfoClassWiseList(List<DownloadInfoClassWise> downloadInfoClassWiseList) {
        if (downloadInfoClassWiseList == null) {
            return (null);
        }
        ObjectMapper objectMapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        String json = null;
        try {
            json = objectMapper.writeValueAsString(downloadInfoClassWiseList);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return json;
    }

    public List<DownloadInfoClassWise> toDownloadInfoClassWiseList(String downloadInfoClassWiseList) {
        if (downloadInfoClassWiseList == null) {
            return (null);
        }
        // Unknown-properties failure is switched off so that JSON fields with no matching property
        // on DownloadInfoClassWise are skipped instead of failing the whole read.
        ObjectMapper objectMapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        List<DownloadInfoClassWise> objects = null;
        try {
            objects = objectMapper.readValue(downloadInfoClassWiseList, new TypeReference<List<DownloadInfoClassWise>>() {
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
        return objects;
    }
}
