// Stand-in for the game (Minecraft): the client's main, driven by a session of commands in place of a window.
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.imageio.ImageIO;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_10444;
import net.minecraft.class_1058;
import net.minecraft.class_11659;
import net.minecraft.class_11909;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_437;
import net.minecraft.class_4185;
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
    /** Where the mouse was last pressed, dragged or released. */
    private static int mouseX;
    private static int mouseY;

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
        // The game's own main opens a window and gives the thread to the client's loop until the
        // game stops. Here the client is only started, and the thread goes on to read and run the
        // commands.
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

    private static void run(class_310 client, String[] command) throws IOException {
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
            case "type" -> {
                String text = String.join(" ", Arrays.copyOfRange(command, 1, command.length));
                for (char character : text.toCharArray()) {
                    client.charTyped(character);
                }
                System.out.println("typed \"" + text + "\"");
            }
            case "click", "drag", "release", "screenshot", "widgets" -> {
                if (client.field_1755 == null) {
                    System.out.println("no screen is open");
                } else if (command[0].equals("screenshot")) {
                    screenshot(client.field_1755, command[1]);
                } else if (command[0].equals("widgets")) {
                    widgets(client.field_1755);
                } else {
                    mouse(client.field_1755, command);
                }
            }
            default -> System.out.println("unknown command: " + command[0]);
        }
    }

    /**
     * A left-button press (click X Y), drag (drag X Y DX DY: to X, Y, moved by DX, DY) or release
     * (release X Y) on the screen.
     */
    private static void mouse(class_437 screen, String[] command) {
        mouseX = Integer.parseInt(command[1]);
        mouseY = Integer.parseInt(command[2]);
        class_11909 event = new class_11909(mouseX, mouseY, 0);
        boolean taken = switch (command[0]) {
            case "click" -> screen.method_25402(event, false);
            case "drag" -> screen.method_25403(event, Double.parseDouble(command[3]), Double.parseDouble(command[4]));
            default -> screen.method_25406(event);
        };
        System.out.println(command[0] + " at (" + mouseX + ", " + mouseY + ") " + (taken ? "taken" : "not taken"));
    }

    /**
     * One frame of the screen, with the mouse where it was last, into a PNG in the game dir's
     * screenshots folder.
     */
    private static void screenshot(class_437 screen, String fileName) throws IOException {
        // The game's screenshots copy the window's framebuffer. Here a fresh black image of the
        // client's fixed size gets only this screen's drawing, with the mouse where the last mouse
        // command put it, so nothing behind the screen shows.
        BufferedImage image = new BufferedImage(class_310.WIDTH, class_310.HEIGHT, BufferedImage.TYPE_INT_RGB);
        screen.method_25394(new class_332(image), mouseX, mouseY, 0.0F);
        Path file = FabricLoader.getInstance().getGameDir().resolve("screenshots").resolve(fileName);
        Files.createDirectories(file.getParent());
        ImageIO.write(image, "png", file.toFile());
        System.out.println("screenshot saved as " + file);
    }

    /** Each widget of the screen: kind, box, message, a text field's text, active, visible. */
    private static void widgets(class_437 screen) {
        for (class_339 widget : screen.children()) {
            String kind = widget instanceof class_4185 ? "button" : widget instanceof class_357 ? "slider" : "text field";
            System.out.println(String.format(Locale.ROOT, "  %s (%d, %d, %dx%d) \"%s\"%s, %s, %s", kind,
                    widget.method_46426(), widget.method_46427(), widget.method_25368(), widget.method_25364(),
                    widget.method_25369().getString(), widget instanceof class_342 field ? " text \"" + field.method_1882() + "\"" : "",
                    widget.field_22763 ? "active" : "inactive", widget.field_22764 ? "visible" : "hidden"));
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
        // The game's queues collect what is submitted so it can be drawn later. This one draws
        // nothing and prints each model's skin, its parts' poses and the top pose matrix as soon
        // as the model is submitted.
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
