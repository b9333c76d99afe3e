// Stand-in for the game's PlayerEntityRenderer (class_1007): renders the player model, then the name tag.
package net.minecraft;

public class class_1007 extends class_897<class_742> {
    private final class_591<class_742> field_4737; // model

    public class_1007(class_898 renderManager) {
        this(renderManager, false);
    }

    public class_1007(class_898 renderManager, boolean slim) {
        super(renderManager);
        this.field_4737 = new class_591<>(0.0F, slim);
    }

    /** getModel */
    public class_591<class_742> method_4038() {
        return field_4737;
    }

    /** render */
    public void method_4215(class_742 entity, double x, double y, double z, float yaw, float partialTicks) {
        float age = (float) entity.field_6012 + partialTicks;
        float headYaw = entity.field_6241 - entity.field_6283;
        float headPitch = entity.field_5965;
        // Limb swing is passed as 0 and the yaws are not interpolated by partialTicks, so the
        // model never animates a walk as the game's does.
        this.field_4737.method_17088(entity, 0.0F, 0.0F, age, headYaw, headPitch, 0.0625F);
        if (this.method_3921(entity)) {
            this.method_3923(entity, entity.method_5820(), x, y, z, 64);
        }
    }
}
