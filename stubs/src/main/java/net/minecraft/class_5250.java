// Stand-in for the game (Minecraft): a mutable text: a literal or a translation key with its arguments, then the texts appended.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public class class_5250 implements class_2561 {
    private static Map<String, String> translations;

    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    /** Appends a text. */
    public class_5250 method_10852(class_2561 text) {
        this.siblings.add(text);
        return this;
    }

    /** Appends a literal. */
    public class_5250 method_27693(String text) {
        return this.method_10852(class_2561.method_43470(text));
    }

    /**
     * The literal, or the key's English text with the arguments in its %s (the key itself when
     * no mod translates it), then the appended texts.
     */
    @Override
    public String getString() {
        StringBuilder text = new StringBuilder();
        if (this.key == null) {
            text.append(this.literal);
        } else {
            Object[] shown = new Object[this.args.length];
            for (int i = 0; i < shown.length; i++) {
                shown[i] = this.args[i] instanceof class_2561 arg ? arg.getString() : this.args[i];
            }
            text.append(String.format(Locale.ROOT, translations().getOrDefault(this.key, this.key), shown));
        }
        for (class_2561 sibling : this.siblings) {
            text.append(sibling.getString());
        }
        return text.toString();
    }

    /** Every mod's assets/<mod id>/lang/en_us.json, read once. */
    private static Map<String, String> translations() {
        if (translations == null) {
            translations = new HashMap<>();
            for (String modId : FabricLoader.getInstance().getModIds()) {
                URL file = class_5250.class.getClassLoader().getResource("assets/" + modId + "/lang/en_us.json");
                if (file != null) {
                    try (Reader reader = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
                        for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                            translations.put(entry.getKey(), entry.getValue().getAsString());
                        }
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                }
            }
        }
        return translations;
    }
}
