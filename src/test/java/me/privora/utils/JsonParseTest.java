package me.privora.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class JsonParseTest {
    private static final String JSON = "{\"version\":\"8.1\",\"download\":{\"client\":{\"url\":\"file:/tmp/cacti.jar\"}}}";

    @Test
    void readsAValueByItsPath() {
        assertEquals("8.1", JsonParse.parse(JSON, "version"));
        assertEquals("file:/tmp/cacti.jar", JsonParse.parse(JSON, "download", "client", "url"));
        assertTrue(JsonParse.parse(JSON).isJsonObject());
    }

    @Test
    void aMissingKeyThrows() {
        assertThrows(NullPointerException.class, () -> JsonParse.parse(JSON, "missing"));
    }
}
