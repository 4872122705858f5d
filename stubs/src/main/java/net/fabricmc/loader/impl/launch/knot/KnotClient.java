// Stand-in for Fabric Loader: the launcher of the client.
package net.fabricmc.loader.impl.launch.knot;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * Starts the game as Fabric Loader does: reads every fabric.mod.json on the class path, has Mixin
 * apply their mixin configs, loads the game and the mods through a class loader that lets Mixin
 * transform each class, then runs the game's main with the program's arguments.
 */
public final class KnotClient {
    private static final String GAME_MAIN = "net.minecraft.client.main.Main";
    /** Mixin starts once per JVM; a later launch in the same JVM reuses its transformer. */
    private static IMixinTransformer transformer;

    private KnotClient() {
    }

    public static void main(String[] args) throws Throwable {
        FabricLoader loader = FabricLoader.getInstance();
        ClassLoader classPath = KnotClient.class.getClassLoader();
        loader.readArguments(args);
        List<String> mixinConfigs = loader.readMods(classPath);
        if (transformer == null) {
            transformer = startMixin(mixinConfigs);
        }
        KnotClassLoader gameClassLoader = new KnotClassLoader(classPath, transformer);
        loader.setGameClassLoader(gameClassLoader);
        Method gameMain = Class.forName(GAME_MAIN, true, gameClassLoader).getMethod("main", String[].class);
        try {
            gameMain.invoke(null, (Object) args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static IMixinTransformer startMixin(List<String> mixinConfigs) throws ReflectiveOperationException {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (String config : mixinConfigs) {
            Mixins.addConfiguration(config);
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        return ((MixinServiceKnot) MixinService.getService()).transformerFactory().createTransformer();
    }
}
