// Stand-in for the game's World: server or client (isRemote), total time, entities by id, and a
// flat ground at groundHeight.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;

public class World {
    /** isRemote: true for the client's world. */
    public final boolean field_72995_K;
    public double groundHeight;
    private long totalWorldTime;
    private final Map<Integer, Entity> entitiesById = new HashMap<>();

    public World(boolean isRemote) {
        this.field_72995_K = isRemote;
    }

    /** getTotalWorldTime */
    public long func_82737_E() {
        return totalWorldTime;
    }

    public void setTotalWorldTime(long time) {
        this.totalWorldTime = time;
    }

    /** getEntityByID */
    public Entity func_73045_a(int id) {
        return entitiesById.get(id);
    }

    public void spawnEntityInWorld(Entity entity) {
        entitiesById.put(entity.func_145782_y(), entity);
    }
}
