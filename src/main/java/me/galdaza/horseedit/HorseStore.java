/*
 * Keeps each player's selected horse in memory, keyed by player UUID, and saves horses to one
 * <uuid>.dat file per player in a folder created on construction. Selections come in through
 * store. remove and disable write the horse out through save before dropping it. load spawns a new
 * horse at the player and fills it from that file, and delete kills the entity and erases the
 * file. Every value uses the horseIndex key prefix, so save and load must use the same key names.
 */
package me.galdaza.horseedit;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import me.galdaza.horseedit.util.ConfigDAT;

import org.bukkit.Bukkit;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;

public class HorseStore
{
    /**
     * One selected horse per player UUID; storing again for the same player replaces the entry.
     */
    private Map<UUID, Horse> store;
    private File folder;
    private Logger logger;

    public HorseStore(File folder, Logger logger)
    {
        store = new HashMap<UUID, Horse>();
        this.logger = logger;
        // Creates the folder and any missing parent folders up front, so later saves can write
        // into it.
        if (!folder.exists())
        {
            folder.mkdirs();
        }
        this.folder = folder;
    }

    public void store(Player player, Horse horse)
    {
        store.put(player.getUniqueId(), horse);
    }

    public Horse getHorse(Player player)
    {
        return store.get(player.getUniqueId());
    }

    public boolean hasStored(Player player)
    {
        return store.containsKey(player.getUniqueId());
    }

    /**
     * Saves the horse to disk and then forgets the selection. It does not despawn the entity, and
     * it does nothing if the player has no selection.
     */
    public void remove(Player player)
    {
        if (hasStored(player))
        {
            save(player, store.remove(player.getUniqueId()));
        }
    }

    /**
     * Reports whether a saved file exists for the player. This is separate from the in-memory
     * selection that hasStored checks.
     */
    public boolean hasHorse(Player player)
    {
        System.out.println(new File(folder, player.getUniqueId().toString()
            + ".dat").exists());
        return new File(folder, player.getUniqueId().toString() + ".dat")
            .exists();
    }

    /**
     * The loop drops entries through the iterator's own remove, so the map can shrink while it is
     * being walked without a ConcurrentModificationException. For each entry it looks up the
     * player by UUID, saves the horse, despawns the entity and drops the mapping, which leaves the
     * map empty.
     */
    public void disable()
    {
        Iterator<UUID> uuids = store.keySet().iterator();
        while (uuids.hasNext())
        {
            UUID uuid = uuids.next();
            Player player = Bukkit.getServer().getPlayer(uuid);
            save(player, store.get(uuid));
            store.get(uuid).remove();
            uuids.remove();
        }
    }

    /**
     * Leading segment of every config path; for example, Age is stored under "1.Age".
     */
    private final int horseIndex = 1;

    public Horse load(Player player)
    {
        File file =
            new File(folder, player.getUniqueId().toString() + ".dat");
        // With no saved file, the player gets a fresh default horse at their location.
        if (!file.exists())
        {
            return (Horse) player.getWorld().spawnEntity(
                                                         player.getLocation(),
                                                         EntityType.HORSE);
        }

        ConfigDAT config = new ConfigDAT(logger, file);
        Horse horse =
            (Horse) player.getWorld().spawnEntity(player.getLocation(),
                                                  EntityType.HORSE);
        horse.setAgeLock(false);
        horse.setAge(config.getInt(horseIndex + ".Age"));
        horse.setJumpStrength(config.getDouble(horseIndex + ".JumpStrength"));
        if (config.getBoolean(horseIndex + ".Adult"))
        {
            horse.setAdult();
        }
        horse.setMaxHealth(config.getDouble(horseIndex + ".MaxHealth"));
        // The name is applied only when the file holds one; save writes it only when the name was
        // visible.
        if (config.getString(horseIndex + ".Name") != null)
        {
            horse.setCustomName(config.getString(horseIndex + ".Name"));
            horse.setCustomNameVisible(true);
        }
        // A restored horse is always tamed and owned by the loading player, whatever the file
        // holds.
        horse.setTamed(true);
        horse.setOwner(player);
        // Color, Style and Variant are rebuilt with valueOf from the toString text that save
        // wrote, so each stored string must match an enum constant name exactly, or valueOf
        // throws.
        horse.setColor(Horse.Color.valueOf(config
            .getString(horseIndex + ".Color")));
        horse.setStyle(Horse.Style.valueOf(config.getString(horseIndex + ".Style")));
        horse.setVariant(Horse.Variant.valueOf(config
            .getString(horseIndex + ".Variant")));
        horse.getInventory().setContents(config
            .getStacks(horseIndex + ".Contents"));

        return horse;
    }

    /**
     * Writes every attribute under the horseIndex prefix and saves the result to the player's
     * file; load reads the same keys back.
     */
    public void save(Player player, Horse horse)
    {
        File file =
            new File(folder, player.getUniqueId().toString() + ".dat");
        ConfigDAT config = new ConfigDAT(logger, file);

        config.set(horseIndex + ".Age", horse.getAge());
        config.set(horseIndex + ".JumpStrength", horse.getJumpStrength());
        config.set(horseIndex + ".Adult", horse.isAdult());
        config.set(horseIndex + ".MaxHealth", horse.getMaxHealth());
        if (horse.isCustomNameVisible())
        {
            config.set(horseIndex + ".Name", horse.getCustomName());
        }
        config.set(horseIndex + ".Color", horse.getColor().toString());
        config.set(horseIndex + ".Style", horse.getStyle().toString());
        config.set(horseIndex + ".Variant", horse.getVariant().toString());
        config.set(horseIndex + ".Contents", horse.getInventory().getContents());

        config.save(file);
    }

    public void delete(Player player)
    {
        if (!hasStored(player))
        {
            return;
        }
        // The horse leaves the selection first. It then takes its health plus one in damage (31
        // for a horse at 30 health) before the entity is removed.
        Horse h = store.remove(player.getUniqueId());
        h.damage(h.getHealth() + 1);
        h.remove();

        File file =
            new File(folder, player.getUniqueId().toString() + ".dat");
        // The file is deleted only if it exists; a player with a selection but no saved file just
        // loses the entity.
        if (!file.exists())
        {
            return;
        }
        file.delete();
    }
}
