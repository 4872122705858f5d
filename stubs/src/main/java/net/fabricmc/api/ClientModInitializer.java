// Stand-in for Fabric Loader: a mod's client entrypoint, listed under "client" in its fabric.mod.json.
package net.fabricmc.api;

/**
 * Called once when the client starts.
 */
@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
