package me.soldador.minecraft.spigot.plugin.utilm;

import com.cryptomorin.xseries.XMaterial;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Player heads for every server version: XMaterial gives PLAYER_HEAD, or SKULL_ITEM with data 3
 * before 1.13.
 */
public class Skull {

    public static ItemStack getCustomSkullByPlayerName(String playerName) {
        ItemStack itemStack = XMaterial.PLAYER_HEAD.parseItem();
        SkullMeta skullMeta = (SkullMeta) itemStack.getItemMeta();
        skullMeta.setOwner(playerName);
        itemStack.setItemMeta(skullMeta);
        return itemStack;
    }

    /**
     * The value is the Base64 texture property. The meta has no setter for it, so the profile is
     * written into the meta's "profile" field.
     */
    public static ItemStack getCustomSkullByValue(String value) {
        ItemStack itemStack = XMaterial.PLAYER_HEAD.parseItem();
        SkullMeta skullMeta = (SkullMeta) itemStack.getItemMeta();
        // The profile id comes from the value, so two heads with the same texture are similar.
        GameProfile gameProfile = new GameProfile(UUID.nameUUIDFromBytes(value.getBytes(StandardCharsets.UTF_8)), null);
        gameProfile.getProperties().put("textures", new Property("textures", value));
        Reflections.getField(skullMeta.getClass(), "profile", GameProfile.class).set(skullMeta, gameProfile);
        itemStack.setItemMeta(skullMeta);
        return itemStack;
    }

    /**
     * The URL of a skin texture, wrapped into the value that getCustomSkullByValue takes.
     */
    public static ItemStack getCustomSkullByUrl(String url) {
        String textures = "{\"textures\":{\"SKIN\":{\"url\":\"" + url + "\"}}}";
        return getCustomSkullByValue(Base64.getEncoder().encodeToString(textures.getBytes(StandardCharsets.UTF_8)));
    }
}
