package me.soldador.minecraft.spigot.plugin.utilm;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.StandInServer;
import org.bukkit.entity.Player;

/**
 * Test helper: starts the stand-in server with UtilM in this JVM, as the console does, and records
 * what it prints. Each test class runs in its own JVM, since XSeries and WorldEditM read the server
 * version once.
 */
public class StandIn {

    private static final ByteArrayOutputStream PRINTED = new ByteArrayOutputStream();

    static {
        System.setOut(new PrintStream(PRINTED, true, StandardCharsets.UTF_8));
    }

    public static StandInServer server;

    /**
     * A fresh server folder each time, with the given stand-in plugins installed (all when none are
     * named).
     */
    public static StandInServer start(String version, String... plugins) {
        File dir = new File("target/test-servers/" + System.nanoTime());
        server = StandInServer.start(version, plugins.length == 0 ? StandInServer.STAND_IN_PLUGINS : Arrays.asList(plugins), dir);
        return server;
    }

    /**
     * Runs console lines and returns the lines printed meanwhile.
     */
    public static List<String> console(String... lines) {
        return printed(() -> Arrays.stream(lines).forEach(server::console));
    }

    public static List<String> printed(Runnable runnable) {
        PRINTED.reset();
        runnable.run();
        String printed = PRINTED.toString(StandardCharsets.UTF_8);
        return printed.isEmpty() ? List.of() : Arrays.asList(printed.split("\r?\n"));
    }

    public static Player player(String name) {
        return Bukkit.getPlayerExact(name);
    }

    public static File dataFolder() {
        return Main.instance.getDataFolder();
    }
}
