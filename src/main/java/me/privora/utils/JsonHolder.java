/*
 * Wraps a string-keyed map as a small JSON object for both directions: built with chained put
 * calls or parsed from a received line. Reads go through the opt methods, which give defaults
 * instead of failing on missing or wrongly typed keys.
 */
package me.privora.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A JSON object as a map of keys to values (String, numbers, booleans), built with chained puts
 * or read from a received line.
 */
public class JsonHolder {

    /**
     * A LinkedHashMap when built empty or parsed, so keys keep their insertion or source order.
     */
    private final Map<String, Object> object;

    public JsonHolder() {
        this.object = new LinkedHashMap<>();
    }

    /**
     * Reads a JSON object; anything else (bad syntax, an array, an empty line) throws.
     */
    public JsonHolder(String raw) {
        // Parsed into a generic map, so nested objects become maps and numbers become Double.
        this.object = new Gson().fromJson(JsonParser.parseString(raw).getAsJsonObject(), new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
    }

    public JsonHolder put(String key, Object value) {
        this.object.put(key, value);
        return this;
    }

    public Map<String, Object> getObject() {
        return this.object;
    }

    public String optString(String key) {
        Object value = this.object.get(key);
        // Absent or null gives ""; a number prints as its Double, so 3 gives "3.0".
        return value == null ? "" : String.valueOf(value);
    }

    public boolean optBoolean(String key) {
        Object value = this.object.get(key);
        // Only a real JSON boolean counts; the string "true" or the number 1 reads as false.
        return value instanceof Boolean && (Boolean) value;
    }

    /**
     * True when the key is absent or holds JSON null.
     */
    public boolean isNull(String key) {
        return this.object.get(key) == null;
    }
}
