/*
 * Shared base for the /he subcommands. Each one holds a display name, the subcommand word that
 * CommandHandler matches, a usage line and a Permission. CommandHandler calls run, which checks
 * the permission and then either calls the subclass's execute or sends the no-permission message.
 * needsHorse tells the handler whether a selected horse must be passed in.
 */
package me.galdaza.horseedit.commands;

import org.bukkit.ChatColor;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;

public abstract class CommandBase
{

    private final String NO_PERMISSION_MESSAGE = ChatColor.RED
        + "You have no permission to perform this command.";

    private final String name;
    private final String cmd;
    private final String usage;
    private final Permission permission;

    public CommandBase(String name, String cmd, String usage,
            Permission permission)
    {
        this.name = name;
        this.cmd = cmd;
        this.usage = usage;
        this.permission = permission;
    }

    /**
     * Returns false when the permission is denied; otherwise returns whatever execute returns.
     */
    public boolean run(Player player, Horse horse, String[] args)
    {
        if (permission.allow(player))
        {
            return execute(player, horse, args);
        }
        player.sendMessage(NO_PERMISSION_MESSAGE);
        return false;
    }

    protected abstract boolean execute(Player player, Horse horse,
                                       String[] args);
    
    abstract String getDescription();

    /**
     * Defaults to true, so the handler requires a selection; a command that works without a horse
     * overrides this to return false.
     */
    public boolean needsHorse()
    {
        return true;
    }

    protected void sendHelp(Player player)
    {
        String help = ChatColor.WHITE + usage;
        player.sendMessage(help);
    }

    public String getName()
    {
        return this.name;
    }

    public String getCommand()
    {
        return this.cmd;
    }

    public String getUsage()
    {
        return this.usage;
    }

    public Permission getPermission()
    {
        return this.permission;
    }

    protected String getPrefix()
    {
        return ChatColor.GRAY + "[" + ChatColor.BLUE + "HorseEdit"
            + ChatColor.GRAY + "]" + ChatColor.AQUA;
    }

    /**
     * Falls back to "The horse" when no custom name is set; CommandInfo compares against that
     * exact text.
     */
    protected String getHorseName(Horse horse)
    {
        if (horse.getCustomName() != null)
        {
            return horse.getCustomName();
        }
        return "The horse";
    }
}
