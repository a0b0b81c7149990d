/*
 * Handles the remove subcommand: it asks the shared HorseStore to delete whatever it keeps for the
 * calling player, then confirms in chat.
 */
package me.galdaza.horseedit.commands;

import me.galdaza.horseedit.HorseStore;

import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;

public class CommandRemove extends CommandBase {
	private HorseStore store;
	public CommandRemove(HorseStore store, String cmd, String usage) {
		super("HorseEdit Remove", cmd, usage, Permission.CMD_REMOVE);
		this.store = store;
	}
	@Override
	protected boolean execute(Player player, Horse horse, String[] args) {
		// Deletion is keyed by the player alone; the horse parameter and any arguments are not
		// used here.
		store.delete(player);
		player.sendMessage(getPrefix() + "You have succesfully removed your horse.");
		return true;
	}
	@Override
	String getDescription() {
		return "delete your current horse";
	}
}
