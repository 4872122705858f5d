// Stand-in for Fabric Loader: where the game keeps its files.
package net.fabricmc.loader.api;

import java.nio.file.Path;

/**
 * The loader of the running game. The game dir is the working directory unless the program's
 * arguments name one with --gameDir, as in the real client.
 */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private Path gameDir = Path.of("");

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Takes the game dir from the program's arguments: the value after the last --gameDir.
     */
    public void readArguments(String[] args) {
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) {
                this.gameDir = Path.of(args[i + 1]);
            }
        }
    }

    /**
     * The config directory, inside the game dir.
     */
    public Path getConfigDir() {
        return this.gameDir.toAbsolutePath().resolve("config");
    }
}
