/*
 * Mixes into class_315 so that, once its constructor returns, its key binding array field_1839 is
 * rebuilt to include two CactiKeybinds entries. A file under the game directory is then chosen,
 * and method_1636 runs last. The shadowed fields give the mixin write access to the target's final
 * fields, which @Mutable permits. A string table filled by the static initializer supplies the
 * file name.
 */
package me.privora.mixin.mixins;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import me.privora.keybinding.CactiKeybinds;

import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_315;

import org.apache.commons.lang3.ArrayUtils;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_315.class)
public abstract class MixinGameOptions {
    @Final
    @Shadow
    @Mutable
    public class_304[] field_1852;
    @Final
    @Shadow
    @Mutable
    private File field_1897;

    @Final
    @Shadow
    @Mutable
    public class_304 field_1886;
    @Final
    @Shadow
    @Mutable
    public class_304 field_1904;
    @Final
    @Shadow
    @Mutable
    public class_304 field_1894;
    @Final
    @Shadow
    @Mutable
    public class_304 field_1913;
    @Final
    @Shadow
    @Mutable
    public class_304 field_1881;
    @Final
    @Shadow
    @Mutable
    public class_304 field_1849;
    @Final
    @Shadow
    @Mutable
    public class_304 field_1903;
    @Final
    @Shadow
    @Mutable
    public class_304 field_1832;
    @Final
    @Shadow
    @Mutable
    public class_304 field_1867;
    @Final
    @Shadow
    @Mutable
    public class_304 field_1869;
    @Final
    @Shadow
    @Mutable
    public class_304 field_1822;
    @Final
    @Shadow
    @Mutable
    public class_304 field_1890;
    @Final
    @Shadow
    @Mutable
    public class_304 field_1907;
    @Final
    @Shadow
    @Mutable
    public class_304 field_1871;
    @Final
    @Shadow
    @Mutable
    public class_304 field_1845;
    @Final
    @Shadow
    @Mutable
    public class_304 field_1835;
    @Final
    @Shadow
    @Mutable
    public class_304 field_1824;
    @Final
    @Shadow
    @Mutable
    public class_304 field_1816;
    @Final
    @Shadow
    @Mutable
    public class_304 field_1836;
    @Final
    @Shadow
    @Mutable
    public class_304 field_1906;
    @Final
    @Shadow
    @Mutable
    public class_304 field_1831;
    @Final
    @Shadow
    @Mutable
    public class_304 field_1879;
    @Final
    @Shadow
    @Mutable
    public class_304 field_1874;
    @Final
    @Shadow
    @Mutable
    public class_304 field_1844;
    @Shadow
    protected class_310 field_1863;
    /**
     * Replaced wholesale in loadKeyBinds, so whatever the constructor stored here is discarded.
     */
    @Final
    @Shadow
    @Mutable
    public class_304[] field_1839;
    private static String[] strings;

    static {
        initStrings();
    }
    @Shadow
    public abstract void method_1636();

    /**
     * Runs at RETURN so every shadowed binding field has been assigned by the constructor; earlier
     * in the constructor they might not yet be set.
     */
    @Inject(
            method = {"<init>"},
            at = {@At("RETURN")}
    )
    public void loadKeyBinds(class_310 client, File gameDir, CallbackInfo ci) {
        // The new array holds the 24 named bindings in this order, then spawnKeyBind and
        // autoTextKeyBind, then every element of field_1852 appended by ArrayUtils.addAll. For
        // example, if field_1852 held 3 bindings the result would have 29 entries. A null
        // field_1852 leaves just the first 26.
        this.field_1839 = ArrayUtils.addAll(new class_304[]{this.field_1886, this.field_1904, this.field_1894, this.field_1913, this.field_1881, this.field_1849, this.field_1903, this.field_1832, this.field_1867, this.field_1869, this.field_1822, this.field_1890, this.field_1907, this.field_1871, this.field_1845, this.field_1835, this.field_1824, this.field_1816, this.field_1836, this.field_1906, this.field_1831, this.field_1879, this.field_1874, this.field_1844, CactiKeybinds.spawnKeyBind, CactiKeybinds.autoTextKeyBind}, this.field_1852);
        // The file is replaced after the array is built and before method_1636 is called, so that
        // call sees both the new bindings and the new file.
        this.field_1897 = new File(gameDir, strings[0]);
        // Called last so it works on the updated array and file fields.
        this.method_1636();
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static void initStrings() {
        strings = new String[1];
        strings[0] = decodeXor("", "");
    }

    /**
     * Same Base64-then-XOR scheme as elsewhere: each decoded char is XORed with the key char at
     * its index modulo the key length.
     */
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = 0;

        while(isLessThan(index, length)) {
            char c = chars[index];
            result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++index;
        }

        return String.valueOf(result);
    }
}
