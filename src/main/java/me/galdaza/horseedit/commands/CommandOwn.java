/*
 * Implements /he own. An untamed selected horse is tamed and given to the player, while a tamed
 * one only gets a message saying whether the player already owns it.
 */
package me.galdaza.horseedit.commands;

import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;

public class CommandOwn extends CommandBase
{
    public CommandOwn(String cmd, String usage)
    {
        super("HorseEdit Own", cmd, usage, Permission.CMD_OWN);
    }

    @Override
    protected boolean execute(Player player, Horse horse, String[] args)
    {
        if (horse.isTamed())
        {
            // Compares the owner's name with the player's name. A tamed horse is expected to have
            // an owner here, because getOwner is dereferenced directly.
            if (horse.getOwner().getName().equals(player.getName()))
            {
                player.sendMessage(getPrefix() + getHorseName(horse)
                    + " is already own from you.");
                return true;
            }
            player.sendMessage(getPrefix() + getHorseName(horse)
                + " was already owned from a other player.");
            return true;
        }

        // Tames the horse first, then sets the player as its owner.
        horse.setTamed(true);
        horse.setOwner(player);
        player.sendMessage(getPrefix() + "Your are now the owner of "
            + getHorseName(horse).toLowerCase() + ".");
        return true;
    }

    @Override
    String getDescription()
    {
        return "become the owner of your horse";
    }
}
