/*
 * Implements /he copy. For a selected horse with a custom name, it spawns a new horse at the
 * player's location with the same name, variant, color and style. Every other attribute stays at
 * the new horse's defaults.
 */
package me.galdaza.horseedit.commands;

import org.bukkit.ChatColor;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;

public class CommandCopy extends CommandBase
{
    public CommandCopy(String cmd, String usage)
    {
        super("HorseEdit Copy", cmd, usage, Permission.CMD_COPY);
    }

    @Override
    protected boolean execute(Player player, Horse horse, String[] args)
    {
        // Unnamed horses are refused, so the copy always has a name to show.
        if (horse.getCustomName() == null)
        {
            player.sendMessage(ChatColor.RED
                + "At first you must give your horse a name.");
            return true;
        }

        String name = horse.getCustomName();
        Horse copy =
            (Horse) player.getWorld().spawnEntity(player.getLocation(),
                                                  EntityType.HORSE);
        copy.setCustomName(name);
        copy.setCustomNameVisible(true);
        copy.setVariant(horse.getVariant());
        copy.setColor(horse.getColor());
        copy.setStyle(horse.getStyle());
        player.sendMessage(getPrefix() + name + " was copied.");
        return true;
    }

    @Override
    String getDescription()
    {
        return "copy your horse";
    }
}
