/*
 * Stand-in for the Bukkit API: the item types a horse's inventory holds.
 */
package org.bukkit;

public enum Material {
    AIR, SADDLE, IRON_HORSE_ARMOR, GOLDEN_HORSE_ARMOR, DIAMOND_HORSE_ARMOR;

    /**
     * The material with exactly this name, or null when there is none.
     */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
