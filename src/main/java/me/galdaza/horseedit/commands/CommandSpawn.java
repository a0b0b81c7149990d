/*
 * Brings out a player's horse through HorseStore: it loads one for the player, stores it straight
 * back, then moves saddle and armor through the inventory.
 */
package me.galdaza.horseedit.commands;

import me.galdaza.horseedit.HorseStore;

import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.inventory.HorseInventory;
import org.bukkit.inventory.ItemStack;

public class CommandSpawn extends CommandBase {
	private HorseStore store;
	public CommandSpawn(HorseStore store, String cmd, String usage) {
		super("HorseEdit Spawn", cmd, usage, Permission.CMD_SPAWN);
		this.store = store;
	}
	@Override
	protected boolean execute(Player player, Horse horse, String[] args) {
		// The incoming horse parameter is replaced by the one HorseStore.load returns for this
		// player.
		horse = store.load(player);
		// The loaded horse is saved back under the same player right away.
		store.store(player, horse);
		HorseInventory inv = horse.getInventory();
		// Saddle and armor are each removed from the inventory and set again into their own slot;
		// an empty slot is skipped.
		if (inv.getSaddle() != null) {
			ItemStack is = inv.getSaddle();
			inv.remove(is);
			inv.setSaddle(is);
		}
		if (inv.getArmor() != null) {
			ItemStack is = inv.getArmor();
			inv.remove(is);
			inv.setArmor(is);
		}
		player.sendMessage(getPrefix() + "Hello!");
		return true;
	}
	@Override
	public boolean needsHorse() {
		return false;
	}
	@Override
	String getDescription() {
		return "spawn a saved horse or create a new horse";
	}
}
