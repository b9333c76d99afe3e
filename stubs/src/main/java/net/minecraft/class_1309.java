// Stand-in for the game's LivingEntity (class_1309): body/head yaw and item use.
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    public float field_6220; // prevBodyYaw
    public float field_6283; // bodyYaw
    public float field_6241; // headYaw
    /** Whether the entity is using an item (the game keeps an active item stack). */
    public boolean usingItem;

    /** canSee: no world to block the view here */
    public boolean method_6057(class_1297 entity) {
        return true;
    }

    /** isUsingItem */
    public boolean method_6115() {
        return usingItem;
    }
}
