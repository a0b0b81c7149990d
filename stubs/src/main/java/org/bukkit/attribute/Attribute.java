/*
 * Stand-in for the Bukkit API: the attributes of an entity that the plug-in sets.
 */
package org.bukkit.attribute;

public enum Attribute {
    GENERIC_MOVEMENT_SPEED
}
