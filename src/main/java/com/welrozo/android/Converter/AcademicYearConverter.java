/*
 * Turns a list of Board objects into a JSON array string and back, using Jackson with a new
 * ObjectMapper built on every call, so the two methods share no state and can be called in any
 * order. A null input gives null, and a failed write or read is printed and also gives null.
 */
package com.welrozo.android.Converter;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welrozo.android.model.Board;

import java.io.IOException;
import java.util.ArrayList;

public class AcademicYearConverter {

    /**
     * An empty list yields the string [] rather than null.
     */
    public String fromBoardList(ArrayList<Board> boardList) {
        if (boardList == null) {
            return (null);
        }
        ObjectMapper objectMapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        String json = null;
        try {
            json = objectMapper.writeValueAsString(boardList);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return json;
    }

    public ArrayList<Board> toBoardList(String boardList) {
        if (boardList == null) {
            return (null);
        }
        ObjectMapper objectMapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        ArrayList<Board> objects = null;
        try {
            objects = objectMapper.readValue(boardList, new TypeReference<ArrayList<Board>>() {
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
        return objects;
    }
}
