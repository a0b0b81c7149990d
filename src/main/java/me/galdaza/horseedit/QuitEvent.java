/*
 * Clears a player's selection when they quit or are kicked. Both events go to left, which despawns
 * the selected horse and then has the store save it and drop the selection.
 */
package me.galdaza.horseedit;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitEvent implements Listener
{
    private HorseStore store;

    public QuitEvent(HorseStore store)
    {
        this.store = store;
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event)
    {
        left(event.getPlayer());
    }

    @EventHandler
    public void onKick(PlayerKickEvent event)
    {
        left(event.getPlayer());
    }

    private void left(Player player)
    {
        if (store.hasStored(player))
        {
            // The entity is despawned first; store.remove then saves it and clears the mapping.
            store.getHorse(player).remove();
            store.remove(player);
        }
    }
}
