/*
 * Executor for the /he command. It rejects senders that are not players, treats the first argument
 * as the subcommand word and passes the rest on to the matching CommandBase in its list. For
 * commands that need a horse, it looks up the player's selection in the shared HorseStore and
 * refuses if there is none. With no arguments at all, it runs the first registered command, help.
 * The list is filled once in the constructor, and CommandHelp reads it back through getCommands.
 */
package me.galdaza.horseedit.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.galdaza.horseedit.HorseStore;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandHandler implements CommandExecutor
{
    private List<CommandBase> commands = new ArrayList<CommandBase>();
    private HorseStore store;

    public CommandHandler(HorseStore store)
    {
        this.store = store;
        setUpCommands();
    }

    public boolean onCommand(CommandSender cs, Command cmd, String label,
                             String[] args)
    {
        if (!(cs instanceof Player))
        {
            cs.sendMessage(ChatColor.RED
                + "This command can only be executed from a player.");
            return true;
        }

        Player player = (Player) cs;
        // Strips the subcommand word, so ["change", "age", "5"] becomes ["age", "5"]; with a
        // single argument the array stays empty.
        String[] newArgs = new String[0];
        if (args.length > 1)
        {
            newArgs = Arrays.copyOfRange(args, 1, args.length);
        }

        String cmdLabel = label;

        if (args.length > 0)
        {
            cmdLabel = args[0];
            // Matching ignores case, and the first command whose word matches and whose permission
            // allows the player is run. A match the player lacks permission for is skipped without
            // a message, so the loop ends in false.
            for (CommandBase base : commands)
            {
                if (base.getCommand().equalsIgnoreCase(cmdLabel))
                {
                    if (base.getPermission().allow(player))
                    {
                        if (base.needsHorse())
                        {
                            if (!store.hasStored(player))
                            {
                                player
                                    .sendMessage(ChatColor.RED
                                        + "You have to select a horse before you can executing this command.");
                                return true;
                            }
                            return base.run(player, store.getHorse(player),
                                            newArgs);
                        }
                        return base.run(player, null, newArgs);
                    }
                }
            }
            // Returning false makes Bukkit show the command's configured usage, for an unknown
            // word or for a command the player may not use.
            return false;
        }

        // With no arguments, execute is called on the help command directly with no horse, so
        // run's permission check is not applied.
        return commands.get(0).execute(player, null, new String[0]);
    }

    /**
     * Help lists the commands in this order, and index 0 must stay CommandHelp for the no-argument
     * case above.
     */
    private void setUpCommands()
    {
        commands.add(new CommandHelp(this, "help", "/he help"));
        commands.add(new CommandHeal("heal", "/he heal"));
        commands.add(new CommandInfo("info", "/he info"));
        commands.add(new CommandOwn("own", "/he own"));
        commands.add(new CommandRemoveName("removename", "/he removename"));
        commands
            .add(new CommandSetName("setname", "/he setname <name>"));
        commands.add(new CommandChange("change", "/he change"));
        commands.add(new CommandCopy("copy", "/he copy"));
        commands.add(new CommandResetJumpHeight("resetjumpheight",
                "/he resetjumpheight"));
        commands.add(new CommandTeleport("teleport", "/he teleport"));
        commands
            .add(new CommandList("list", "/he list <name(style|color|type)>"));
        commands.add(new CommandSetStyle("setstyle", "/he setstyle <style>"));
        commands.add(new CommandSetColor("setcolor", "/he setcolor <color>"));
        commands.add(new CommandSetType("settype", "/he settype <type>"));
        commands
            .add(new CommandDespawn(store, "despawn", "/he despawn"));
        commands.add(new CommandSpawn(store, "spawn", "/he spawn"));
        commands.add(new CommandRemove(store, "remove", "/he remove"));
    }

    public List<CommandBase> getCommands()
    {
        return commands;
    }
}
