/*
 * Normalises uuids into the key form the backend player maps use.
 */
package me.privora.utils;

import net.minecraft.class_310;

public class UUIDUtils {

    /**
     * The uuid without dashes, in lower case: the key of the backend's player maps.
     */
    public static String transformUUID(String uuid) {
        // For example, "AB-CD" gives "abcd"; a uuid already in this form is unchanged.
        return uuid.replace("-", "").toLowerCase();
    }

    public static String getTransformedClientUUID() {
        return transformUUID(class_310.method_1551().method_1548().method_1673());
    }
}
