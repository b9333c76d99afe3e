package me.privora.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class UUIDUtilsTest {

    @Test
    void transformDropsDashesAndLowersCase() {
        assertEquals("0123abcd45ef", UUIDUtils.transformUUID("0123ABCD-45ef"));
    }
}
