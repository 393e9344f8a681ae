// Stand-in for the game's NBTTagCompound: named values, each with the game's type id (1 byte,
// 2 short, 4 long, 9 list, 10 compound); a lookup with the wrong type finds nothing.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public byte func_74732_a() {
        return 10;
    }

    /** getTagType: 0 when the key is absent. */
    public byte func_150299_b(String key) {
        Object value = values.get(key);
        if (value instanceof NBTBase) {
            return ((NBTBase) value).func_74732_a();
        }
        return value instanceof Byte ? 1 : value instanceof Short ? (byte) 2 : value instanceof Long ? (byte) 4 : 0;
    }

    /** hasKey with a type */
    public boolean func_150297_b(String key, int type) {
        return func_150299_b(key) == type;
    }

    /** setTag */
    public void func_74782_a(String key, NBTBase tag) {
        values.put(key, tag);
    }

    /** setByte */
    public void func_74774_a(String key, byte value) {
        values.put(key, value);
    }

    /** setShort */
    public void func_74777_a(String key, short value) {
        values.put(key, value);
    }

    /** setLong */
    public void func_74772_a(String key, long value) {
        values.put(key, value);
    }

    /** setBoolean */
    public void func_74757_a(String key, boolean value) {
        func_74774_a(key, (byte) (value ? 1 : 0));
    }

    /** getByte */
    public byte func_74771_c(String key) {
        return func_150297_b(key, 1) ? (Byte) values.get(key) : 0;
    }

    /** getShort */
    public short func_74765_d(String key) {
        return func_150297_b(key, 2) ? (Short) values.get(key) : 0;
    }

    /** getLong */
    public long func_74763_f(String key) {
        return func_150297_b(key, 4) ? (Long) values.get(key) : 0;
    }

    /** getBoolean */
    public boolean func_74767_n(String key) {
        return func_74771_c(key) != 0;
    }

    /** getTagList: the list under key if its elements have the type (or it is empty), else an empty list. */
    public NBTTagList func_150295_c(String key, int type) {
        if (func_150297_b(key, 9)) {
            NBTTagList list = (NBTTagList) values.get(key);
            if (list.func_74745_c() == 0 || list.func_150303_d() == type) {
                return list;
            }
        }
        return new NBTTagList();
    }

    /** removeTag */
    public void func_82580_o(String key) {
        values.remove(key);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagCompound && ((NBTTagCompound) o).values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
