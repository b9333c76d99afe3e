// Stand-in for the game's InputUtil (class_3675): key codes by type, key names, and GLFW key state.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.lwjgl.glfw.GLFW;

public class class_3675 {
    public static final class_306 field_16237 = class_307.field_1668.method_1447(-1); // UNKNOWN_KEYCODE

    /** isKeyPressed */
    public static boolean method_15987(long handle, int code) {
        return GLFW.glfwGetKey(handle, code) == GLFW.GLFW_PRESS;
    }

    /** fromName: "key.keyboard.a", "key.keyboard.unknown", "key.mouse.left", "key.keyboard.72", ... */
    public static class_306 method_15981(String name) {
        for (class_307 type : class_307.values()) {
            String prefix = type.name + ".";
            if (!name.startsWith(prefix)) {
                continue;
            }
            String rest = name.substring(prefix.length());
            if (type == class_307.field_1668 && rest.equals("unknown")) {
                return type.method_1447(-1);
            }
            if (type == class_307.field_1668 && rest.length() == 1 && Character.isLetterOrDigit(rest.charAt(0))) {
                return type.method_1447(Character.toUpperCase(rest.charAt(0)));
            }
            if (type == class_307.field_1672) {
                if (rest.equals("left")) {
                    return type.method_1447(0);
                } else if (rest.equals("right")) {
                    return type.method_1447(1);
                } else if (rest.equals("middle")) {
                    return type.method_1447(2);
                }
                return type.method_1447(Integer.parseInt(rest) - 1);
            }
            // A non-numeric rest such as "key.keyboard.space" makes parseInt throw here, while the
            // game's InputUtil knows such names.
            return type.method_1447(Integer.parseInt(rest));
        }
        throw new IllegalArgumentException("Unknown key name: " + name);
    }

    /** KeyCode */
    public static final class class_306 {
        private final String field_1663;  // name
        private final class_307 field_1666; // type
        private final int field_1665;     // keyCode

        private class_306(String name, class_307 type, int keyCode) {
            this.field_1663 = name;
            this.field_1666 = type;
            this.field_1665 = keyCode;
        }

        /** getCategory */
        public class_307 method_1442() {
            return field_1666;
        }

        /** getKeyCode */
        public int method_1444() {
            return field_1665;
        }

        /** getName */
        public String method_1441() {
            return field_1663;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof class_306)) {
                return false;
            }
            class_306 other = (class_306) o;
            return field_1665 == other.field_1665 && field_1666 == other.field_1666;
        }

        @Override
        public int hashCode() {
            return Objects.hash(field_1666, field_1665);
        }

        @Override
        public String toString() {
            return field_1663;
        }
    }

    /** Type */
    public enum class_307 {
        field_1668("key.keyboard"), // KEYSYM
        field_1671("scancode"),     // SCANCODE
        field_1672("key.mouse");    // MOUSE

        private final String name;
        private final Map<Integer, class_306> map = new HashMap<>();

        class_307(String name) {
            this.name = name;
        }

        /** createFromCode */
        public class_306 method_1447(int code) {
            class_306 key = map.get(code);
            if (key == null) {
                key = new class_306(nameOf(code), this, code);
                map.put(code, key);
            }
            return key;
        }

        private String nameOf(int code) {
            if (this == field_1668) {
                if (code == -1) {
                    return name + ".unknown";
                }
                if ((code >= 'A' && code <= 'Z') || (code >= '0' && code <= '9')) {
                    return name + "." + Character.toLowerCase((char) code);
                }
            } else if (this == field_1672) {
                if (code == 0) {
                    return name + ".left";
                } else if (code == 1) {
                    return name + ".right";
                } else if (code == 2) {
                    return name + ".middle";
                }
                return name + "." + (code + 1);
            }
            // Other keys get only numeric names here, such as "key.keyboard.32", where the game
            // uses names like "key.keyboard.space".
            return name + "." + code;
        }
    }
}
