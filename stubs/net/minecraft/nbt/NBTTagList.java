// Stand-in for the game's NBTTagList: tags of one type id.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> tags = new ArrayList<>();
    private byte tagType;

    @Override
    public byte func_74732_a() {
        return 9;
    }

    /** appendTag: a tag of another type than the list's is refused. */
    public void func_74742_a(NBTBase tag) {
        if (tags.isEmpty()) {
            tagType = tag.func_74732_a();
        } else if (tag.func_74732_a() != tagType) {
            throw new IllegalArgumentException("tag type " + tag.func_74732_a() + " in a list of " + tagType);
        }
        tags.add(tag);
    }

    /** tagCount */
    public int func_74745_c() {
        return tags.size();
    }

    /** getTagType */
    public int func_150303_d() {
        return tagType;
    }

    /** getCompoundTagAt: an empty compound when out of range or not a compound. */
    public NBTTagCompound func_150305_b(int index) {
        if (index >= 0 && index < tags.size() && tags.get(index) instanceof NBTTagCompound) {
            return (NBTTagCompound) tags.get(index);
        }
        return new NBTTagCompound();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagList && ((NBTTagList) o).tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        return tags.toString();
    }
}
