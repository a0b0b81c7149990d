/*
 * Stand-in for the Bukkit API: something that stands in a world at a place.
 */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class Entity {
    private final EntityType type;
    private final int id;
    private Location location;
    private final Vector velocity = new Vector(0, 0, 0);

    protected Entity(EntityType type, int id, Location location) {
        this.type = type;
        this.id = id;
        this.location = location;
    }

    public EntityType getType() {
        return type;
    }

    public int getEntityId() {
        return id;
    }

    public Location getLocation() {
        return location;
    }

    public boolean teleport(Location to) {
        location = to;
        return true;
    }

    public Vector getVelocity() {
        return velocity;
    }

    /**
     * Takes the entity out of its world; it keeps its values.
     */
    public void remove() {
        location.getWorld().getEntities().remove(this);
    }
}
