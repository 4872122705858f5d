// Stand-in for Fabric Loader: the mods on the class path, their entrypoints, and where the game keeps its files.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The loader of the running game. The game dir is the working directory unless the program's
 * arguments name one with --gameDir, as in the real client.
 */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private Path gameDir = Path.of("");
    private final Map<String, List<String>> entrypoints = new LinkedHashMap<>();
    private final List<String> modIds = new ArrayList<>();
    private ClassLoader gameClassLoader;

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Takes the game dir from the program's arguments: the value after the last --gameDir, else
     * the working directory.
     */
    public void readArguments(String[] args) {
        this.gameDir = Path.of("");
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) {
                this.gameDir = Path.of(args[i + 1]);
            }
        }
    }

    /**
     * Reads every fabric.mod.json on the class path: keeps the id and the entrypoints of each mod
     * and gives the names of their mixin configs.
     */
    public List<String> readMods(ClassLoader classPath) throws IOException {
        this.entrypoints.clear();
        this.modIds.clear();
        List<String> mixinConfigs = new ArrayList<>();
        for (URL url : Collections.list(classPath.getResources("fabric.mod.json"))) {
            JsonObject mod;
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mod = JsonParser.parseReader(reader).getAsJsonObject();
            }
            this.modIds.add(mod.get("id").getAsString());
            if (mod.has("entrypoints")) {
                for (Map.Entry<String, JsonElement> entry : mod.getAsJsonObject("entrypoints").entrySet()) {
                    for (JsonElement className : entry.getValue().getAsJsonArray()) {
                        this.entrypoints.computeIfAbsent(entry.getKey(), key -> new ArrayList<>()).add(className.getAsString());
                    }
                }
            }
            if (mod.has("mixins")) {
                for (JsonElement config : mod.getAsJsonArray("mixins")) {
                    mixinConfigs.add(config.getAsString());
                }
            }
        }
        return mixinConfigs;
    }

    /**
     * The class loader that the game and the mods are loaded through.
     */
    public void setGameClassLoader(ClassLoader gameClassLoader) {
        this.gameClassLoader = gameClassLoader;
    }

    public ClassLoader getGameClassLoader() {
        return this.gameClassLoader;
    }

    /**
     * One new instance of each class listed under the entrypoint's key, loaded with the game.
     */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> instances = new ArrayList<>();
        for (String className : this.entrypoints.getOrDefault(key, List.of())) {
            try {
                instances.add(type.cast(Class.forName(className, true, this.gameClassLoader).getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not create the " + key + " entrypoint " + className, e);
            }
        }
        return instances;
    }

    /** The ids of the mods read. */
    public List<String> getModIds() {
        return this.modIds;
    }

    public Path getGameDir() {
        return this.gameDir.toAbsolutePath();
    }

    /**
     * The config directory, inside the game dir.
     */
    public Path getConfigDir() {
        return this.getGameDir().resolve("config");
    }
}
