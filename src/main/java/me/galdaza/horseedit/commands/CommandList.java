/*
 * Implements /he list style|color|type, printing every constant of the matching horse enum in
 * lower case. The selected horse is not used, but needsHorse is not overridden, so the handler
 * still requires a selection before this runs.
 */
package me.galdaza.horseedit.commands;

import org.bukkit.ChatColor;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;

public class CommandList extends CommandBase
{

    public CommandList(String cmd, String usage)
    {
        super("HorseEdit List", cmd, usage, Permission.CMD_LIST);
    }

    @Override
    protected boolean execute(Player player, Horse horse, String[] args)
    {
        // Anything other than exactly one argument shows the three options.
        if (args.length != 1)
        {
            player.sendMessage(ChatColor.DARK_AQUA
                + "/he list style - list all possible styles.");
            player.sendMessage(ChatColor.DARK_AQUA
                + "/he list color - list all possible colors");
            player.sendMessage(ChatColor.DARK_AQUA
                + "/he list type - list all possible types.");
            return true;
        }
        // Matching ignores case, so STYLE and style both work.
        if (args[0].equalsIgnoreCase("style"))
        {
            player.sendMessage(ChatColor.DARK_AQUA + "---Styles---");
            // Prints lower-cased enum names; for example, WHITE_DOTS becomes white_dots.
            for (Horse.Style s : Horse.Style.values())
            {
                player.sendMessage(ChatColor.GRAY
                    + s.name().toLowerCase());
            }
            return true;
        }
        else if (args[0].equalsIgnoreCase("color"))
        {
            player.sendMessage(ChatColor.DARK_AQUA + "---Colors---");
            for (Horse.Color c : Horse.Color.values())
            {
                player.sendMessage(ChatColor.GRAY
                    + c.name().toLowerCase());
            }
            return true;
        }
        else if (args[0].equalsIgnoreCase("type"))
        {
            player.sendMessage(ChatColor.DARK_AQUA + "---Types---");
            // The "type" option lists the Horse.Variant values.
            for (Horse.Variant v : Horse.Variant.values())
            {
                player.sendMessage(ChatColor.GRAY
                    + v.name().toLowerCase());
            }
            return true;
        }

        // An unknown option gets the same help lines as a wrong argument count and still returns
        // true.
        player.sendMessage(ChatColor.DARK_AQUA
            + "/he list style - list all possible styles.");
        player.sendMessage(ChatColor.DARK_AQUA
            + "/he list color - list all possible colors");
        player.sendMessage(ChatColor.DARK_AQUA
            + "/he list type - list all possible types.");
        return true;
    }

    @Override
    String getDescription()
    {
        return "get a list of all possible styles, colors and types.";
    }
}
