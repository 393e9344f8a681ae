// Stand-in for the game's NBTBase: a tag with the game's type id.
package net.minecraft.nbt;

public abstract class NBTBase {
    /** getId */
    public abstract byte func_74732_a();
}
