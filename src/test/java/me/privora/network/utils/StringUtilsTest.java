package me.privora.network.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StringUtilsTest {
    @Test
    void encodedTextDecodesBack() {
        String encoded = StringUtils.encodeString("player:Steve");

        assertEquals("cGxheWVyOlN0ZXZl", encoded);
        assertEquals("player:Steve", StringUtils.decodeString(encoded));
    }
}
