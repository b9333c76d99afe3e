// Stand-in for the game's GameOptions (class_315): the key bindings (game ids and default keys), a few options,
// and loading "key:value" lines from the options file.
package net.minecraft;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class class_315 {
    private static final Logger LOGGER = LogManager.getLogger();

    public final class_304 field_1894 = new class_304("key.forward", 87, "key.categories.movement");
    public final class_304 field_1913 = new class_304("key.left", 65, "key.categories.movement");
    public final class_304 field_1881 = new class_304("key.back", 83, "key.categories.movement");
    public final class_304 field_1849 = new class_304("key.right", 68, "key.categories.movement");
    public final class_304 field_1903 = new class_304("key.jump", 32, "key.categories.movement");
    public final class_304 field_1832 = new class_304("key.sneak", 340, "key.categories.movement");
    public final class_304 field_1867 = new class_304("key.sprint", 341, "key.categories.movement");
    public final class_304 field_1822 = new class_304("key.inventory", 69, "key.categories.inventory");
    public final class_304 field_1831 = new class_304("key.swapHands", 70, "key.categories.inventory");
    public final class_304 field_1869 = new class_304("key.drop", 81, "key.categories.gameplay");
    public final class_304 field_1904 = new class_304("key.use", class_3675.class_307.field_1672, 1, "key.categories.gameplay");
    public final class_304 field_1886 = new class_304("key.attack", class_3675.class_307.field_1672, 0, "key.categories.gameplay");
    public final class_304 field_1871 = new class_304("key.pickItem", class_3675.class_307.field_1672, 2, "key.categories.gameplay");
    public final class_304 field_1890 = new class_304("key.chat", 84, "key.categories.multiplayer");
    public final class_304 field_1907 = new class_304("key.playerlist", 258, "key.categories.multiplayer");
    public final class_304 field_1845 = new class_304("key.command", 47, "key.categories.multiplayer");
    public final class_304 field_1835 = new class_304("key.screenshot", 291, "key.categories.misc");
    public final class_304 field_1824 = new class_304("key.togglePerspective", 294, "key.categories.misc");
    public final class_304 field_1816 = new class_304("key.smoothCamera", -1, "key.categories.misc");
    public final class_304 field_1836 = new class_304("key.fullscreen", 300, "key.categories.misc");
    public final class_304 field_1906 = new class_304("key.spectatorOutlines", -1, "key.categories.misc");
    public final class_304 field_1879 = new class_304("key.saveToolbarActivator", 67, "key.categories.creative");
    public final class_304 field_1874 = new class_304("key.loadToolbarActivator", 88, "key.categories.creative");
    public final class_304 field_1844 = new class_304("key.advancements", 76, "key.categories.misc");
    public final class_304[] field_1852 = new class_304[]{ // keysHotbar
            new class_304("key.hotbar.1", 49, "key.categories.inventory"),
            new class_304("key.hotbar.2", 50, "key.categories.inventory"),
            new class_304("key.hotbar.3", 51, "key.categories.inventory"),
            new class_304("key.hotbar.4", 52, "key.categories.inventory"),
            new class_304("key.hotbar.5", 53, "key.categories.inventory"),
            new class_304("key.hotbar.6", 54, "key.categories.inventory"),
            new class_304("key.hotbar.7", 55, "key.categories.inventory"),
            new class_304("key.hotbar.8", 56, "key.categories.inventory"),
            new class_304("key.hotbar.9", 57, "key.categories.inventory")};
    public final class_304[] field_1839; // keysAll
    protected class_310 field_1863; // client
    private final File field_1897; // optionsFile
    public int field_1850; // perspective
    public boolean field_1914; // smoothCameraEnabled
    public boolean field_1866; // hudHidden
    public class_1659 field_1877 = class_1659.field_7538; // chatVisibility
    private boolean field_18726 = true; // backgroundForChatOnly
    private double field_18725 = 0.5D; // textBackgroundOpacity

    public class_315(class_310 client, File optionsDir) {
        this.field_1839 = ArrayUtils.addAll(new class_304[]{this.field_1886, this.field_1904, this.field_1894, this.field_1913,
                this.field_1881, this.field_1849, this.field_1903, this.field_1832, this.field_1867, this.field_1869,
                this.field_1822, this.field_1890, this.field_1907, this.field_1871, this.field_1845, this.field_1835,
                this.field_1824, this.field_1816, this.field_1836, this.field_1906, this.field_1831, this.field_1879,
                this.field_1874, this.field_1844}, this.field_1852);
        this.field_1863 = client;
        this.field_1897 = new File(optionsDir, "options.txt");
        this.method_1636();
    }

    /** load: reads key:value lines (perspective, chatVisibility, key_<binding id>) when the file is readable */
    public void method_1636() {
        try {
            if (!this.field_1897.isFile() || !this.field_1897.canRead()) {
                return;
            }
            List<String> lines = Files.readAllLines(this.field_1897.toPath(), StandardCharsets.UTF_8);
            for (String line : lines) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String key = line.substring(0, colon);
                String value = line.substring(colon + 1);
                try {
                    // Only these keys are read here; the game's file holds many more options, such
                    // as the text background settings, which this stub leaves at their defaults.
                    if ("perspective".equals(key)) {
                        this.field_1850 = Integer.parseInt(value);
                    }
                    if ("chatVisibility".equals(key)) {
                        this.field_1877 = class_1659.values()[Math.floorMod(Integer.parseInt(value), class_1659.values().length)];
                    }
                    for (class_304 binding : this.field_1839) {
                        if (key.equals("key_" + binding.method_1431())) {
                            binding.method_1422(class_3675.method_15981(value));
                        }
                    }
                } catch (Exception e) {
                    LOGGER.warn("Skipping bad option: {}:{}", key, value);
                }
            }
            class_304.method_1426();
        } catch (Exception e) {
            LOGGER.error("Failed to load options", e);
        }
    }

    /** getTextBackgroundOpacity */
    public float method_19343(float fallback) {
        return this.field_18726 ? fallback : (float) this.field_18725;
    }
}
