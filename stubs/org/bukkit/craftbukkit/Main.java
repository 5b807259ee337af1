// Stand-in for the server's entry point (org.bukkit.craftbukkit.Main): starts a stand-in server from the
// system properties utilm.version (v1_16_R3, or v1_8_R3), utilm.plugins (comma list of stand-in plugins,
// default all; empty for none) and utilm.dir (server folder, default target/server), then runs console
// lines from standard input until stop or end of input.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Main {
    public static void main(String[] args) throws IOException {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        System.setErr(new PrintStream(new FileOutputStream(FileDescriptor.err), true, StandardCharsets.UTF_8));
        String version = System.getProperty("utilm.version", "v1_16_R3");
        String pluginList = System.getProperty("utilm.plugins", String.join(",", StandInServer.STAND_IN_PLUGINS));
        List<String> plugins = new ArrayList<>();
        for (String name : pluginList.split(",")) if (!name.isBlank()) plugins.add(name.strip());
        StandInServer server = StandInServer.start(version, plugins, new File(System.getProperty("utilm.dir", "target/server")));
        System.out.println("Stand-in server " + server.getVersion() + " ready. " + StandInServer.USAGE);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (!server.isStopped() && (line = in.readLine()) != null) server.console(line);
        server.stop();
    }
}
