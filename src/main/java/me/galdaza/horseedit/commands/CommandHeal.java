/*
 * Implements /he heal, which sets the selected horse's health to its current maximum and confirms
 * by name.
 */
package me.galdaza.horseedit.commands;

import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;

public class CommandHeal extends CommandBase
{
    public CommandHeal(String cmd, String usage)
    {
        super("HorseEdit Heal", cmd, usage, Permission.CMD_HEAL);
    }

    @Override
    protected boolean execute(Player player, Horse horse, String[] args)
    {
        // Reads the live max health, so a value set through /he change maxHealth is used.
        horse.setHealth(horse.getMaxHealth());
        player.sendMessage(getPrefix() + getHorseName(horse) + " was healed.");
        return true;
    }

    @Override
    String getDescription()
    {
        return "heal your horse.";
    }
}
