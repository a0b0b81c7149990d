/*
 * Stand-in for the Bukkit API: whoever may own a tamed animal.
 */
package org.bukkit.entity;

public interface AnimalTamer {
    String getName();
}
