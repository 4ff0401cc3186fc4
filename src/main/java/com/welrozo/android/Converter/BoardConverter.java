/*
 * Converts a list of Board objects to a JSON array string and back with Jackson, making a new
 * ObjectMapper inside each method so no state is kept between calls. Null input returns null in
 * both directions.
 */
package com.welrozo.android.Converter;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welrozo.android.model.Board;

import java.util.ArrayList;

public class BoardConverter {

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
        } catch (Exception e) {
            // Catching Exception rather than only IOException means any failure while reading,
            // including unchecked ones thrown during parsing, is printed and the method returns
            // null instead of throwing.
            e.printStackTrace();
        }
        return objects;
    }
}
