/*
 * Parses the running server's version from its package name and orders versions so callers can
 * branch on them. Reflections.getNMSClass builds package names from the string form of
 * getServerVersion, so toString must give back exactly the form the pattern parses. The constants
 * are fixed versions to compare against.
 */
package me.soldador.minecraft.spigot.plugin.utilm;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Server;

/**
 * A server version as CraftBukkit names its package, e.g. v1_16_R3. Versions compare by major,
 * minor and then revision.
 */
public class Version {

    public static final Version v1_12_R1 = new Version(1, 12, 1);
    public static final Version v1_12_R3 = new Version(1, 12, 3);
    public static final Version v1_13_R1 = new Version(1, 13, 1);

    /**
     * Each part is any run of digits, so both v1_8_R3 and v1_16_R3 parse.
     */
    private static final Pattern VERSION_PATTERN = Pattern.compile("v(\\d+)_(\\d+)_R(\\d+)");

    private final int major;
    private final int minor;
    private final int revision;

    public Version(int major, int minor, int revision) {
        this.major = major;
        this.minor = minor;
        this.revision = revision;
    }

    /**
     * Read from the package of the server's class, such as org.bukkit.craftbukkit.v1_16_R3.
     */
    public static Version getServerVersion(Server server) {
        // find rather than matches, since the version is only one segment of the full package
        // name.
        Matcher matcher = VERSION_PATTERN.matcher(server.getClass().getPackage().getName());
        if (!matcher.find()) throw new IllegalStateException("Unknown server version: " + server.getClass().getName());
        return new Version(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)), Integer.parseInt(matcher.group(3)));
    }

    /**
     * Minor decides before revision: v1_12_R3 is older than v1_13_R1 although its revision 3 is
     * higher than 1.
     */
    private int compareTo(Version version) {
        if (this.major != version.major) return Integer.compare(this.major, version.major);
        if (this.minor != version.minor) return Integer.compare(this.minor, version.minor);
        return Integer.compare(this.revision, version.revision);
    }

    public boolean isOlderThan(Version version) {
        return compareTo(version) < 0;
    }

    /**
     * v1_12_R1.isOlderOrSameThan(v1_12_R1) is true, as is v1_8_R3.isOlderOrSameThan(v1_12_R1).
     */
    public boolean isOlderOrSameThan(Version version) {
        return compareTo(version) <= 0;
    }

    public boolean isNewerOrSameThan(Version version) {
        return compareTo(version) >= 0;
    }

    @Override
    public String toString() {
        // new Version(1, 16, 3) gives "v1_16_R3".
        return "v" + this.major + "_" + this.minor + "_R" + this.revision;
    }
}
