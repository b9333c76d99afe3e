// Stand-in for the game's SoundEvents (class_3417): only the sound the mod plays (its id is not needed here).
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14709 = new class_3414(new class_2960("minecraft:field_14709"));
}
