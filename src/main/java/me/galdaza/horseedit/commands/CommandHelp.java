/*
 * Implements /he help. It prints a title line, then one line per registered command, taking each
 * word and description from the handler's list in the order they were registered.
 */
package me.galdaza.horseedit.commands;

import org.bukkit.ChatColor;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;

public class CommandHelp extends CommandBase
{
    private final String TITLE = ChatColor.GRAY + "-----" + ChatColor.GOLD
        + "[" + ChatColor.DARK_GREEN + "HorseEdit - Help" + ChatColor.GOLD
        + "]" + ChatColor.GRAY + "-----";
    private CommandHandler handler;

    public CommandHelp(CommandHandler handler, String cmd, String usage)
    {
        super("HorseEdit Help", cmd, usage, Permission.CMD_HELP);
        this.handler = handler;
    }

    @Override
    protected boolean execute(Player player, Horse horse, String[] args)
    {
        player.sendMessage(TITLE);
        for (CommandBase cb : handler.getCommands())
        {
            // Every command is listed, including ones the player may lack permission for.
            sendMessage(player, cb.getCommand(), cb.getDescription());
        }
        return true;
    }

    /**
     * Help works without a selection, so the handler passes null for the horse.
     */
    @Override
    public boolean needsHorse()
    {
        return false;
    }

    private void sendMessage(Player player, String cmd, String description)
    {
        player.sendMessage(ChatColor.GOLD + cmd + " - " + ChatColor.GRAY
            + description);
    }

    @Override
    String getDescription()
    {
        return "show you a overview of all commands.";
    }
}
