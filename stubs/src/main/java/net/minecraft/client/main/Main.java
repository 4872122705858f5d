// Stand-in for the game (Minecraft): the client's main, driven by a session of commands in place of a window.
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.minecraft.class_10444;
import net.minecraft.class_1058;
import net.minecraft.class_11659;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_591;
import net.minecraft.class_811;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector3fc;

/**
 * Starts the client of --username (default Player), then runs one command a line from the
 * --session file, else from standard input, until the end, printing what each did.
 */
public final class Main {
    private static final int FULL_BRIGHT = 0xF000F0;
    private static final int NO_OVERLAY = 0xA0000;

    private Main() {
    }

    public static void main(String[] args) throws IOException {
        String username = "Player";
        Path session = null;
        for (int i = 0; i + 1 < args.length; i++) {
            switch (args[i]) {
                case "--username" -> username = args[i + 1];
                case "--session" -> session = Path.of(args[i + 1]);
                default -> {
                }
            }
        }
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + username).getBytes(StandardCharsets.UTF_8));
        class_310 client = new class_310(new GameProfile(id, username));
        client.start();
        try (BufferedReader commands = session != null
                ? Files.newBufferedReader(session, StandardCharsets.UTF_8)
                : new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
            for (String line = commands.readLine(); line != null; line = commands.readLine()) {
                if (!line.isBlank() && !line.startsWith("#")) {
                    System.out.println("> " + line);
                    run(client, line.trim().split("\\s+"));
                }
            }
        }
    }

    private static void run(class_310 client, String[] command) {
        switch (command[0]) {
            case "key" -> {
                int key = Integer.parseInt(command[1]);
                System.out.println("key " + key + " to " + (client.field_1755 == null ? "the key bindings" : client.field_1755.getClass().getSimpleName()));
                client.keyPressed(key);
            }
            case "tick" -> {
                int ticks = command.length > 1 ? Integer.parseInt(command[1]) : 1;
                for (int i = 0; i < ticks; i++) {
                    client.tick();
                }
                System.out.println("ticked " + ticks);
            }
            case "hold" -> {
                String[] id = command[1].split(":", 2);
                class_2960 item = id.length == 2 ? class_2960.method_60655(id[0], id[1]) : class_2960.method_60655("minecraft", id[0]);
                client.heldStack = new class_1799(item.equals(class_1802.field_8288.id()) ? class_1802.field_8288 : new class_1792(item));
                System.out.println("holding " + item);
            }
            case "render" -> render(client, command[1]);
            default -> System.out.println("unknown command: " + command[0]);
        }
    }

    /**
     * Draws the held stack in a display context: the resolver fills a fresh render state, then
     * each active layer is drawn into a queue that prints each model submitted.
     */
    private static void render(class_310 client, String contextId) {
        class_811 context = class_811.byId(contextId);
        if (context == null) {
            System.out.println("unknown display context: " + contextId);
            return;
        }
        class_10444 state = new class_10444();
        client.itemModelResolver().method_65596(state, client.heldStack, context, null, null, 0);
        List<class_10444.class_10446> layers = state.activeLayers();
        System.out.println(client.heldStack.item().id() + " in " + contextId + ": " + layers.size() + " layer(s)");
        for (class_10444.class_10446 layer : layers) {
            System.out.println("  layer: " + layer);
            if (context == class_811.field_4317) {
                System.out.println("  extents: " + bounds(layer.extents()));
            }
        }
        state.render(new class_4587(), PRINTING_QUEUE, FULL_BRIGHT, NO_OVERLAY, 0);
    }

    private static String bounds(Vector3fc[] corners) {
        if (corners.length == 0) {
            return "none";
        }
        Vector3f min = new Vector3f(Float.POSITIVE_INFINITY);
        Vector3f max = new Vector3f(Float.NEGATIVE_INFINITY);
        for (Vector3fc corner : corners) {
            min.min(corner);
            max.max(corner);
        }
        return "from " + vector(min) + " to " + vector(max);
    }

    private static String vector(Vector3fc v) {
        return String.format(Locale.ROOT, "(%.3f, %.3f, %.3f)", v.x(), v.y(), v.z());
    }

    /** A render queue that prints what it is given. */
    private static final class_11659 PRINTING_QUEUE = new class_11659() {
        @Override
        public <S> void method_73490(class_591 model, S state, class_4587 poseStack, class_1921 renderType, int light, int overlay, int tint, class_1058 sprite, int outlineColour, Object crumbling) {
            System.out.println("  model " + model.getClass().getSimpleName() + ": skin " + renderType.texture() + ", " + (model.isSlim() ? "slim" : "wide"));
            System.out.println("    head      " + model.field_3398);
            System.out.println("    body      " + model.field_3391);
            System.out.println("    right arm " + model.field_3401);
            System.out.println("    left arm  " + model.field_27433);
            System.out.println("    right leg " + model.field_3392);
            System.out.println("    left leg  " + model.field_3397);
            // Adding 0 turns a negative zero into a plain one.
            Matrix4f pose = poseStack.peek();
            for (int row = 0; row < 4; row++) {
                System.out.println(String.format(Locale.ROOT, "    %s [%8.4f %8.4f %8.4f %8.4f]", row == 0 ? "pose" : "    ",
                        pose.get(0, row) + 0.0F, pose.get(1, row) + 0.0F, pose.get(2, row) + 0.0F, pose.get(3, row) + 0.0F));
            }
        }
    };
}
