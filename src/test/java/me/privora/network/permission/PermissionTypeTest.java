package me.privora.network.permission;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PermissionTypeTest {

    @Test
    void namesAnyCaseAndUnknownGivesTheDefault() {
        assertEquals(PermissionType.STAFF, PermissionType.getFromName("staff"));
        assertEquals(PermissionType.DEFAULT, PermissionType.getFromName("nobody"));
        assertEquals(PermissionType.DEFAULT, PermissionType.getFromName(""));
    }
}
