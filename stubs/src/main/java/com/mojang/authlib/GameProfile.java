// Stand-in for the game (Minecraft, its authlib library): a player's profile.
package com.mojang.authlib;

import java.util.UUID;

/**
 * A player's id and name.
 */
public record GameProfile(UUID id, String name) {
}
