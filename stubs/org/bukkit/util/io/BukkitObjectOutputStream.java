// Stand-in for the Bukkit API (org.bukkit.util.io.BukkitObjectOutputStream): an ObjectOutputStream;
// ItemStack (with its meta) is Serializable here.
package org.bukkit.util.io;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class BukkitObjectOutputStream extends ObjectOutputStream {
    public BukkitObjectOutputStream(OutputStream out) throws IOException { super(out); }
}
