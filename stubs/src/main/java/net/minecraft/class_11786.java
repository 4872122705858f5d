// Stand-in for the game (Minecraft): the skin cache.
package net.minecraft;

public class class_11786 {
    /**
     * The entry of a profile's skin.
     */
    public class_11787 method_73495(class_9296 profile) {
        throw new UnsupportedOperationException("stand-in: skins come with the launch");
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
