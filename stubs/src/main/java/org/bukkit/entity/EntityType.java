/*
 * Stand-in for the Bukkit API: the kinds of entity the plug-in asks for.
 */
package org.bukkit.entity;

public enum EntityType {
    HORSE
}
