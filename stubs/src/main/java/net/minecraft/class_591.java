// Stand-in for the game's PlayerEntityModel (class_591): the player model; its render draws nothing here.
package net.minecraft;

public class class_591<T extends class_1309> extends class_572<T> {
    private final boolean field_3483; // thinArms

    public class_591(float scale, boolean thinArms) {
        // This stub builds no arm or overlay parts, unlike the game's constructor.
        this.field_3483 = thinArms;
    }

    /** render */
    @Override
    public void method_17088(T entity, float limbAngle, float limbDistance, float age, float headYaw, float headPitch, float scale) {
        super.method_17088(entity, limbAngle, limbDistance, age, headYaw, headPitch, scale);
    }
}
