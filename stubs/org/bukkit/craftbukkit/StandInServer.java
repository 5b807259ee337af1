// Stand-in for the server (CraftBukkit's CraftServer, one subclass per emulated version): loads UtilM from
// plugin.yml on the classpath with the installed stand-in plugins, ticks the scheduler and runs console
// lines. Start one in-process with StandInServer.start(version, plugins, dir), then call console(line).
package org.bukkit.craftbukkit;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandException;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class StandInServer implements Server {
    public static final List<String> STAND_IN_PLUGINS = List.of("PlaceholderAPI", "NBTAPI", "WorldEdit", "WorldGuard", "HolographicDisplays", "DecentHolograms");
    public static final String USAGE = "Console lines: join <name> [op] | quit <name> | cmd <name> <line> | chat <name> <text> | click <name> <raw>"
            + " | close <name> | inv <name> | tick [n] | console <line> | stop";

    private final File pluginsDir;
    private final World world = new World("world");
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final StandInScheduler scheduler = new StandInScheduler();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private JavaPlugin plugin;
    private boolean stopped;
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) { System.out.println("[console] " + message); }

        @Override
        public boolean isOp() { return true; }

        @Override
        public String getName() { return "CONSOLE"; }
    };

    protected StandInServer(File dir) { this.pluginsDir = new File(dir, "plugins"); }

    // the Minecraft version this server emulates, e.g. 1.16.5
    protected abstract String getMinecraftVersion();

    protected abstract Player createPlayer(String name, boolean op, Location location);

    // Starts a server of the version (v1_16_R3 or v1_8_R3) with the named stand-in plugins in <dir>/plugins,
    // then loads and enables UtilM. A server still running is stopped first.
    public static StandInServer start(String version, Collection<String> installed, File dir) {
        if (Bukkit.getServer() instanceof StandInServer old && !old.stopped) old.stop();
        StandInServer server;
        try {
            server = (StandInServer) Class.forName("org.bukkit.craftbukkit." + version + ".CraftServer").getConstructor(File.class).newInstance(dir);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Unknown server version " + version + " (v1_16_R3 or v1_8_R3)", e);
        }
        Bukkit.setServer(null);
        Bukkit.setServer(server);
        server.load(installed);
        return server;
    }

    private void load(Collection<String> installed) {
        pluginsDir.mkdirs();
        for (String name : installed) {
            if (!STAND_IN_PLUGINS.contains(name)) throw new IllegalArgumentException("No stand-in plugin " + name + "; known: " + STAND_IN_PLUGINS);
            JavaPlugin standIn = new JavaPlugin() {
            };
            standIn.init(this, new PluginDescriptionFile(name, "1.0", "stand-in"), new File(pluginsDir, name));
            pluginManager.addPlugin(standIn);
            plugins.add(standIn);
            standIn.setEnabled(true);
        }
        PluginDescriptionFile description;
        try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            if (in == null) throw new IllegalStateException("No plugin.yml on the classpath");
            description = new PluginDescriptionFile(in);
            plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load the plugin from plugin.yml", e);
        }
        plugin.init(this, description, new File(pluginsDir, description.getName()));
        // Only the usage key of each command is read. Aliases and permission settings from
        // plugin.yml are ignored, while Bukkit registers the aliases and checks the permission
        // before executing.
        description.getCommands().forEach((name, settings) -> {
            Object usage = settings.get("usage");
            PluginCommand command = new PluginCommand(usage == null ? "/" + name : String.valueOf(usage), plugin);
            commands.put(name.toLowerCase(), command);
            commands.put(description.getName().toLowerCase() + ":" + name.toLowerCase(), command);
        });
        pluginManager.addPlugin(plugin);
        plugins.add(plugin);
        pluginManager.enablePlugin(plugin);
    }

    public boolean isStopped() { return stopped; }

    // disables UtilM (its Disabling line), then the stand-in plugins; never exits the JVM
    public void stop() {
        if (stopped) return;
        pluginManager.disablePlugin(plugin);
        for (JavaPlugin standIn : plugins) if (standIn != plugin) standIn.setEnabled(false);
        stopped = true;
    }

    /**
     * The scheduler advances only when this is called, from a tick console line or a caller. A
     * real server ticks on its own about twenty times a second.
     */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) scheduler.tick();
    }

    // Runs one console line; see USAGE.
    public void console(String line) {
        line = line.strip();
        if (line.isEmpty()) return;
        if (stopped) {
            System.out.println("The server is stopped");
            return;
        }
        String[] words = line.split(" ", 3);
        String verb = words[0].toLowerCase();
        try {
            switch (verb) {
                case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
                case "stop" -> stop();
                case "console" -> {
                    if (words.length < 2) throw new IllegalArgumentException();
                    command(console, line.substring(verb.length()).strip());
                }
                case "join" -> {
                    if (words.length < 2 || words.length == 3 && !words[2].equalsIgnoreCase("op")) throw new IllegalArgumentException();
                    join(words[1], words.length == 3);
                }
                case "quit", "cmd", "chat", "click", "close", "inv" -> {
                    if (words.length < (verb.equals("cmd") || verb.equals("chat") || verb.equals("click") ? 3 : 2)) throw new IllegalArgumentException();
                    Player player = getPlayerExact(words[1]);
                    if (player == null) {
                        System.out.println("No player named " + words[1] + " is online");
                        return;
                    }
                    playerLine(verb, player, words.length > 2 ? words[2] : "");
                }
                default -> throw new IllegalArgumentException();
            }
        } catch (IllegalArgumentException e) {
            System.out.println("Unknown console line: " + line);
            System.out.println(USAGE);
        }
    }

    private void join(String name, boolean op) {
        if (getPlayerExact(name) != null) {
            System.out.println(name + " is already online");
            return;
        }
        Player player = createPlayer(name, op, new Location(world, 0.5, 64, 0.5));
        synchronized (players) {
            players.put(name, player);
        }
        System.out.println(name + " joined the game" + (op ? " (op)" : ""));
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    private void playerLine(String verb, Player player, String rest) {
        switch (verb) {
            case "quit" -> {
                // as CraftBukkit: the open view is closed, then the quit event, then the player is gone
                player.closeInventory();
                pluginManager.callEvent(new PlayerQuitEvent(player));
                synchronized (players) {
                    players.values().remove(player);
                }
                System.out.println(player.getName() + " left the game");
            }
            case "cmd" -> {
                String commandLine = rest.startsWith("/") ? rest.substring(1) : rest;
                System.out.println(player.getName() + " issued server command: /" + commandLine);
                command(player, commandLine);
            }
            case "chat" -> chat(player, rest);
            case "click" -> {
                int raw = Integer.parseInt(rest.strip());
                InventoryView view = player.getOpenInventory();
                if (raw != InventoryView.OUTSIDE && (raw < 0 || raw >= view.getTopInventory().getSize() + 36)) throw new IllegalArgumentException();
                InventoryClickEvent event = new InventoryClickEvent(view, raw);
                pluginManager.callEvent(event);
                System.out.println("[click -> " + player.getName() + "] " + raw + (event.isCancelled() ? " cancelled" : " allowed"));
            }
            case "close" -> player.closeInventory();
            default -> printInventories(player);
        }
    }

    // as Spigot: an executor's exception is reported to the sender, its stack trace goes to stderr
    private void command(CommandSender sender, String commandLine) {
        try {
            dispatchCommand(sender, commandLine);
        } catch (CommandException e) {
            sender.sendMessage("§cAn internal error occurred while attempting to perform this command");
            e.printStackTrace();
        }
    }

    // the chat event is fired on a chat thread (it is async in Spigot); unless cancelled, everyone gets the line
    private void chat(Player player, String message) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
        Thread thread = new Thread(() -> pluginManager.callEvent(event), "Async Chat Thread - #0");
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (event.isCancelled()) return;
        // Every online player gets the line in a fixed "<name> message" form. Spigot sends it to
        // the event's recipients using the event's format.
        for (Player recipient : getOnlinePlayers()) recipient.sendMessage("<" + player.getName() + "> " + event.getMessage());
    }

    private void printInventories(Player player) {
        String prefix = "[inv -> " + player.getName() + "] ";
        InventoryView view = player.getOpenInventory();
        Inventory top = view.getTopInventory();
        System.out.println(prefix + "open \"" + view.getTitle() + "\" " + top.getSize() + " slots");
        printSlots(prefix + "top ", top.getContents());
        printSlots(prefix + "player ", player.getInventory().getContents());
        printSlots(prefix + "armor ", player.getInventory().getArmorContents());
    }

    private static void printSlots(String prefix, ItemStack[] items) {
        for (int i = 0; i < items.length; i++) if (items[i] != null) System.out.println(prefix + i + ": " + items[i]);
    }

    // Text of chat components as a legacy string, with only the colours and formats the components set
    // (so legacy text turned into components and back stays as it was).
    public static String legacyText(BaseComponent... components) {
        StringBuilder text = new StringBuilder();
        for (BaseComponent component : components) appendText(text, component);
        return text.toString();
    }

    private static void appendText(StringBuilder text, BaseComponent c) {
        if (c.getColorRaw() != null) text.append(c.getColorRaw());
        if (Boolean.TRUE.equals(c.isObfuscatedRaw())) text.append("§k");
        if (Boolean.TRUE.equals(c.isBoldRaw())) text.append("§l");
        if (Boolean.TRUE.equals(c.isStrikethroughRaw())) text.append("§m");
        if (Boolean.TRUE.equals(c.isUnderlinedRaw())) text.append("§n");
        if (Boolean.TRUE.equals(c.isItalicRaw())) text.append("§o");
        if (c instanceof TextComponent textComponent) text.append(textComponent.getText());
        if (c.getExtra() != null) for (BaseComponent extra : c.getExtra()) appendText(text, extra);
    }

    // the tab list line; null shows as empty, a newline as \n
    public static void printTabList(Player player, String header, String footer) {
        System.out.println("[tablist -> " + player.getName() + "] header=" + (header == null ? "" : header.replace("\n", "\\n"))
                + " footer=" + (footer == null ? "" : footer.replace("\n", "\\n")));
    }

    @Override
    public String getVersion() { return "git-Spigot-StandIn (MC: " + getMinecraftVersion() + ")"; }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        synchronized (players) {
            // A copy is taken under the lock, so later joins and quits do not show in it.
            // CraftBukkit hands out a live unmodifiable view.
            return List.copyOf(players.values());
        }
    }

    @Override
    public Player getPlayerExact(String name) {
        for (Player player : getOnlinePlayers()) if (player.getName().equalsIgnoreCase(name)) return player;
        return null;
    }

    @Override
    public World getWorld(String name) {
        if (name == null) throw new IllegalArgumentException("Name cannot be null");
        // Only the single world named "world" exists here, so any other name gives null.
        return world.getName().equalsIgnoreCase(name) ? world : null;
    }

    @Override
    public PluginManager getPluginManager() { return pluginManager; }

    @Override
    public StandInScheduler getScheduler() { return scheduler; }

    @Override
    public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase()); }

    // As Spigot: an unknown command gets the unknown-command line; an executor's exception is thrown as a
    // CommandException.
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] args = commandLine.split(" ");
        String label = args[0].toLowerCase();
        // Only the commands from plugin.yml are registered. Bukkit and vanilla commands such as
        // /help therefore get the unknown-command line.
        PluginCommand command = commands.get(label);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        command.execute(sender, label, Arrays.copyOfRange(args, 1, args.length));
        return true;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() { return console; }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        if (size % 9 != 0 || size < 9 || size > 54) throw new IllegalArgumentException("Chests must have a size that is a multiple of 9, between 9 and 54 (got " + size + ")");
        return new Inventory(owner, size, title == null ? "Chest" : title);
    }

    @Override
    public BossBar createBossBar(String title, BarColor color, BarStyle style) { return new BossBar(title); }
}
