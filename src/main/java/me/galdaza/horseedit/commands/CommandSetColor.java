/*
 * Sets a horse's coat color from a single argument matched against the names of Horse.Color,
 * telling the player whether it worked.
 */
package me.galdaza.horseedit.commands;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;

public class CommandSetColor extends CommandBase {
	public CommandSetColor(String cmd, String usage) {
		super("HorseEdit SetColor", cmd, usage, Permission.CMD_SETCOLOR);
	}
	@Override
	protected boolean execute(Player player, Horse horse, String[] args) {
		// Exactly one argument is required; zero or several show the usage help instead.
		if (args.length != 1) {
			sendHelp(player);
			return true;
		}
		Horse.Color color = null;
		// Case-insensitive linear search over the enum, so "white" or "WHITE" both pick WHITE; a
		// miss leaves color null.
		for (Horse.Color c : Horse.Color.values()) {
			if (c.toString().equalsIgnoreCase(args[0])) {
				color = c;
				break;
			}
		}
		if (color == null) {
			player.sendMessage(ChatColor.RED
					+ "There is no color with the name: " + args[0]);
			return true;
		}
		horse.setColor(color);
		// Echoes the chosen enum name in lower case, e.g. BLACK becomes black.
		player.sendMessage(getPrefix() + "You have successfully set the color to: "
				+ color.toString().toLowerCase());
		return true;
	}
	@Override
	String getDescription() {
		return "set the color of your horse.";
	}
}
