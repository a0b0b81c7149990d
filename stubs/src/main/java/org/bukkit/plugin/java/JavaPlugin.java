/*
 * Stand-in for the Bukkit API: the base of a plug-in's main class. The stand-in server sets it up
 * when it loads the plug-in, then enables it.
 */
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;

public class JavaPlugin {
    private Server server;
    private File dataFolder;

    public final void init(Server server, File dataFolder) {
        this.server = server;
        this.dataFolder = dataFolder;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    /**
     * plugins/NAME in the server's folder, NAME as plugin.yml gives it.
     */
    public File getDataFolder() {
        return dataFolder;
    }
}
