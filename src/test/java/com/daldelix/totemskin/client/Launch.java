package com.daldelix.totemskin.client;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.knot.KnotClient;

/**
 * Starts the game as a player does, through the stand-in launcher (so Mixin applies the mod's
 * mixins), with a session of client commands, and gives back what the client printed.
 */
final class Launch {
    static final Path CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("totemskin-player.txt");

    private Launch() {
    }

    /**
     * Runs the commands with that settings file in the game dir, or none when it is null.
     */
    static String run(String config, String... commands) throws Throwable {
        Files.deleteIfExists(CONFIG_FILE);
        if (config != null) {
            Files.createDirectories(CONFIG_FILE.getParent());
            Files.writeString(CONFIG_FILE, config, StandardCharsets.UTF_8);
        }
        Path session = Path.of("session.txt");
        Files.write(session, List.of(commands), StandardCharsets.UTF_8);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            KnotClient.main(new String[] {"--session", session.toString()});
        } finally {
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }
}
