// Stand-in for the game's BipedEntityModel (class_572): its render draws nothing here.
package net.minecraft;

public class class_572<T extends class_1309> extends class_3879 {
    /** render */
    public void method_17088(T entity, float limbAngle, float limbDistance, float age, float headYaw, float headPitch, float scale) {
    }
}
