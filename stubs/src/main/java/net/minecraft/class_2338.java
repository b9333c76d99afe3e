// Stand-in for the game's BlockPos (class_2338): integer block coordinates.
package net.minecraft;

/**
 * No equals here, unlike the game's BlockPos, which compares coordinates.
 */
public class class_2338 {
    public static final class_2338 field_10980 = new class_2338(0, 0, 0); // ORIGIN

    private final int x;
    private final int y;
    private final int z;

    public class_2338(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
