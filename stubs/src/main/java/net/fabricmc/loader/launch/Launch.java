// Stand-in for the loader's client launch: reports the mixins applied to the game, calls the entry
// points that the mods' fabric.mod.json declare, then starts the stand-in game.
package net.fabricmc.loader.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.FabricLoader;
import net.minecraft.class_310;

import org.apache.commons.io.IOUtils;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class Launch {
    private static final String MIXIN = "Lorg/spongepowered/asm/mixin/Mixin;";
    private static final String MIXIN_MERGED = "Lorg/spongepowered/asm/mixin/transformer/meta/MixinMerged;";

    public static void main(String[] args) throws Exception {
        for (String config : modValues("mixins")) {
            for (String mixin : mixinsOf(config)) {
                for (String target : targetsOf(mixin)) {
                    boolean applied = mergedMixins(classBytes(target)).contains(mixin);
                    System.out.println("[Loader] mixin " + mixin + (applied ? " applied to " : " NOT applied to ") + target);
                }
            }
        }
        FabricLoader.INSTANCE.getGameDirectory().mkdirs();
        class_310 client = new class_310(FabricLoader.INSTANCE.getGameDirectory());
        // Entry points run here, after the client is built and only by class name through a
        // no-argument constructor; the loader runs them from inside the client's constructor and,
        // through its language adapter, also accepts field and method references.
        for (String entrypoint : modValues("main")) {
            System.out.println("[Loader] calling entry point " + entrypoint);
            ((ModInitializer) Class.forName(entrypoint).newInstance()).onInitialize();
        }
        client.run();
    }

    /**
     * Boots the Mixin library with the mods' mixin configs and returns its transformer.
     */
    static IMixinTransformer bootMixins() throws Exception {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (String config : modValues("mixins")) {
            Mixins.addConfiguration(config);
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        return MixinService.transformer;
    }

    /**
     * The mixin config names ("mixins") or main entry points ("main") that the mods' fabric.mod.json declare.
     */
    static List<String> modValues(String key) throws IOException {
        List<String> values = new ArrayList<>();
        Enumeration<URL> mods = Launch.class.getClassLoader().getResources("fabric.mod.json");
        while (mods.hasMoreElements()) {
            JsonObject mod = read(mods.nextElement().openStream());
            // A mod with no entrypoints object or mixins list gets a NullPointerException here,
            // and every entry must be a plain string; the loader accepts missing lists and entries
            // that are objects with a value and adapter.
            JsonElement list = "mixins".equals(key) ? mod.get("mixins") : mod.getAsJsonObject("entrypoints").get(key);
            for (JsonElement value : list.getAsJsonArray()) {
                values.add(value.getAsString());
            }
        }
        return values;
    }

    private static List<String> mixinsOf(String config) throws IOException {
        JsonObject json = read(Launch.class.getClassLoader().getResourceAsStream(config));
        List<String> mixins = new ArrayList<>();
        for (String side : new String[]{"mixins", "client"}) {
            if (json.has(side)) {
                for (JsonElement mixin : json.getAsJsonArray(side)) {
                    mixins.add(json.get("package").getAsString() + "." + mixin.getAsString());
                }
            }
        }
        return mixins;
    }

    private static List<String> targetsOf(String mixin) throws IOException {
        ClassNode node = classNode(classBytes(mixin));
        for (AnnotationNode annotation : node.invisibleAnnotations) {
            if (MIXIN.equals(annotation.desc)) {
                List<String> targets = new ArrayList<>();
                // Only class literals under value are read, so targets given as strings in targets
                // are not reported, though Mixin applies them.
                for (Object type : (List<?>) annotation.values.get(annotation.values.indexOf("value") + 1)) {
                    targets.add(((Type) type).getClassName());
                }
                return targets;
            }
        }
        return Collections.emptyList();
    }

    /**
     * The mixins whose members were merged into the class.
     */
    static Set<String> mergedMixins(byte[] classBytes) {
        Set<String> mixins = new LinkedHashSet<>();
        for (MethodNode method : classNode(classBytes).methods) {
            if (method.visibleAnnotations != null) {
                for (AnnotationNode annotation : method.visibleAnnotations) {
                    if (MIXIN_MERGED.equals(annotation.desc)) {
                        mixins.add((String) annotation.values.get(annotation.values.indexOf("mixin") + 1));
                    }
                }
            }
        }
        return mixins;
    }

    private static ClassNode classNode(byte[] classBytes) {
        ClassNode node = new ClassNode();
        new ClassReader(classBytes).accept(node, ClassReader.SKIP_CODE);
        return node;
    }

    private static byte[] classBytes(String className) throws IOException {
        try (InputStream in = Launch.class.getClassLoader().getResourceAsStream(className.replace('.', '/') + ".class")) {
            return IOUtils.toByteArray(in);
        }
    }

    private static JsonObject read(InputStream in) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }
}
