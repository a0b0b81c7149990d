/*
 * Implements /he info. It prints a header with the horse's name, then its age with a Baby or Adult
 * label, its health over its max health, and its owner's display name.
 */
package me.galdaza.horseedit.commands;

import org.bukkit.ChatColor;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;

public class CommandInfo extends CommandBase
{
    public CommandInfo(String cmd, String usage)
    {
        super("HorseEdit Info", cmd, usage, Permission.CMD_INFO);
    }

    @Override
    protected boolean execute(Player player, Horse horse, String[] args)
    {
        String name = getHorseName(horse);
        // Replaces the "The horse" fallback from getHorseName, so an unnamed horse gets the header
        // "Horse-Info".
        if (name.equalsIgnoreCase("The horse"))
        {
            name = "Horse";
        }
        ChatColor color = ChatColor.DARK_AQUA;
        player.sendMessage(ChatColor.DARK_GRAY + "------"
            + ChatColor.DARK_GREEN + name + "-Info" + ChatColor.DARK_GRAY
            + "------");
        String age = "Baby";
        if (horse.isAdult())
        {
            age = "Adult";
        }
        player.sendMessage(color + "Age: " + (double) horse.getAge() + " ["
            + age + "]");
        // Health values are cast to int, so 17.5 out of 30.0 prints as 17/30.
        player.sendMessage(color + "Health: "
            + (int) horse.getHealth() + "/"
            + (int) horse.getMaxHealth());
        // Only a Player owner shows a display name; a null owner or any other kind of owner shows
        // "none".
        player.sendMessage(color
            + "Owner: "
            + (horse.getOwner() != null && (horse.getOwner() instanceof Player) ? ((Player) horse
                .getOwner()).getDisplayName() : "none"));
        return true;
    }

    @Override
    String getDescription()
    {
        return "get the informations about the age, the health and the owner";
    }
}
