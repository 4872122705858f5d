// Stand-in for the game (Minecraft): a mutable text: a literal or a translation key with its arguments, then the texts appended.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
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
}
