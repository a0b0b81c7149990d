/*
 * Lists one permission per subcommand and checks it: operators always pass, other players need the
 * node built from the constant's name.
 */
package me.galdaza.horseedit.commands;

import org.bukkit.entity.Player;

public enum Permission {
	CMD_HELP, CMD_HEAL, CMD_TELEPORT, CMD_REMOVENAME, CMD_RESETJUMPHEIGHT, CMD_INFO, CMD_OWN, CMD_COPY, CMD_CHANGE, CMD_SETNAME, CMD_SETSTYLE, CMD_LIST, CMD_SETCOLOR, CMD_SETTYPE, CMD_SPAWN, CMD_REMOVE, CMD_DESPAWN;
	public boolean allow(Player player) {
		if (player.isOp()) {
			return true;
		}
		return player.hasPermission(getPermissionName());
	}
	private String getPermissionName() {
		// Lower-cases the name and turns underscores into dots, e.g. CMD_SETNAME becomes
		// horseedit.cmd.setname.
		return "horseedit." + name().toLowerCase().replaceAll("_", ".");
	}
}
