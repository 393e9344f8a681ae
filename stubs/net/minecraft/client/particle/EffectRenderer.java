// Stand-in for the game's EffectRenderer: keeps the effects added to it.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

public class EffectRenderer {
    public final List<EntityFX> effects = new ArrayList<>();

    /** addEffect */
    public void func_78873_a(EntityFX effect) {
        effects.add(effect);
    }
}
