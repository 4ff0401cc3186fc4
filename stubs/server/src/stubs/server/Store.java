/*
 * Stand-in for the school server, which can't be had here: its data store. It is seeded from
 * stubs/server/seed.json (one school group) and keeps in memory whatever the app posts, so a
 * later read answers with it.
 */
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Store {

    final ObjectMapper mapper = new ObjectMapper();
    private final ObjectNode root;

    Store(ObjectNode root) {
        this.root = root;
        resolveDates(root);
    }

    /** Seed values "@today", "@today+N", "@today-N" (optionally followed by a time) become dates; "@now" a timestamp. */
    private static void resolveDates(JsonNode node) {
        if (node.isObject()) {
            ObjectNode o = (ObjectNode) node;
            List<String> names = new ArrayList<>();
            o.fieldNames().forEachRemaining(names::add);
            for (String k : names) {
                JsonNode v = o.get(k);
                if (v.isTextual() && v.asText().startsWith("@")) o.put(k, dateToken(v.asText()));
                else resolveDates(v);
            }
        } else if (node.isArray()) {
            ArrayNode a = (ArrayNode) node;
            for (int i = 0; i < a.size(); i++) {
                JsonNode v = a.get(i);
                if (v.isTextual() && v.asText().startsWith("@")) a.set(i, a.textNode(dateToken(v.asText())));
                else resolveDates(v);
            }
        }
    }

    static String dateToken(String token) {
        if (token.equals("@now")) return LocalDateTime.now().withNano(0).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        Matcher m = Pattern.compile("@today([+-]\\d+)?(.*)").matcher(token);
        if (!m.matches()) return token;
        LocalDate d = LocalDate.now();
        if (m.group(1) != null) d = d.plusDays(Integer.parseInt(m.group(1).replace("+", "")));
        return d.toString() + m.group(2);
    }

    /** Reads the seed: the file named by -Dstandin.seed, else stubs/server/seed.json found from the working directory upwards. */
    static Store load() throws IOException {
        ObjectMapper m = new ObjectMapper();
        String named = System.getProperty("standin.seed", System.getenv("STANDIN_SEED"));
        if (named != null) return new Store((ObjectNode) m.readTree(new File(named)));
        File dir = new File("").getAbsoluteFile();
        while (dir != null) {
            File f = new File(dir, "stubs/server/seed.json");
            if (f.isFile()) return new Store((ObjectNode) m.readTree(Files.readAllBytes(f.toPath())));
            dir = dir.getParentFile();
        }
        try (InputStream in = Store.class.getResourceAsStream("/stubs/server/seed.json")) {
            if (in != null) return new Store((ObjectNode) m.readTree(in));
        }
        throw new IOException("seed.json not found (set -Dstandin.seed=PATH)");
    }

    static Store of(File seed) throws IOException {
        return new Store((ObjectNode) new ObjectMapper().readTree(seed));
    }

    /** The single-object part of the seed, e.g. "group". */
    public synchronized ObjectNode object(String name) {
        JsonNode n = root.get(name);
        if (n == null || !n.isObject()) {
            n = mapper.createObjectNode();
            root.set(name, n);
        }
        return (ObjectNode) n;
    }

    /** A table: an array of rows, created empty when the seed has none. */
    public synchronized ArrayNode table(String name) {
        JsonNode n = root.get(name);
        if (n == null || !n.isArray()) {
            n = mapper.createArrayNode();
            root.set(name, n);
        }
        return (ArrayNode) n;
    }

    public synchronized List<ObjectNode> rows(String table) {
        List<ObjectNode> out = new ArrayList<>();
        for (JsonNode n : table(table)) out.add((ObjectNode) n);
        return out;
    }

    public synchronized List<ObjectNode> where(String table, Predicate<ObjectNode> p) {
        List<ObjectNode> out = new ArrayList<>();
        for (JsonNode n : table(table)) if (p.test((ObjectNode) n)) out.add((ObjectNode) n);
        return out;
    }

    /** Rows whose field equals value (compared as text, so 3 and "3" match). */
    public synchronized List<ObjectNode> where(String table, String field, Object value) {
        return where(table, r -> eq(r.get(field), value));
    }

    public synchronized ObjectNode one(String table, String field, Object value) {
        for (JsonNode n : table(table)) if (eq(n.get(field), value)) return (ObjectNode) n;
        return null;
    }

    static boolean eq(JsonNode n, Object value) {
        if (n == null || n.isNull()) return value == null;
        return value != null && n.asText().equals(String.valueOf(value));
    }

    /** Next free id of a table's id field. */
    public synchronized int nextId(String table, String idField) {
        int max = 0;
        for (JsonNode n : table(table)) max = Math.max(max, n.path(idField).asInt(0));
        return max + 1;
    }

    /** Adds a row; an id field that is missing or not positive gets the next free id. */
    public synchronized ObjectNode insert(String table, String idField, ObjectNode row) {
        if (idField != null && row.path(idField).asInt(0) <= 0) row.put(idField, nextId(table, idField));
        table(table).add(row);
        return row;
    }

    /** Replaces the row with the same id, or adds it when there is none. */
    public synchronized ObjectNode upsert(String table, String idField, ObjectNode row) {
        int id = row.path(idField).asInt(0);
        if (id > 0) {
            ObjectNode old = one(table, idField, id);
            if (old != null) {
                old.setAll(row);
                return old;
            }
        }
        return insert(table, idField, row);
    }

    public synchronized int delete(String table, Predicate<ObjectNode> p) {
        int n = 0;
        Iterator<JsonNode> it = table(table).iterator();
        while (it.hasNext()) {
            if (p.test((ObjectNode) it.next())) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    public ObjectNode newRow() {
        return mapper.createObjectNode();
    }

    public ArrayNode newArray() {
        return mapper.createArrayNode();
    }

    /** A copy of a row with only the named fields, renamed: pairs of (answerName, storeName). */
    public ObjectNode project(ObjectNode row, String... answerAndStore) {
        ObjectNode o = mapper.createObjectNode();
        for (int i = 0; i + 1 < answerAndStore.length; i += 2) {
            JsonNode v = row.get(answerAndStore[i + 1]);
            if (v != null) o.set(answerAndStore[i], v.deepCopy());
        }
        return o;
    }

    /** Copies the posted JSON fields into a row (the app's own names are kept). */
    public static void copyFields(JsonNode from, ObjectNode into) {
        if (from == null || !from.isObject()) return;
        for (Iterator<Map.Entry<String, JsonNode>> it = from.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            into.set(e.getKey(), e.getValue().deepCopy());
        }
    }

    public static String text(JsonNode row, String field) {
        JsonNode n = row == null ? null : row.get(field);
        return n == null || n.isNull() ? "" : n.asText();
    }

    public static int num(JsonNode row, String field) {
        JsonNode n = row == null ? null : row.get(field);
        return n == null ? 0 : n.asInt(0);
    }

    public static boolean same(Object a, Object b) {
        return Objects.equals(String.valueOf(a), String.valueOf(b));
    }
}
