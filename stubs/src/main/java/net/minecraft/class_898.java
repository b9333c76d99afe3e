// Stand-in for the game's EntityRenderDispatcher (class_898): camera, camera yaw/pitch, and the font.
package net.minecraft;

public class class_898 {
    public class_4184 field_4686 = new class_4184(); // camera
    public float field_4679; // cameraYaw
    public float field_4677; // cameraPitch
    private final class_327 field_4689; // textRenderer

    public class_898(class_327 textRenderer) {
        this.field_4689 = textRenderer;
    }

    /** getTextRenderer */
    public class_327 method_3949() {
        return field_4689;
    }
}
