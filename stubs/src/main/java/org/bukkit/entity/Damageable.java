/*
 * Stand-in for the Bukkit API: an entity with health, dead once its health reaches 0.
 */
package org.bukkit.entity;

import org.bukkit.Location;

public class Damageable extends Entity {
    private double health;
    private double maxHealth;

    protected Damageable(EntityType type, int id, Location location, double maxHealth) {
        super(type, id, location);
        this.health = maxHealth;
        this.maxHealth = maxHealth;
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        this.health = health;
    }

    public double getMaxHealth() {
        return maxHealth;
    }

    /**
     * Health above the new maximum falls to it. The server refuses a maximum of 0 or less.
     */
    public void setMaxHealth(double maxHealth) {
        if (!(maxHealth > 0)) {
            throw new IllegalArgumentException("Max health must be greater than 0");
        }
        this.maxHealth = maxHealth;
        health = Math.min(health, maxHealth);
    }

    public void damage(double amount) {
        health = Math.max(0, health - amount);
    }
}
