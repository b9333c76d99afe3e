// Stand-in for the game's VertexFormats (class_290): the formats the mod names.
package net.minecraft;

public class class_290 {
    public static final class_293 field_1592 = new class_293(); // POSITION
    public static final class_293 field_1585 = new class_293(); // POSITION_UV
    public static final class_293 field_1576 = new class_293(); // POSITION_COLOR
}
