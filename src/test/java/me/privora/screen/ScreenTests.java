package me.privora.screen;

import java.util.ArrayList;
import java.util.List;

import me.privora.TestGame;
import me.privora.mixin.imp.IMinecraft;

import net.minecraft.class_310;
import net.minecraft.class_320;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_4071;
import net.minecraft.class_437;

/**
 * Drives screens of the test client as a user would, and puts back the client state a test changes.
 */
public final class ScreenTests {
    private final class_310 client = TestGame.client();
    private final class_320 session = client.method_1548();
    private final class_437 screen = client.field_1755;
    private final class_4071 overlay = client.field_18175;

    /** Saves the session, screen and overlay, and takes the overlay away so that frames draw the screen. */
    public static ScreenTests save() {
        ScreenTests saved = new ScreenTests();
        saved.client.method_18502(null);
        return saved;
    }

    public void restore() {
        ((IMinecraft) client).setSession(session);
        client.field_1755 = screen;
        client.method_18502(overlay);
    }

    public class_310 client() {
        return client;
    }

    public <T extends class_437> T open(T screen) {
        client.method_1507(screen);
        return screen;
    }

    /** Clicks the middle of the widget through the current screen. */
    public void click(class_339 widget) {
        client.field_1755.mouseClicked(widget.x + widget.width / 2.0, widget.y + widget.height / 2.0, 0);
    }

    /** Clicks the widget, then types the text into the current screen. */
    public void type(class_339 field, String text) {
        click(field);
        for (char c : text.toCharArray()) {
            client.field_1755.charTyped(c, 0);
        }
    }

    public void key(int keyCode) {
        client.field_1755.keyPressed(keyCode, 0, 0);
    }

    /** One frame; the text drawn in it. */
    public List<String> frame() {
        client.render(false);
        return new ArrayList<>(client.field_1772.getDrawnThisFrame());
    }

    /** The current screen's children of the type, in the order the screen added them. */
    public <T extends class_364> List<T> children(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (class_364 child : client.field_1755.children()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
        }
        return found;
    }

    public static boolean anyStartsWith(List<String> drawn, String prefix) {
        for (String s : drawn) {
            if (s.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
