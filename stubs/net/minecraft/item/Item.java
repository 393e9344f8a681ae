// Stand-in for the game's Item: an id in the item registry and a stack limit.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

public class Item {
    private static final Map<Integer, Item> itemRegistry = new HashMap<>();
    private final int id;
    private final String name;
    protected int maxStackSize = 64;

    public Item(int id, String name) {
        this.id = id;
        this.name = name;
        itemRegistry.put(id, this);
    }

    public static Item getItemById(int id) {
        return itemRegistry.get(id);
    }

    public int getId() {
        return id;
    }

    public int getItemStackLimit() {
        return maxStackSize;
    }

    @Override
    public String toString() {
        return name;
    }
}
