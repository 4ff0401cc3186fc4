/*
 * Stand-in for the school server, which can't be had here: an answer (status, type, bytes).
 */
package stubs.server;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;

public final class Reply {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    final int status;
    final String type;
    final byte[] body;
    String location;
    /** A one-word answer: a JSON string for Retrofit clients, plain text for clients that ask for text/plain first. */
    String plain;

    Reply negotiate(String accept) {
        if (plain != null && accept != null && accept.trim().toLowerCase().startsWith("text/plain")) {
            return new Reply(status, "text/plain; charset=UTF-8", plain.getBytes(StandardCharsets.UTF_8));
        }
        return this;
    }

    Reply(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    /** Any Jackson-writable value (a node, a map, a list, a String as a JSON string). */
    public static Reply json(Object value) {
        return json(200, value);
    }

    public static Reply json(int status, Object value) {
        try {
            Reply r = new Reply(status, "application/json; charset=UTF-8", MAPPER.writeValueAsBytes(value));
            if (value instanceof String) r.plain = (String) value;
            return r;
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Reply text(String s) {
        return new Reply(200, "text/plain; charset=UTF-8", s.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply html(String s) {
        return new Reply(200, "text/html; charset=UTF-8", s.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String type, byte[] data) {
        return new Reply(200, type, data);
    }

    /** 201 with a Location header (a new attempt). */
    public static Reply created(String location) {
        Reply r = new Reply(201, "text/plain; charset=UTF-8", new byte[0]);
        r.location = location;
        return r;
    }

    public static Reply status(int status, String message) {
        return new Reply(status, "text/plain; charset=UTF-8", message.getBytes(StandardCharsets.UTF_8));
    }
}
