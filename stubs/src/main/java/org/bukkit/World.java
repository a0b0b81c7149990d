/*
 * Stand-in for the Bukkit API: the one world of the stand-in server, holding its horses.
 */
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;

public class World {
    private final List<Entity> entities = new ArrayList<Entity>();
    private int lastId;

    /**
     * A new horse, the only kind of entity here, at the given place.
     */
    public Entity spawnEntity(Location location, EntityType type) {
        Horse horse = new Horse(++lastId, location);
        entities.add(horse);
        return horse;
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public Location getSpawnLocation() {
        return new Location(this, 0, 64, 0);
    }
}
