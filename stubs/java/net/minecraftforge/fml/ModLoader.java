// Stand-in for Forge's mod loading, the host's part: reads the mod ids from META-INF/mods.toml,
// scans that classpath root, registers the client @Mod.EventBusSubscriber classes on the mod or
// Forge bus, constructs the @Mod class, loads its configs from <game dir>/config, then posts
// RegisterKeyMappingsEvent and RegisterClientCommandsEvent.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.language.I18n;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.fml.common.Mod;

public final class ModLoader {
    public static final EventBus MOD_BUS = new EventBus();

    private ModLoader() {}

    public static void load(Minecraft mc) throws Exception {
        ClassLoader loader = ModLoader.class.getClassLoader();
        URL modsToml = loader.getResource("META-INF/mods.toml");
        List<String> modIds = new ArrayList<>();
        for (Config mod : new TomlParser().parse(modsToml.openStream()).<List<Config>>get("mods")) {
            modIds.add(mod.get("modId"));
        }
        List<String> namespaces = new ArrayList<>(List.of("minecraft"));
        namespaces.addAll(modIds);
        I18n.load(namespaces);

        URI uri = modsToml.toURI();
        Path root = "jar".equals(uri.getScheme())
                ? FileSystems.newFileSystem(uri, Map.of()).getPath("/")
                : Path.of(uri).getParent().getParent();
        List<Class<?>> mods = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.').replace('/', '.');
                Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, loader);
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && modIds.contains(mod.value())) mods.add(type);
                // The modid element is ignored here, so every client subscriber on the scanned
                // root is registered, where Forge ties a subscriber to the mod its modid names.
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : MinecraftForge.EVENT_BUS).register(type);
                }
            }
        }
        // Here the subscribers are already registered before any @Mod constructor runs, whereas
        // Forge injects them after constructing the mod instance.
        for (Class<?> mod : mods) {
            mod.getDeclaredConstructor().newInstance();
        }
        Path configDir = mc.f_91069_.toPath().resolve("config");
        ModLoadingContext.get().configs.forEach((fileName, spec) -> spec.load(configDir.resolve(fileName)));
        MOD_BUS.post(new RegisterKeyMappingsEvent(mc.f_91066_));
        MinecraftForge.EVENT_BUS.post(new RegisterClientCommandsEvent(mc.commands));
    }
}
