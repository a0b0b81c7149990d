/*
 * Implements /he despawn. The store saves the selected horse and drops the selection, then the
 * entity is removed from the world and the player is told its name.
 */
package me.galdaza.horseedit.commands;

import me.galdaza.horseedit.HorseStore;

import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;

public class CommandDespawn extends CommandBase
{

    private HorseStore store;

    public CommandDespawn(HorseStore store, String cmd, String usage)
    {
        super("HorseEdit Despawn", cmd, usage, Permission.CMD_DESPAWN);
        this.store = store;
    }

    @Override
    protected boolean execute(Player player, Horse horse, String[] args)
    {
        // The store saves the horse before the entity is removed.
        store.remove(player);
        horse.remove();
        player.sendMessage(getPrefix() + getHorseName(horse)
            + " was removed.");
        return true;
    }

    @Override
    String getDescription()
    {
        return "remove your horse from the world";
    }
}
