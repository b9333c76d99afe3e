// Stand-in for the game's MinecraftClient (class_310): the client singleton; creates the window and GL context,
// options, HUD, screens and overlay; start-up, tick, frames, input handling, stop, and the crash report of run().
package net.minecraft;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class class_310 {
    private static class_310 field_1700; // instance
    private static int field_1738; // currentFps

    public final File field_1697; // runDirectory
    public final class_1041 field_1704; // window
    public class_327 field_1772; // textRenderer
    public class_315 field_1690; // options
    public class_329 field_1705; // inGameHud
    public class_309 field_1774; // keyboard
    public class_312 field_1729; // mouse
    public class_757 field_1773; // gameRenderer
    public class_761 field_1769; // worldRenderer
    public class_636 field_1761; // interactionManager
    public class_746 field_1724; // player
    public class_638 field_1687; // world
    public class_437 field_1755; // currentScreen
    public class_4071 field_18175; // overlay
    private final class_320 field_1726; // session
    private final class_1156 field_1758; // tutorialManager
    private final class_1060 field_1764; // textureManager
    private final class_3798 field_16765; // game
    private class_642 field_1699; // currentServerEntry
    private class_1132 field_1766; // server
    private boolean field_1727; // connectedToRealms
    private int field_1752; // itemUseCooldown
    private int field_1735; // fpsCounter
    private long field_1712 = class_156.method_658(); // nextDebugInfoUpdateTime

    public class_310(File runDirectory) {
        field_1700 = this;
        this.field_1697 = runDirectory;
        this.field_1704 = new class_1041(854, 480, "Minecraft 1.14.4");
        String name = "Player";
        String uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        this.field_1726 = new class_320(name, uuid, "0", "legacy");
        this.field_1772 = new class_327();
        this.field_1764 = new class_1060();
        this.field_1758 = new class_1156(this);
        this.field_16765 = new class_3798(this);
        this.field_1690 = new class_315(this, runDirectory);
        this.field_1774 = new class_309(this);
        this.field_1729 = new class_312(this);
        this.field_1773 = new class_757(this);
        this.field_1769 = new class_761();
        this.field_1761 = new class_636(this);
        this.field_1705 = new class_329(this);
    }

    /** getInstance */
    public static class_310 method_1551() {
        return field_1700;
    }

    /** start-up: sets the window title, opens the title screen under the loading overlay (resources are ready here) */
    public void init() {
        this.field_1704.setTitle(this.method_1547());
        this.method_1507(new class_442());
        this.method_18502(new class_425(this, new class_4011() {
            @Override
            public boolean method_18786() {
                return true;
            }

            @Override
            public boolean method_18787() {
                return true;
            }

            @Override
            public float method_18229() {
                return 1.0F;
            }

            @Override
            public void method_18849() {
            }
        }, () -> {
        }, false));
    }

    public void tick() {
        if (this.field_1752 > 0) {
            --this.field_1752;
        }
        if (this.field_1755 != null) {
            this.field_1755.tick();
        }
        if (this.field_1724 != null) {
            this.field_1705.tick();
            this.method_1508();
        }
    }

    /**
     * Only prints here; the game's stop also leaves the world and releases its sound and window
     * resources.
     */
    public void stop() {
        System.out.println("Stopping!");
    }

    /** One frame: a new text and texture record, an optional tick, the HUD (with a player), then the overlay or else the screen. */
    public void render(boolean tick) {
        this.field_1772.clearDrawnThisFrame();
        this.field_1764.clearBoundThisFrame();
        if (tick) {
            this.tick();
        }
        // Partial ticks stay 0 here, and each frame ticks at most once; the game derives both from
        // elapsed time and can tick several times in one frame.
        float partialTicks = 0.0F;
        if (this.field_1724 != null) {
            this.field_1705.render(partialTicks);
        }
        if (this.field_18175 != null) {
            this.field_18175.render(0, 0, partialTicks);
        } else if (this.field_1755 != null) {
            this.field_1755.render(0, 0, partialTicks);
        }
        ++this.field_1735;
        while (class_156.method_658() >= this.field_1712 + 1000L) {
            field_1738 = this.field_1735;
            this.field_1712 += 1000L;
            this.field_1735 = 0;
        }
    }

    /** The game's main: init, game.frames frames (default 20), stop; a throwable is reported as a crash (exit -1). */
    public void run() {
        String description = "Initializing game";
        try {
            this.init();
            description = "Unexpected error";
            int frames = Integer.getInteger("game.frames", 20);
            // The game loops until it is told to stop; this stub renders a fixed count.
            for (int i = 0; i < frames; ++i) {
                this.render(true);
            }
            this.stop();
        } catch (Throwable t) {
            // The game builds a full crash report and also saves it to a file under the run
            // directory; here it goes only to standard output.
            StringWriter trace = new StringWriter();
            t.printStackTrace(new PrintWriter(trace));
            System.out.println("---- Minecraft Crash Report ----\n\n"
                    + "Time: " + new SimpleDateFormat().format(new Date()) + "\n"
                    + "Description: " + description + "\n\n"
                    + trace);
            System.exit(-1);
        }
    }

    /** openScreen: null just clears the current screen */
    public void method_1507(class_437 screen) {
        if (this.field_1755 != null) {
            this.field_1755.removed();
        }
        // Unlike the game, a null screen is not replaced by the title or death screen, and the
        // mouse lock is left unchanged.
        this.field_1755 = screen;
        if (screen != null) {
            screen.init(this, this.field_1704.method_4486(), this.field_1704.method_4502());
        }
    }

    /** setOverlay */
    public void method_18502(class_4071 overlay) {
        this.field_18175 = overlay;
    }

    /** getWindowTitle */
    public String method_1547() {
        return "Minecraft 1.14.4";
    }

    /** handleInputEvents */
    private void method_1508() {
        while (this.field_1690.field_1890.method_1436()) {
            this.method_1507(new class_408(""));
        }
    }

    /** getCurrentServerEntry */
    public class_642 method_1558() {
        return field_1699;
    }

    /** setCurrentServerEntry */
    public void method_1584(class_642 entry) {
        this.field_1699 = entry;
    }

    /** getNetworkHandler */
    public class_634 method_1562() {
        return this.field_1724 == null ? null : this.field_1724.field_3944;
    }

    /** getSession */
    public class_320 method_1548() {
        return field_1726;
    }

    /** getTextureManager */
    public class_1060 method_1531() {
        return field_1764;
    }

    /** getGame */
    public class_3798 method_16689() {
        return field_16765;
    }

    /** Stands for starting (or, with null, forgetting) the integrated server. */
    public void setServer(class_1132 server) {
        this.field_1766 = server;
    }

    /** getServer */
    public class_1132 method_1576() {
        return field_1766;
    }

    /** isIntegratedServerRunning */
    public boolean method_1496() {
        return field_1766 != null;
    }

    /** isInSingleplayer */
    public boolean method_1542() {
        return field_1766 != null && !field_1766.method_3860();
    }

    /** isConnectedToRealms */
    public boolean method_1589() {
        return field_1727;
    }

    /** disconnect(Screen): leaves the world and opens the screen */
    public void method_18096(class_437 screen) {
        this.field_1766 = null;
        this.field_1687 = null;
        this.field_1724 = null;
        this.method_1507(screen);
    }

    /** disconnect */
    public void method_18099() {
        // The game shows a translated saving message on this screen; here the text is empty.
        this.method_18096(new class_424(new class_2585("")));
    }

    /** getCurrentFps */
    public static int method_1497() {
        return field_1738;
    }

    /** getCameraEntity: the player is the camera here */
    public class_1297 method_1560() {
        return this.field_1724;
    }

    /** handleBlockBreaking: there are no blocks here */
    protected void method_1590(boolean breaking) {
    }

    /** doAttack: there is nothing to hit here */
    protected void method_1536() {
    }

    /** doItemUse: there are no items here */
    protected void method_1583() {
    }

    /** doItemPick: there are no blocks here */
    protected void method_1511() {
    }
}
