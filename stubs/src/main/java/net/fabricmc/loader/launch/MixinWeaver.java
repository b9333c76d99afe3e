// Stand-in for the loader's class transformation: applies the mods' mixins to the compiled stand-in
// game once after compilation and writes the woven classes back, so that the start and the tests load
// them from the plain class path. A class that is already woven is left as it is.
package net.fabricmc.loader.launch;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class MixinWeaver {
    public static void main(String[] args) throws Exception {
        Path classes = Paths.get(args[0]);
        IMixinTransformer transformer = Launch.bootMixins();
        List<Path> gameClasses;
        // Only classes under net/minecraft are offered to Mixin; the loader's class loader passes
        // every class it loads through the transformer.
        try (Stream<Path> files = Files.walk(classes.resolve("net/minecraft"))) {
            gameClasses = files.filter(file -> file.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path file : gameClasses) {
            byte[] bytes = Files.readAllBytes(file);
            if (!Launch.mergedMixins(bytes).isEmpty()) {
                continue;
            }
            String name = classes.relativize(file).toString().replace(".class", "").replace('/', '.');
            byte[] woven = transformer.transformClassBytes(name, name, bytes);
            Set<String> applied = Launch.mergedMixins(woven);
            if (!applied.isEmpty()) {
                Files.write(file, woven);
                System.out.println("[Loader] applied " + applied + " to " + name);
            }
        }
    }
}
