package me.galdaza.horseedit;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import me.galdaza.horseedit.util.ConfigDAT;

import org.bukkit.Bukkit;
import org.bukkit.entity.AnimalTamer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;

public class HorseStore
{
    private Map<UUID, Horse> store;
    private File folder;
    private Logger logger;

    public HorseStore(File folder, Logger logger)
    {
        store = new HashMap<UUID, Horse>();
        this.logger = logger;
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

    public void remove(Player player)
    {
        if (hasStored(player))
        {
            save(player, store.remove(player.getUniqueId()));
        }
    }

    public boolean hasHorse(Player player)
    {
        System.out.println(new File(folder, player.getUniqueId().toString()
            + ".dat").exists());
        return new File(folder, player.getUniqueId().toString() + ".dat")
            .exists();
    }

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

    private final int i = 1;

    public Horse load(Player player)
    {
        File file =
            new File(folder, player.getUniqueId().toString() + ".dat");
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
        horse.setAge(config.getInt(i + ".Age"));
        horse.setJumpStrength(config.getDouble(i + ".JumpStrength"));
        if (config.getBoolean(i + ".Adult"))
        {
            horse.setAdult();
        }
        horse.setMaxHealth(config.getDouble(i + ".MaxHealth"));
        if (config.getString(i + ".Name") != null)
        {
            horse.setCustomName(config.getString(i + ".Name"));
            horse.setCustomNameVisible(true);
        }
        horse.setTamed(true);
        AnimalTamer tamer = player;
        horse.setOwner(tamer);
        horse.setColor(Horse.Color.valueOf(config
            .getString(i + ".Color")));
        horse.setStyle(Horse.Style.valueOf(config.getString(i + ".Style")));
        horse.setVariant(Horse.Variant.valueOf(config
            .getString(i + ".Variant")));
        horse.getInventory().setContents(config
            .getStacks(i + ".Contents"));

        return horse;
    }

    public void save(Player player, Horse horse)
    {
        File file =
            new File(folder, player.getUniqueId().toString() + ".dat");
        ConfigDAT config = new ConfigDAT(logger, file);

        config.set(i + ".Age", horse.getAge());
        config.set(i + ".JumpStrength", horse.getJumpStrength());
        config.set(i + ".Adult", horse.isAdult());
        config.set(i + ".MaxHealth", horse.getMaxHealth());
        if (horse.isCustomNameVisible())
        {
            config.set(i + ".Name", horse.getCustomName());
        }
        config.set(i + ".Color", horse.getColor().toString());
        config.set(i + ".Style", horse.getStyle().toString());
        config.set(i + ".Variant", horse.getVariant().toString());
        config.set(i + ".Contents", horse.getInventory().getContents());

        config.save(file);
    }

    public void delete(Player player)
    {
        if (!hasStored(player))
        {
            return;
        }
        Horse h = store.remove(player.getUniqueId());
        h.damage(h.getHealth() + 1);
        h.remove();

        File file =
            new File(folder, player.getUniqueId().toString() + ".dat");
        if (!file.exists())
        {
            return;
        }
        file.delete();
    }
}
