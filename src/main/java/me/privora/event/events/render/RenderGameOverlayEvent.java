/*
 * Carries the scaled width and height given at construction, and reads the font renderer and
 * current screen from the class_310.method_1551() object on each getter call instead of storing
 * them. serverNotNull is a separate Event subclass, not a subtype of the outer class, that adds a
 * class_642 value.
 */
package me.privora.event.events.render;

import me.privora.event.Event;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_437;
import net.minecraft.class_642;

public class RenderGameOverlayEvent extends Event {

    private int scaledHeight;
    private int scaledWidth;
    /**
     * Captured once when the event is built; getFontRenderer and getCurrentScreen return whatever
     * its fields hold at the moment they are called.
     */
    private class_310 mc = class_310.method_1551();

    public class_327 getFontRenderer() {
        return mc.field_1772;
    }

    public RenderGameOverlayEvent(int scaledWidth, int scaledHeight) {
        this.scaledWidth = scaledWidth;
        this.scaledHeight = scaledHeight;
    }

    public class_437 getCurrentScreen() {
        return mc.field_1755;
    }

    public int getScaledWidth() {
        return scaledWidth;
    }

    public int getScaledHeight() {
        return scaledHeight;
    }


    /**
     * This event only gets called when there is a server being played.
     */
    public static class serverNotNull extends Event {
        private int scaledWidth, scaledHeight;
        private class_310 mc = class_310.method_1551();
        private class_642 serverData;

        public class_642 getServerData() {
            return serverData;
        }

        public int getScaledWidth() {
            return scaledWidth;
        }

        public int getScaledHeight() {
            return scaledHeight;
        }

        public serverNotNull(int width, int height, class_642 serverData) {
            this.scaledWidth = width;
            this.scaledHeight = height;
            this.serverData = serverData;
        }
    }
}
