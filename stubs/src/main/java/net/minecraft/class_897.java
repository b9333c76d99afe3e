// Stand-in for the game's EntityRenderer (class_897): its dispatcher, font, and the name tag (label) drawing.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected final class_898 field_4676; // renderManager

    protected class_897(class_898 renderManager) {
        this.field_4676 = renderManager;
    }

    /** getFontRenderer */
    public class_327 method_3932() {
        return this.field_4676.method_3949();
    }

    /** hasLabel: the HUD is shown and the entity is not the camera entity */
    protected boolean method_3921(T entity) {
        class_310 client = class_310.method_1551();
        // The game's base renderer shows a label only for entities that are set to show their
        // name, or for a targeted entity with a custom name; this stub tests only the hidden HUD
        // and the camera entity.
        return !client.field_1690.field_1866 && entity != client.method_1560();
    }

    /** renderLabel */
    public void method_3923(T entity, String text, double x, double y, double z, int maxDistance) {
        double distance = entity.method_5707(this.field_4676.field_4686.method_19326());
        if (distance <= (double) (maxDistance * maxDistance)) {
            boolean sneaking = entity.method_20231();
            float height = entity.method_17682() + 0.5F - (sneaking ? 0.25F : 0.0F);
            class_757.method_3179(this.method_3932(), text, (float) x, (float) y + height, (float) z, 0,
                    this.field_4676.field_4679, this.field_4676.field_4677, sneaking);
        }
    }
}
