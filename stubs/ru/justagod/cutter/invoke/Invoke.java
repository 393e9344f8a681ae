// Stand-in for Cutter's Invoke (a Gradle plugin's runtime, not served by any registry): runs a block
// only on its physical side.
package ru.justagod.cutter.invoke;

import cpw.mods.fml.common.FMLCommonHandler;

public final class Invoke {
    private Invoke() {
    }

    public static void client(Runnable block) {
        if (FMLCommonHandler.instance().getSide().isClient()) {
            block.run();
        }
    }

    public static void server(Runnable block) {
        if (FMLCommonHandler.instance().getSide().isServer()) {
            block.run();
        }
    }
}
