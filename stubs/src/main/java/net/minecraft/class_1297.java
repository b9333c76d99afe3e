// Stand-in for the game's Entity (class_1297): position, rotation, id, a few flags, and the sounds it played.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class class_1297 {
    public double field_5987; // x
    public double field_6010; // y
    public double field_6035; // z
    public float field_6031;  // yaw
    public float field_5965;  // pitch
    public int field_6012;    // age
    public boolean field_5988; // removed
    protected UUID field_6021 = UUID.randomUUID(); // uuid
    protected String field_5981 = field_6021.toString(); // uuidString
    private boolean sneaking;
    private boolean invisible;
    /** Sounds played by this entity, in order (there is no sound system here). */
    public final List<class_3414> playedSounds = new ArrayList<>();

    /** setUuid */
    public void method_5826(UUID uuid) {
        this.field_6021 = uuid;
        this.field_5981 = uuid.toString();
    }

    /** getUuid */
    public UUID method_5667() {
        return field_6021;
    }

    /** getUuidAsString */
    public String method_5845() {
        return field_5981;
    }

    /** getEntityName */
    public String method_5820() {
        // Gives the simple class name; the game returns the UUID string here, and players override
        // it with their profile name.
        return getClass().getSimpleName();
    }

    /** isAlive */
    public boolean method_5805() {
        return !field_5988;
    }

    /** isInvisible */
    public boolean method_5767() {
        return invisible;
    }

    /** setInvisible */
    public void method_5648(boolean invisible) {
        this.invisible = invisible;
    }

    /** isSneaking */
    public boolean method_5715() {
        return sneaking;
    }

    /** setSneaking */
    public void method_5660(boolean sneaking) {
        this.sneaking = sneaking;
    }

    /** isInSneakingPose */
    public boolean method_20231() {
        // Follows the sneaking flag; the game reads the entity's pose, which is updated apart from
        // that flag.
        return method_5715();
    }

    /** getHeight */
    public float method_17682() {
        // Fixed at 1.0; the game returns the height of the entity's current dimensions, 1.8 for a
        // standing player.
        return 1.0F;
    }

    /** squaredDistanceTo (point) */
    public double method_5707(class_243 pos) {
        double dx = field_5987 - pos.field_1352;
        double dy = field_6010 - pos.field_1351;
        double dz = field_6035 - pos.field_1350;
        return dx * dx + dy * dy + dz * dz;
    }

    /** squaredDistanceTo (entity) */
    public double method_5858(class_1297 other) {
        double dx = field_5987 - other.field_5987;
        double dy = field_6010 - other.field_6010;
        double dz = field_6035 - other.field_6035;
        return dx * dx + dy * dy + dz * dz;
    }

    /** playSound */
    public void method_5783(class_3414 sound, float volume, float pitch) {
        // Volume and pitch are not kept; the game plays nothing for a silent entity.
        playedSounds.add(sound);
    }
}
