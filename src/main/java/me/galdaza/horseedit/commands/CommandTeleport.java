/*
 * Moves the player's current horse to the player and names it in the reply.
 */
package me.galdaza.horseedit.commands;

import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;

public class CommandTeleport extends CommandBase {
	public CommandTeleport(String cmd, String usage) {
		super("HorseEdit Teleport", cmd, usage, Permission.CMD_TELEPORT);
	}
	@Override
	protected boolean execute(Player player, Horse horse, String[] args) {
		// Uses the player's exact current location, and any arguments are ignored.
		horse.teleport(player.getLocation());
		player.sendMessage(getPrefix() + getHorseName(horse)
				+ " was teleported to you.");
		return true;
	}
	@Override
	String getDescription() {
		return "Where is my horse?";
	}
}
