/*
 * Changes a horse's variant from a single argument matched against Horse.Variant names, then
 * reports the horse's name and new type.
 */
package me.galdaza.horseedit.commands;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;

public class CommandSetType extends CommandBase {
	public CommandSetType(String cmd, String usage) {
		super("HorseEdit SetType", cmd, usage, Permission.CMD_SETTYPE);
	}
	@Override
	protected boolean execute(Player player, Horse horse, String[] args) {
		// Exactly one argument is required; otherwise the usage help is shown and nothing changes.
		if (args.length != 1) {
			sendHelp(player);
			return true;
		}
		Horse.Variant variant = null;
		// Case-insensitive match on toString, so "mule" selects MULE; an unknown name leaves
		// variant null.
		for (Horse.Variant v : Horse.Variant.values()) {
			if (v.toString().equalsIgnoreCase(args[0])) {
				variant = v;
				break;
			}
		}
		if (variant == null) {
			player.sendMessage(ChatColor.RED + "There is no type with the name: "
					+ args[0]);
			return true;
		}
		horse.setVariant(variant);
		// The variant is echoed in lower case, e.g. SKELETON_HORSE prints as skeleton_horse.
		player.sendMessage(getPrefix() + getHorseName(horse) + " is now a "
				+ variant.toString().toLowerCase());
		return true;
	}
	@Override
	String getDescription() {
		return "set the type of your horse";
	}
}
