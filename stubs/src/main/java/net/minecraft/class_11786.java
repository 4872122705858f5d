// Stand-in for the game (Minecraft): the skin cache. The skin server can't be reached, so each skin is derived from the profile's name.
package net.minecraft;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class class_11786 {
    private final Map<String, class_11787> entries = new HashMap<>();

    /**
     * The entry of a profile's skin: the texture minecraft:skins/NAME (the name in lower case),
     * slim when the name starts with a letter from a to m, else wide.
     */
    public class_11787 method_73495(class_9296 profile) {
        return this.entries.computeIfAbsent(profile.name(), name -> {
            String lowerCase = name.toLowerCase(Locale.ROOT);
            class_2960 texture = class_2960.method_60655("minecraft", "skins/" + lowerCase);
            char first = lowerCase.charAt(0);
            class_7920 model = first >= 'a' && first <= 'm' ? class_7920.field_41122 : class_7920.field_41123;
            return new class_11787(new class_8685(new class_8685.Texture(texture), model), new class_1921(texture));
        });
    }

    /**
     * A skin and the render type that draws it.
     */
    public static final class class_11787 {
        private final class_8685 skin;
        private final class_1921 renderType;

        public class_11787(class_8685 skin, class_1921 renderType) {
            this.skin = skin;
            this.renderType = renderType;
        }

        public class_8685 method_73503() {
            return this.skin;
        }

        public class_1921 method_73504() {
            return this.renderType;
        }
    }
}
