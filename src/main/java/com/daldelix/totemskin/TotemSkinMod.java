/*
 * Holds the mod identifier and a shared SLF4J logger named with it; the class cannot be
 * instantiated.
 */
package com.daldelix.totemskin;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TotemSkinMod {
    public static final String MOD_ID = "totemskin";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private TotemSkinMod() {
    }
}
