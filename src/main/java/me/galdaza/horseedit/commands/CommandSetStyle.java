/*
 * Sets a horse's marking style from the first argument, matched against the Horse.Style names, and
 * reports success or an unknown name.
 */
package me.galdaza.horseedit.commands;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;

public class CommandSetStyle extends CommandBase {
	public CommandSetStyle(String cmd, String usage) {
		super("HorseEdit SetStyle", cmd, usage, Permission.CMD_SETSTYLE);
	}
	@Override
	protected boolean execute(Player player, Horse horse, String[] args) {
		// At least one argument is required and any extras are ignored, whereas SetColor and
		// SetType demand exactly one.
		if (args.length < 1) {
			sendHelp(player);
			return true;
		}
		String stylename = args[0];
		Horse.Style style = null;
		// Compares name() ignoring case, so "white_dots" finds WHITE_DOTS; when nothing matches,
		// style stays null and the player is told below.
		for (Horse.Style s : Horse.Style.values()) {
			if (s.name().equalsIgnoreCase(stylename)) {
				style = s;
				break;
			}
		}
		if (style == null) {
			player.sendMessage(ChatColor.RED
					+ "There is no style with the name: " + args[0]);
			return true;
		}
		horse.setStyle(style);
		player.sendMessage(getPrefix() + "The style was set.");
		return true;
	}
	@Override
	String getDescription() {
		return "set the style of your horse";
	}
}
