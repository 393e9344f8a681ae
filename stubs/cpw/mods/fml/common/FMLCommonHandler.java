// Stand-in for the mod loader's FMLCommonHandler: knows the physical side the Loader started.
package cpw.mods.fml.common;

import cpw.mods.fml.relauncher.Side;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    private Side side;

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    public Side getSide() {
        return side;
    }

    void setSide(Side side) {
        this.side = side;
    }
}
