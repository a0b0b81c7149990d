/*
 * Plugin entry point. On enable it builds one HorseStore backed by the Players folder under the
 * plugin data folder. It hands that same instance to the click and quit listeners and to the /he
 * command handler, so all of them share one selection map. On disable the store saves and removes
 * every selected horse.
 */
package me.galdaza.horseedit;

import java.io.File;
import java.util.logging.Logger;

import me.galdaza.horseedit.commands.CommandHandler;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class HorseEdit extends JavaPlugin
{
    public Logger logger;

    private HorseStore store;

    @Override
    public void onEnable()
    {
        super.onEnable();

        logger = getServer().getLogger();

        // The store must exist before the listeners and the command handler below are built,
        // because each of them receives this reference.
        store =
            new HorseStore(new File(getDataFolder(), "/Players/"), logger);

        // Register events
        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(new ClickEvent(store), this);
        pm.registerEvents(new QuitEvent(store), this);

        // Register command
        getServer().getPluginCommand("he").setExecutor(
                                                       new CommandHandler(
                                                           store));
    }

    @Override
    public void onDisable()
    {
        super.onDisable();
        store.disable();
    }

    public HorseStore getStore()
    {
        return this.store;
    }

}
