/*
 * Gives the horse a visible custom name taken from the first argument, with color codes
 * translated.
 */
package me.galdaza.horseedit.commands;

import org.bukkit.ChatColor;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;

public class CommandSetName extends CommandBase {
	public CommandSetName(String cmd, String usage) {
		super("HorseEdit SetName", cmd, usage, Permission.CMD_SETNAME);
	}
	@Override
	protected boolean execute(Player player, Horse horse, String[] args) {
		// Only args[0] is used, so for "/... Brown Beauty" the name becomes just Brown.
		String name = args.length > 0 ? args[0] : null;
		if (name == null) {
			sendHelp(player);
			return true;
		}
		// Turns '&' codes into section-sign color codes, so "&cBob" becomes red Bob, and appends
		// the white code; that code is also part of the name echoed back below.
		name = ChatColor.translateAlternateColorCodes('&', name).concat(ChatColor.WHITE.toString());
		horse.setCustomName(name);
		horse.setCustomNameVisible(true);
		player.sendMessage(getPrefix() + "The name was set to " + name + ".");
		return true;
	}
	@Override
	String getDescription() {
		return "set the name of your horse.";
	}
}
