/*
 * Writes one fixed jump strength onto the given horse and reports it to the player.
 */
package me.galdaza.horseedit.commands;

import org.bukkit.ChatColor;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;

public class CommandResetJumpHeight extends CommandBase {
	public CommandResetJumpHeight(String cmd, String usage) {
		super("HorseEdit ResetJumpHeight", cmd, usage,
				Permission.CMD_RESETJUMPHEIGHT);
	}
	@Override
	protected boolean execute(Player player, Horse horse, String[] args) {
		// The same constant is written on every call, whatever the horse's current strength, and
		// arguments are ignored.
		horse.setJumpStrength(0.7129768449399724);
		// Unlike most of these commands, this message is plain red text with no prefix.
		player.sendMessage(ChatColor.RED
				+ "Your horse jumps now in a normal range.");
		return true;
	}
	@Override
	String getDescription() {
		return "After all you don't want to touch the sky.";
	}
}
