// Stand-in for the Bukkit API (org.bukkit.inventory.meta.SkullMeta): a head's owner, kept as a
// GameProfile in the private field "profile" (the project reads and writes it by reflection).
package org.bukkit.inventory.meta;

import com.mojang.authlib.GameProfile;
import java.util.Objects;

public class SkullMeta extends ItemMeta {
    private GameProfile profile;

    public String getOwner() { return profile == null ? null : profile.getName(); }

    // legacy API: a profile with only a name
    public boolean setOwner(String owner) {
        profile = owner == null ? null : new GameProfile(null, owner);
        return true;
    }

    @Override
    public SkullMeta clone() { return (SkullMeta) super.clone(); }

    // as Bukkit: the profiles compare by id and name
    @Override
    public boolean equals(Object o) { return super.equals(o) && Objects.equals(profile, ((SkullMeta) o).profile); }

    @Override
    public int hashCode() { return 31 * super.hashCode() + Objects.hashCode(profile); }
}
