/*
 * Clears the custom name from the given horse and turns its name tag off, then tells the player.
 */
package me.galdaza.horseedit.commands;

import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;

public class CommandRemoveName extends CommandBase {
	public CommandRemoveName(String cmd, String usage) {
		super("HorseEdit RemoveName", cmd, usage, Permission.CMD_REMOVENAME);
	}
	@Override
	protected boolean execute(Player player, Horse horse, String[] args) {
		horse.setCustomName(null);
		// Undoes both settings that CommandSetName makes, since that command sets a name and turns
		// visibility on.
		horse.setCustomNameVisible(false);
		player.sendMessage(getPrefix() + "The name was removed.");
		return true;
	}
	@Override
	String getDescription() {
		return "remove the custom name of your horse.";
	}
}
