/*
 * Reacts to a player right-clicking a horse. If the entity passes the checks and the player holds
 * the horseedit.select permission, the clicked horse becomes the player's selection in the shared
 * HorseStore, which the command classes read later. A selection is made only while the player has
 * no saved horse file.
 */
package me.galdaza.horseedit;

import org.bukkit.ChatColor;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class ClickEvent implements Listener
{

    private HorseStore store;

    public ClickEvent(HorseStore instance)
    {
        store = instance;
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEntityEvent event)
    {
        // Any one of three guards ends the handler: the entity type must be HORSE, the player must
        // hold horseedit.select, and the entity must be a Horse instance so the cast below works.
        if (!event.getRightClicked().getType().equals(EntityType.HORSE)
            || !event.getPlayer().hasPermission("horseedit.select")
            || !(event.getRightClicked() instanceof Horse))
        {
            return;
        }

        Horse horse = null;
        try
        {
            horse = (Horse) event.getRightClicked();
        }
        catch (NullPointerException e)
        {
            return;
        }
        // hasHorse checks for a saved .dat file, not for an in-memory selection. A player with a
        // saved file gets no new selection and no message. Without a file, every click replaces
        // the earlier selection, because the store puts entries by UUID.
        if (!store.hasHorse(event.getPlayer()))
        {
            store.store(event.getPlayer(), horse);
            event.getPlayer().sendMessage(
                                          ChatColor.GOLD
                                              + "You have now selected your horse.");
        }
    }

}
