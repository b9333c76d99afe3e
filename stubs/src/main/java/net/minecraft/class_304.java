// Stand-in for the game's KeyBinding (class_304): a named key in a category, pressed state and pending presses;
// bindings are found by id and by key.
package net.minecraft;

import com.google.common.collect.Maps;

import java.util.Map;

public class class_304 {
    private static final Map<String, class_304> field_1657 = Maps.newHashMap(); // keysById
    private static final Map<class_3675.class_306, class_304> field_1658 = Maps.newHashMap(); // keysByCode
    /**
     * This order map is never read in this stub. In the game, KeyBinding's compareTo uses it to
     * sort bindings from different categories, and this stub has no compareTo.
     */
    private static final Map<String, Integer> field_1656 = class_156.method_654(Maps.newHashMap(), map -> { // categoryOrderMap
        map.put("key.categories.movement", 1);
        map.put("key.categories.gameplay", 2);
        map.put("key.categories.inventory", 3);
        map.put("key.categories.creative", 4);
        map.put("key.categories.multiplayer", 5);
        map.put("key.categories.ui", 6);
        map.put("key.categories.misc", 7);
    });
    private final String field_1660; // id
    private final class_3675.class_306 field_1654; // defaultKeyCode
    private final String field_1659; // category
    private class_3675.class_306 field_1655; // keyCode
    private boolean field_1653; // pressed
    private int field_1661; // timesPressed

    public class_304(String id, int code, String category) {
        this(id, class_3675.class_307.field_1668, code, category);
    }

    public class_304(String id, class_3675.class_307 type, int code, String category) {
        this.field_1660 = id;
        this.field_1655 = type.method_1447(code);
        this.field_1654 = this.field_1655;
        this.field_1659 = category;
        field_1657.put(id, this);
        field_1658.put(this.field_1655, this);
    }

    /** onKeyPressed */
    public static void method_1420(class_3675.class_306 key) {
        class_304 binding = field_1658.get(key);
        if (binding != null) {
            ++binding.field_1661;
        }
    }

    /** setKeyPressed */
    public static void method_1416(class_3675.class_306 key, boolean pressed) {
        class_304 binding = field_1658.get(key);
        if (binding != null) {
            binding.field_1653 = pressed;
        }
    }

    /** updateKeysByCode */
    public static void method_1426() {
        field_1658.clear();
        for (class_304 binding : field_1657.values()) {
            field_1658.put(binding.field_1655, binding);
        }
    }

    /** isPressed */
    public boolean method_1434() {
        return this.field_1653;
    }

    /** wasPressed: consumes one pending press */
    public boolean method_1436() {
        if (this.field_1661 == 0) {
            return false;
        }
        --this.field_1661;
        return true;
    }

    /** getId */
    public String method_1431() {
        return this.field_1660;
    }

    /** getCategory */
    public String method_1423() {
        return this.field_1659;
    }

    /** setKeyCode */
    public void method_1422(class_3675.class_306 key) {
        this.field_1655 = key;
    }
}
