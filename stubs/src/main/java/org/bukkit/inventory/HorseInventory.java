/*
 * Stand-in for the Bukkit API: a horse's two slots, the saddle first, then the armour.
 */
package org.bukkit.inventory;

public class HorseInventory {
    private final ItemStack[] slots = new ItemStack[2];

    public ItemStack getSaddle() {
        return slots[0];
    }

    public void setSaddle(ItemStack saddle) {
        slots[0] = saddle;
    }

    public ItemStack getArmor() {
        return slots[1];
    }

    public void setArmor(ItemStack armor) {
        slots[1] = armor;
    }

    public ItemStack[] getContents() {
        return slots.clone();
    }

    /**
     * Fills the slots in order; slots the array does not reach are emptied.
     */
    public void setContents(ItemStack[] items) {
        for (int i = 0; i < slots.length; i++) {
            slots[i] = i < items.length ? items[i] : null;
        }
    }

    public void remove(ItemStack item) {
        for (int i = 0; i < slots.length; i++) {
            if (item.equals(slots[i])) {
                slots[i] = null;
            }
        }
    }
}
