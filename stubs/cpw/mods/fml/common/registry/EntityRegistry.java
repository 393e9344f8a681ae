// Stand-in for the mod loader's EntityRegistry: records registrations, refusing a duplicate name or
// id and a null mod object.
package cpw.mods.fml.common.registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EntityRegistry {
    private static final Map<Integer, String> globalIds = new HashMap<>();
    private static final List<EntityRegistration> registrations = new ArrayList<>();

    public static class EntityRegistration {
        public final Class<?> entityClass;
        public final String entityName;
        public final int modId;
        public final int trackingRange;
        public final int updateFrequency;
        public final boolean sendsVelocityUpdates;

        EntityRegistration(Class<?> entityClass, String entityName, int modId, int trackingRange,
                int updateFrequency, boolean sendsVelocityUpdates) {
            this.entityClass = entityClass;
            this.entityName = entityName;
            this.modId = modId;
            this.trackingRange = trackingRange;
            this.updateFrequency = updateFrequency;
            this.sendsVelocityUpdates = sendsVelocityUpdates;
        }
    }

    public static int findGlobalUniqueEntityId() {
        for (int id = 0; id < 256; id++) {
            if (!globalIds.containsKey(id)) {
                return id;
            }
        }
        throw new IllegalStateException("no free global entity id");
    }

    public static void registerGlobalEntityID(Class<?> entityClass, String name, int id) {
        // entityClass is ignored; the real registry also enters the class under this name and id
        // in the game's entity list.
        if (globalIds.containsKey(id) || globalIds.containsValue(name)) {
            throw new IllegalArgumentException("global entity id " + id + " or name " + name + " is taken");
        }
        globalIds.put(id, name);
    }

    public static void registerModEntity(Class<?> entityClass, String entityName, int id, Object mod,
            int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        // The mod object is only null-checked, not kept, so ids must be unique across all mods
        // here; FML scopes them to the owning mod.
        if (mod == null) {
            throw new IllegalArgumentException("no mod object for entity " + entityName);
        }
        for (EntityRegistration registration : registrations) {
            if (registration.entityName.equals(entityName) || registration.modId == id) {
                throw new IllegalArgumentException("entity name " + entityName + " or id " + id + " is taken");
            }
        }
        registrations.add(new EntityRegistration(entityClass, entityName, id, trackingRange, updateFrequency,
                sendsVelocityUpdates));
    }

    public static List<EntityRegistration> registrations() {
        return Collections.unmodifiableList(registrations);
    }
}
