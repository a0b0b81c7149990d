/*
 * Stand-in for the Bukkit API: a horse, with the looks, age, name, owner, jump and speed the plug-in
 * edits.
 */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.inventory.HorseInventory;

/**
 * Holds a horse's state in plain fields: each setter stores its value and the matching getter
 * returns it.
 */
public class Horse extends Damageable {
    public enum Color {
        WHITE, CREAMY, CHESTNUT, BROWN, BLACK, GRAY, DARK_BROWN
    }

    public enum Style {
        NONE, WHITE, WHITEFIELD, WHITE_DOTS, BLACK_DOTS
    }

    public enum Variant {
        HORSE, DONKEY, MULE, UNDEAD_HORSE, SKELETON_HORSE
    }

    private Color color = Color.BROWN;
    private Style style = Style.NONE;
    private Variant variant = Variant.HORSE;
    private int age;
    private boolean ageLock;
    private String customName;
    private boolean customNameVisible;
    private boolean tamed;
    private AnimalTamer owner;
    private double jumpStrength = 0.7;
    private final HorseInventory inventory = new HorseInventory();
    private final AttributeInstance movementSpeed = new AttributeInstance(0.225);

    public Horse(int id, Location location) {
        super(EntityType.HORSE, id, location, 20);
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public Variant getVariant() {
        return variant;
    }

    public void setVariant(Variant variant) {
        this.variant = variant;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAgeLock(boolean ageLock) {
        this.ageLock = ageLock;
    }

    /**
     * A negative age is a foal's.
     */
    public boolean isAdult() {
        return age >= 0;
    }

    public void setAdult() {
        age = Math.max(age, 0);
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public boolean isCustomNameVisible() {
        return customNameVisible;
    }

    public void setCustomNameVisible(boolean customNameVisible) {
        this.customNameVisible = customNameVisible;
    }

    public boolean isTamed() {
        return tamed;
    }

    public void setTamed(boolean tamed) {
        this.tamed = tamed;
    }

    public AnimalTamer getOwner() {
        return owner;
    }

    public void setOwner(AnimalTamer owner) {
        this.owner = owner;
    }

    public double getJumpStrength() {
        return jumpStrength;
    }

    /**
     * The server refuses a strength outside 0 to 2.
     */
    public void setJumpStrength(double jumpStrength) {
        if (!(jumpStrength >= 0 && jumpStrength <= 2)) {
            throw new IllegalArgumentException("Jump strength must be between 0 and 2");
        }
        this.jumpStrength = jumpStrength;
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        // Only movement speed is modelled here, and any other attribute gives null, unlike Bukkit,
        // where a horse also has others such as maximum health.
        return attribute == Attribute.GENERIC_MOVEMENT_SPEED ? movementSpeed : null;
    }

    public HorseInventory getInventory() {
        return inventory;
    }
}
