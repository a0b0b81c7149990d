/*
 * Stand-in for the Minecraft server behind the Bukkit API. Started in a folder, it loads each jar in
 * plugins/ through its plugin.yml, then takes console lines from standard input (join, op, perm, horse,
 * tp, equip, click, NAME /COMMAND, /COMMAND, quit, kick, entities) until "stop" or the end of input, and
 * disables its plug-ins. What it prints has its colour codes taken out.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.attribute.Attribute;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File folder;
    private final PrintStream out;
    private final Logger logger = Logger.getLogger("Server");
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    private final Map<String, Player> players = new HashMap<String, Player>();
    private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
    private final World world = new World();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            print("[console] " + message);
        }
    };

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out);
        File[] jars = new File("plugins").listFiles();
        for (File jar : jars == null ? new File[0] : jars) {
            if (jar.getName().endsWith(".jar")) {
                server.load(jar);
            }
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            try {
                server.console(line.trim());
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        server.stop();
    }

    public Logger getLogger() {
        return logger;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * The command as plugin.yml declares it, or null.
     */
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    /**
     * The player online with that UUID, or null.
     */
    public Player getPlayer(UUID uuid) {
        for (Player player : players.values()) {
            if (player.getUniqueId().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    /**
     * Loads a plug-in from a jar or a classes folder: reads its plugin.yml, declares its commands,
     * creates its main class with the data folder plugins/NAME, and enables it.
     */
    @SuppressWarnings("unchecked")
    public JavaPlugin load(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        for (Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
            // A command without a usage entry in plugin.yml gets the text "null" as its usage
            // here; Bukkit uses a slash and the command name instead. Aliases and permission
            // entries are not read here either, unlike Bukkit.
            commands.put(command.getKey(), new PluginCommand(String.valueOf(command.getValue().get("usage"))));
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).newInstance();
        plugin.init(this, new File(folder, "plugins/" + description.get("name")));
        plugin.onEnable();
        plugins.add(plugin);
        return plugin;
    }

    public void stop() {
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
    }

    /**
     * Prints a line without its colour codes.
     */
    public void print(String text) {
        out.println(text.replaceAll("\u00a7.", ""));
    }

    /**
     * Does what one console line says.
     */
    public void console(String line) {
        String[] words = line.split(" +");
        if (words[0].equals("join")) {
            // No join event is fired here, unlike Bukkit, which calls PlayerJoinEvent, so a
            // plug-in sees a player for the first time only at a click, a command or a quit.
            players.put(words[1], new Player(this, words[1], world.getSpawnLocation()));
        } else if (words[0].equals("op")) {
            player(words[1]).setOp(true);
        } else if (words[0].equals("perm")) {
            player(words[1]).addPermission(words[2]);
        } else if (words[0].equals("horse")) {
            print("horse " + world.spawnEntity(world.getSpawnLocation(), EntityType.HORSE).getEntityId());
        } else if (words[0].equals("tp")) {
            player(words[1]).teleport(new Location(world, Double.parseDouble(words[2]),
                    Double.parseDouble(words[3]), Double.parseDouble(words[4])));
        } else if (words[0].equals("equip")) {
            ItemStack item = new ItemStack(Material.valueOf(words[2]), 1);
            if (item.getType() == Material.SADDLE) {
                horse(words[1]).getInventory().setSaddle(item);
            } else {
                horse(words[1]).getInventory().setArmor(item);
            }
        } else if (words[0].equals("click")) {
            pluginManager.callEvent(new PlayerInteractEntityEvent(player(words[1]), horse(words[2])));
        } else if (words[0].equals("quit")) {
            pluginManager.callEvent(new PlayerQuitEvent(player(words[1])));
            players.remove(words[1]);
        } else if (words[0].equals("kick")) {
            pluginManager.callEvent(new PlayerKickEvent(player(words[1])));
            players.remove(words[1]);
        } else if (words[0].equals("entities")) {
            for (Entity entity : world.getEntities()) {
                print(describe((Horse) entity));
            }
        } else if (words[0].startsWith("/")) {
            dispatch(console, words);
        } else if (words.length > 1 && words[1].startsWith("/")) {
            dispatch(player(words[0]), Arrays.copyOfRange(words, 1, words.length));
        } else {
            print("Unknown console line: " + line);
        }
    }

    /**
     * Runs a typed command; when its executor returns false the sender gets the usage from plugin.yml.
     */
    private void dispatch(CommandSender sender, String[] words) {
        String label = words[0].substring(1);
        PluginCommand command = commands.get(label.toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command.");
        } else if (!command.getExecutor().onCommand(sender, command, label,
                Arrays.copyOfRange(words, 1, words.length))) {
            // Bukkit checks the command's permission from plugin.yml before running the executor;
            // this server never checks it. It also sends the usage as one message even when it is
            // empty or spans several lines, while Bukkit skips an empty usage and sends each line
            // separately.
            sender.sendMessage(command.getUsage().replace("<command>", label));
        }
    }

    private Player player(String name) {
        if (!players.containsKey(name)) {
            throw new IllegalArgumentException("No player online with the name " + name);
        }
        return players.get(name);
    }

    private Horse horse(String id) {
        for (Entity entity : world.getEntities()) {
            if (String.valueOf(entity.getEntityId()).equals(id)) {
                return (Horse) entity;
            }
        }
        throw new IllegalArgumentException("No horse in the world with the id " + id);
    }

    private static String describe(Horse horse) {
        return horse.getEntityId() + " name=" + horse.getCustomName() + " " + horse.getVariant() + " "
                + horse.getColor() + " " + horse.getStyle() + " age=" + horse.getAge() + " health="
                + horse.getHealth() + "/" + horse.getMaxHealth() + " jump=" + horse.getJumpStrength()
                + " speed=" + horse.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).getBaseValue()
                + " tamed=" + horse.isTamed() + " owner="
                + (horse.getOwner() == null ? null : horse.getOwner().getName()) + " at="
                + horse.getLocation() + " saddle=" + type(horse.getInventory().getSaddle()) + " armor="
                + type(horse.getInventory().getArmor());
    }

    private static Material type(ItemStack item) {
        return item == null ? null : item.getType();
    }
}
