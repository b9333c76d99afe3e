package me.privora.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

import org.junit.jupiter.api.Test;

class JsonHolderTest {

    @Test
    void chainedPutsWriteJsonAndANullKeyIsWrittenAsNull() {
        JsonHolder holder = new JsonHolder().put("name", "Steve").put("time", 5L).put("version", 8.0).put("on", true).put(null, "x");
        assertEquals("{\"name\":\"Steve\",\"time\":5,\"version\":8.0,\"on\":true,\"null\":\"x\"}", new Gson().toJson(holder.getObject()));
    }

    @Test
    void readsALine() {
        JsonHolder holder = new JsonHolder("{\"type\":\"PLAYER_RANK\",\"banned\":true,\"reason\":null}");
        assertEquals("PLAYER_RANK", holder.optString("type"));
        assertEquals("", holder.optString("missing"));
        assertTrue(holder.optBoolean("banned"));
        assertFalse(holder.optBoolean("missing"));
        assertTrue(holder.isNull("reason"));
        assertTrue(holder.isNull("missing"));
        assertFalse(holder.isNull("type"));
    }

    @Test
    void aMalformedLineThrows() {
        assertThrows(RuntimeException.class, () -> new JsonHolder("{not json"));
        assertThrows(RuntimeException.class, () -> new JsonHolder("[1]"));
        assertThrows(RuntimeException.class, () -> new JsonHolder(""));
    }
}
