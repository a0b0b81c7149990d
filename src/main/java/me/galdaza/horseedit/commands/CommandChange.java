/*
 * Handles /he change <property> <value> on the selected horse. It needs exactly two arguments and
 * parses the value as a double for jumpHeight and speed, or as an int for anything else. It then
 * applies the value to the age, the max health, the jump strength or the movement speed attribute
 * and reports back. A wrong argument count prints the list of change options instead.
 */
package me.galdaza.horseedit.commands;

import org.bukkit.ChatColor;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;

public class CommandChange extends CommandBase
{

    public CommandChange(String cmd, String usage)
    {
        super("HorseEdit Change", cmd, usage, Permission.CMD_CHANGE);
    }

    @Override
    protected boolean execute(Player player, Horse horse, String[] args)
    {
        // Anything other than exactly a property plus a value shows this help. speed is accepted
        // below even though it is not listed here.
        if (args.length != 2)
        {
            player
                .sendMessage(ChatColor.DARK_AQUA
                    + "/he change age <amount> - set the age of the selected horse.");
            player.sendMessage(ChatColor.DARK_AQUA
                + "/he change maxHealth <amount> "
                + "- set the maximum of the health for the selected horse.");
            player.sendMessage(ChatColor.DARK_AQUA
                + "/he change jumpHeight <amount> "
                + "- set the strength of the jump from the selected horse.");
            return true;
        }
        if (args.length == 2)
        {
            String numberName = args[1];
            int number = 0;
            double value = 0;
            try
            {
                // The property name picks the parser. "jumpHeight 0.7" puts 0.7 in value, while
                // "age 5" puts 5 in number and leaves value at 0. An unknown property is still
                // parsed as an int, so "foo x" gets the number error before the unknown-command
                // message.
                if (args[0].equalsIgnoreCase("jumpHeight")
                    || args[0].equalsIgnoreCase("speed"))
                {
                    value = Double.parseDouble(numberName);
                }
                else
                {
                    number = Integer.parseInt(numberName);
                }
            }
            catch (NumberFormatException e)
            {
                // Returns true after the error, and that result goes back to Bukkit through run
                // and onCommand, so Bukkit shows no usage text.
                player.sendMessage(ChatColor.RED + args[1]
                    + " isn't a valid number.");
                return true;
            }

            String prefix = getPrefix();
            String hname = getHorseName(horse);
            if (args[0].equalsIgnoreCase("age"))
            {
                horse.setAgeLock(false);
                horse.setAge(number);
                player.sendMessage(prefix + "Happy Birthday! " + hname
                    + " is now " + number + " years old.");
            }
            else if (args[0].equalsIgnoreCase("maxHealth"))
            {
                // Accepts 1 to 2048 inclusive; 0, negative numbers and 2049 are rejected.
                if (number <= 0 || number > 2048)
                {
                    player.sendMessage(ChatColor.RED
                        + "The number have to be bigger than 0 and smaller than 2048");
                    return true;
                }
                horse.setMaxHealth(number);
                player.sendMessage(prefix + hname
                    + " has now a fitness of " + number + ".");
            }
            else if (args[0].equalsIgnoreCase("jumpHeight"))
            {
                // The negated range demands a value from 0 to 2 inclusive. A parsed NaN fails both
                // comparisons, so it is rejected too.
                if (!(value >= 0 && value <= 2))
                {
                    player.sendMessage(ChatColor.RED
                        + "The number have to be between 0 and 2");
                    return true;
                }
                horse.setJumpStrength(value);
                player.sendMessage(prefix + " the height was set.");
            }
            else if (args[0].equalsIgnoreCase("speed"))
            {
                System.out.println(horse.getVelocity().getX() + ", "
                    + horse.getVelocity().getY() + ", "
                    + horse.getVelocity().getZ());
                // Any parsed double is written straight to the base value of the generic movement
                // speed attribute.
                horse.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED)
                    .setBaseValue(value);
                player.sendMessage(prefix + "The speed was changed.");
            }
            else
            {
                // Reached for a property name whose value parsed as an int but that matched none
                // of the branches.
                player.sendMessage(ChatColor.RED
                    + "Unknown command: type /he change, for a list of all possible commands.");
            }
        }
        return true;
    }

    @Override
    String getDescription()
    {
        return "you can easily change the age, the maximum of health, the maximum of the jump height and the speed of your horse.";
    }
}
