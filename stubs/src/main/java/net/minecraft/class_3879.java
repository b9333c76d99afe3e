// Stand-in for the game's Model (class_3879): a model's texture size.
package net.minecraft;

public class class_3879 {
    public int field_17138 = 64; // textureWidth
    public int field_17139 = 32; // textureHeight
}
