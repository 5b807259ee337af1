/*
 * Static helpers for Spigot plugins that read messages, titles, sounds, locations and items from
 * configuration and deliver them to players. Text generally runs through UtilA.placeholders with a
 * map, then PlaceholderAPI when that plugin is loaded, then colorize. Where the API differs by
 * server version, a check against Version.v1_12_R1 picks the Bukkit call or a fallback
 * (UtilMLegacy or the ParticleLib builder). Inventory helpers scan slots 0 to 35 and compare items
 * with isSimilar. Items can be written to YAML keys or packed into Base64 strings. The shared
 * state is one Random used for position jitter and one PlayerList instance; delays, queues, chat
 * hooks and holograms go to managers looked up through Main.ini.
 */
package me.soldador.minecraft.spigot.plugin.utilm;

import com.cryptomorin.xseries.XMaterial;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;
import com.mojang.authlib.properties.PropertyMap;

import de.tr7zw.nbtapi.NBTItem;
import de.tr7zw.nbtapi.NBTType;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import me.clip.placeholderapi.PlaceholderAPI;
import me.soldador.advanced.util.UtilA;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.CommandExecutorAdvanced;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.ListenerAdvanced;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.ListenerAndCommandAdvanced;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.delay.DelayAdvanced;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.delay.DelayManager;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.hologram.HologramManager;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.hologram.hologram.Hologram;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.hologram.provider.HologramProvider;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.queue.QueueAction;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.queue.QueueManager;
import me.soldador.minecraft.spigot.plugin.utilm.dragonbar.DragonBar;
import me.soldador.minecraft.spigot.plugin.utilm.dragonbar.DragonBarApi;
import me.soldador.minecraft.spigot.plugin.utilm.next.NextActionManager;
import me.soldador.minecraft.spigot.plugin.utilm.next.NextActionManager2;
import me.soldador.minecraft.spigot.plugin.utilmlegacy.UtilMLegacy;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.SoundCategory;
import org.bukkit.World;
import org.bukkit.block.Banner;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.banner.PatternType;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.BannerMeta;
import org.bukkit.inventory.meta.BlockStateMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.io.BukkitObjectInputStream;
import org.bukkit.util.io.BukkitObjectOutputStream;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;
import org.yaml.snakeyaml.external.biz.base64Coder.Base64Coder;

import xyz.xenondevs.particle.ParticleBuilder;
import xyz.xenondevs.particle.ParticleEffect;

/**
 * All members are static; the only state kept between calls is the shared Random and the
 * PlayerList held in fields.
 */
public class UtilM {

    /**
     * One generator shared by every jitter helper (particles, effects, randomLocation), so all of
     * them draw from the same sequence.
     */
    public static final Random UTILM_RANDOM = new Random();
    /**
     * Matches a '#' followed by exactly six hex digits in either case, for example "#FF00aa";
     * shorter forms such as "#FFF" are not matched.
     */
    public static final Pattern HEX_PATTERN = Pattern.compile("#[a-fA-F0-9]{6}");
    /**
     * Matches one legacy colour or format code written with either '§' or '&'. It has no 'x', so
     * hex-expanded codes are only partly covered; assertPrefix and assertSuffix rely on it to tell
     * whether a string is nothing but codes.
     */
    public static final Pattern COLOR_PATTERN = Pattern.compile("§[a-fA-Fk-oK-OrR0-9]|&[a-fA-Fk-oK-OrR0-9]");

    @Nullable
    public static String colorize(@Nullable String string) {
        if (string == null) return null;
        Matcher matcher = HEX_PATTERN.matcher(string);
        // Each hex code becomes the '&x' form with '&' before every character. For example
        // "#FF00AA" turns into "&x&F&F&0&0&A&A". replace swaps every identical occurrence at once,
        // and the matcher is rebuilt because the string has changed; the loop ends because the new
        // text contains no '#'.
        while (matcher.find()) {
            String hexCode = string.substring(matcher.start(), matcher.end());
            String replaceSharp = hexCode.replace('#', 'x');
            char[] chars = replaceSharp.toCharArray();
            StringBuilder stringBuilder = new StringBuilder("");
            for (char c : chars) {
                stringBuilder.append("&").append(c);
            }
            string = string.replace(hexCode, stringBuilder.toString());
            matcher = HEX_PATTERN.matcher(string);
        }
        // translateAlternateColorCodes turns each '&' that precedes a code character it recognises
        // into '§'; any other '&' is left as typed.
        return ChatColor.translateAlternateColorCodes('&', string);
    }

    public static List<String> colorize(List<String> stringList) {
        // Returns a new list and leaves the caller's list untouched. A null element stays null
        // because the string overload passes null through.
        if (stringList == null) return null;
        List<String> copyStringList = new ArrayList<>(stringList);
        for (int i = 0; i < copyStringList.size(); i++)
            copyStringList.set(i, colorize(stringList.get(i)));
        return copyStringList;
    }

    public static ItemStack colorize(ItemStack sourceItemStack) {
        // Works on a clone, so the caller's stack is not changed; a stack without meta comes back
        // as a plain copy.
        if (sourceItemStack == null) return null;
        ItemStack copyItemStack = sourceItemStack.clone();
        if (!copyItemStack.hasItemMeta()) return copyItemStack;
        ItemMeta itemMeta = copyItemStack.getItemMeta();
        if (itemMeta.hasDisplayName()) itemMeta.setDisplayName(colorize(itemMeta.getDisplayName()));
        if (itemMeta.hasLore()) itemMeta.setLore(colorize(itemMeta.getLore()));
        // The edited meta must be set back on the stack, because getItemMeta hands out a separate
        // meta object.
        copyItemStack.setItemMeta(itemMeta);
        return copyItemStack;
    }

    @Nullable
    public static String papi(Player player, @Nullable String sourceString) {
        if (sourceString == null) return null;
        // If PlaceholderAPI is not loaded, the text comes back unchanged and is not colorized
        // either; only the PlaceholderAPI path runs colorize here.
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") == null) return sourceString;
        return colorize(PlaceholderAPI.setPlaceholders(player, sourceString));
    }

    public static List<String> papi(Player player, List<String> stringList) {
        if (stringList == null) return null;
        List<String> copyStringList = new ArrayList<>(stringList);
        // Without PlaceholderAPI this returns the unmodified copy, so the result is still a list
        // the caller can change.
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") == null) return copyStringList;
        for (int i = 0; i < copyStringList.size(); i++)
            copyStringList.set(i, papi(player, copyStringList.get(i)));
        return copyStringList;
    }

    public static ItemStack papi(Player player, ItemStack sourceItemStack) {
        if (sourceItemStack == null) return null;
        ItemStack itemStack = sourceItemStack.clone();
        if (!itemStack.hasItemMeta()) return itemStack;
        // Checked after the clone, so a stack is returned even when PlaceholderAPI is missing,
        // just without placeholder or colour processing.
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") == null) return itemStack;
        ItemMeta itemMeta = itemStack.getItemMeta();
        if (itemMeta.hasDisplayName()) itemMeta.setDisplayName(colorize(papi(player, itemMeta.getDisplayName())));
        if (itemMeta.hasLore()) itemMeta.setLore(colorize(papi(player, itemMeta.getLore())));
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

    /**
     * Same copy-and-edit pattern as papi(ItemStack), but the values come from the caller's map
     * through UtilA.placeholders, not from PlaceholderAPI. The lore goes in as a fresh ArrayList
     * copy of the meta's list.
     */
    public static ItemStack placeholders(ItemStack sourceItemStack, Map<String, String> placeholders) {
        if (sourceItemStack == null) return null;
        ItemStack itemStack = sourceItemStack.clone();
        if (!itemStack.hasItemMeta()) return itemStack;
        ItemMeta itemMeta = itemStack.getItemMeta();
        if (itemMeta.hasDisplayName())
            itemMeta.setDisplayName(colorize(UtilA.placeholders(itemMeta.getDisplayName(), placeholders)));
        if (itemMeta.hasLore())
            itemMeta.setLore(colorize(UtilA.placeholders(new ArrayList<>(itemMeta.getLore()), placeholders)));
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

    public static void sendTitleFromConfigurationPath(JavaPlugin instance, Player player, String path, Map<String, String> placeholders) {
        FileConfiguration fileConfiguration = instance.getConfig();
        // The path must name a section; if it does not, getConfigurationSection gives null and the
        // next line throws. Missing in, stay or out values read as 0 through getInt.
        ConfigurationSection configurationSection = fileConfiguration.getConfigurationSection(path);
        String title = configurationSection.getString("title");
        String subtitle = configurationSection.getString("subtitle");
        int in = configurationSection.getInt("in");
        int stay = configurationSection.getInt("stay");
        int out = configurationSection.getInt("out");
        // The order is map placeholders first, then PlaceholderAPI, then colour codes, so values
        // from the map may themselves contain PlaceholderAPI tokens or '&' codes.
        title = colorize(papi(player, UtilA.placeholders(title, placeholders)));
        subtitle = colorize(papi(player, UtilA.placeholders(subtitle, placeholders)));
        // Servers at 1.12_R1 or newer use Player.sendTitle with fade timings; older servers go
        // through UtilMLegacy.
        if (Version.getServerVersion(Bukkit.getServer()).isNewerOrSameThan(Version.v1_12_R1))
            player.sendTitle(title, subtitle, in, stay, out);
        else UtilMLegacy.sendTitle(player, title, subtitle, in, stay, out);
    }

    public static void sendTitleFromConfigurationPath(JavaPlugin instance, Player player, String path) {
        sendTitleFromConfigurationPath(instance, player, path, null);
    }

    public static void sendActionBar(Player player, String string, Map<String, String> placeholders) {
        String message = colorize(papi(player, UtilA.placeholders(string, placeholders)));
        // Newer servers send the text as an ACTION_BAR chat message built from legacy colour text;
        // older ones use UtilMLegacy.
        if (Version.getServerVersion(Bukkit.getServer()).isNewerOrSameThan(Version.v1_12_R1))
            player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(message));
        else UtilMLegacy.sendActionBar(player, message);
    }

    public static void sendActionBar(Player player, String string) {
        sendActionBar(player, string, null);
    }

    public static void sendActionBarFromConfigurationPath(JavaPlugin instance, Player player, String path, Map<String, String> placeholders) {
        // The configured string is fully processed here and then processed again inside
        // sendActionBar with a null map, so placeholders and colours are resolved twice.
        String message = colorize(papi(player, UtilA.placeholders(instance.getConfig().getString(path), placeholders)));
        sendActionBar(player, message);
    }

    public static void sendActionBarFromConfigurationPath(JavaPlugin instance, Player player, String path) {
        sendActionBarFromConfigurationPath(instance, player, path, null);
    }

    /**
     * The JavaPlugin, FileConfiguration and ConfigurationSection overloads all end in the
     * ConfigurationSection version below, which does the real work.
     */
    public static void sendMessageFromConfigurationPath(JavaPlugin instance, CommandSender recipient, String path, Map<String, String> placeholders) {
        FileConfiguration fileConfiguration = instance.getConfig();
        sendMessageFromConfigurationPath(fileConfiguration, recipient, path, placeholders);
    }

    public static void sendMessageFromConfigurationPath(JavaPlugin instance, CommandSender recipient, String path) {
        sendMessageFromConfigurationPath(instance, recipient, path, null);
    }

    public static void sendMessageFromConfigurationPath(JavaPlugin instance, Collection<? extends Player> playerCollection, String path, Map<String, String> placeholders) {
        // Sends to each player in turn, so every player gets PlaceholderAPI values resolved for
        // themselves.
        for (Player player : playerCollection) {
            sendMessageFromConfigurationPath(instance, player, path, placeholders);
        }
    }

    public static void sendMessageFromConfigurationPath(JavaPlugin instance, Collection<? extends Player> playerCollection, String path) {
        sendMessageFromConfigurationPath(instance, playerCollection, path, null);
    }

    public static void sendMessageFromConfigurationPath(ConfigurationSection configurationSection, CommandSender recipient, String path, Map<String, String> placeholders) {
        Player player = null;
        // Only a Player gets PlaceholderAPI processing; the console and other senders receive map
        // placeholders and colours only.
        if (recipient instanceof Player) player = (Player) recipient;
        // A YAML list sends each entry as a separate chat line, while a scalar sends one message.
        // An empty list, a missing key or an empty string sends nothing at all, so a message can
        // be turned off in config by blanking it.
        if (configurationSection.isList(path)) {
            List<String> stringList = configurationSection.getStringList(path);
            if (stringList.isEmpty()) return;
            stringList = UtilA.placeholders(stringList, placeholders);
            if (player != null) stringList = papi(player, stringList);
            stringList = colorize(stringList);
            for (String string : stringList) {
                recipient.sendMessage(string);
            }
        } else {
            String string = configurationSection.getString(path);
            if (string == null || string.isEmpty()) return;
            string = UtilA.placeholders(string, placeholders);
            if (player != null) string = papi(player, string);
            string = colorize(string);
            recipient.sendMessage(string);
        }
    }

    public static void sendMessageFromConfigurationPath(ConfigurationSection configurationSection, CommandSender recipient, String path) {
        sendMessageFromConfigurationPath(configurationSection, recipient, path, null);
    }

    public static void sendMessageFromConfigurationPath(ConfigurationSection configurationSection, Collection<? extends Player> playerCollection, String path, Map<String, String> placeholders) {
        for (Player player : playerCollection) {
            sendMessageFromConfigurationPath(configurationSection, player, path, placeholders);
        }
    }

    public static void sendMessageFromConfigurationPath(ConfigurationSection configurationSection, Collection<? extends Player> playerCollection, String path) {
        sendMessageFromConfigurationPath(configurationSection, playerCollection, path, null);
    }

    public static void sendMessageFromConfigurationPath(FileConfiguration fileConfiguration, CommandSender recipient, String path, Map<String, String> placeholders) {
        // getRoot lets paths be absolute from the top of the file, the same as when the
        // FileConfiguration is used directly.
        sendMessageFromConfigurationPath(fileConfiguration.getRoot(), recipient, path, placeholders);
    }

    public static void sendMessageFromConfigurationPath(FileConfiguration fileConfiguration, CommandSender recipient, String path) {
        sendMessageFromConfigurationPath(fileConfiguration, recipient, path, null);
    }

    public static void sendMessageFromConfigurationPath(FileConfiguration fileConfiguration, Collection<? extends Player> playerCollection, String path, Map<String, String> placeholders) {
        for (Player player : playerCollection) {
            sendMessageFromConfigurationPath(fileConfiguration, player, path, placeholders);
        }
    }

    public static void sendMessageFromConfigurationPath(FileConfiguration fileConfiguration, Collection<? extends Player> playerCollection, String path) {
        sendMessageFromConfigurationPath(fileConfiguration, playerCollection, path, null);
    }

    public static SoundAdvanced getSoundAdvancedFromConfigurationPath(JavaPlugin instance, String path) {
        FileConfiguration fileConfiguration = instance.getConfig();
        // The path must point to a section holding sound, sound_category, volume and pitch keys.
        ConfigurationSection configurationSection = fileConfiguration.getConfigurationSection(path);
        return getSoundAdvancedFromConfigurationPath(configurationSection);
    }

    public static SoundAdvanced getSoundAdvancedFromConfigurationPath(ConfigurationSection configurationSection) {
        String soundName = configurationSection.getString("sound");
        SoundCategory soundCategory = null;
        // Sound categories exist only from 1.12_R1, so older servers always get a null category.
        if (Version.getServerVersion(Bukkit.getServer()).isNewerOrSameThan(Version.v1_12_R1))
            try {
                // A missing key causes a NullPointerException on toUpperCase and an unknown name
                // causes an IllegalArgumentException from valueOf. Both are swallowed and leave
                // the category null.
                soundCategory = SoundCategory.valueOf(configurationSection.getString("sound_category").toUpperCase());
            } catch (Exception ignored) {
            }
        // Volume and pitch default to 1 when the keys are absent; the config doubles are narrowed
        // to float.
        float volume = (float) configurationSection.getDouble("volume", 1);
        float pitch = (float) configurationSection.getDouble("pitch", 1);
        return new SoundAdvanced(soundName, soundCategory, volume, pitch);
    }

    public static Location getLocationFromConfigurationSection(ConfigurationSection configurationSection) {
        // Reads world, x, y, z, yaw and pitch from the section, and missing numbers default to 0.
        // An unknown world name gives a Location whose world is null, which later world-based
        // calls on it will not accept.
        String worldName = configurationSection.getString("world");
        double x = configurationSection.getDouble("x");
        double y = configurationSection.getDouble("y");
        double z = configurationSection.getDouble("z");
        float yaw = (float) configurationSection.getDouble("yaw");
        float pitch = (float) configurationSection.getDouble("pitch");
        return new Location(Bukkit.getWorld(worldName), x, y, z, yaw, pitch);
    }

    public static Location getLocationFromConfigurationPath(FileConfiguration fileConfiguration, String path) {
        return getLocationFromConfigurationSection(fileConfiguration.getConfigurationSection(path));
    }

    public static Location getLocationFromConfigurationPath(JavaPlugin instance, String path) {
        FileConfiguration fileConfiguration = instance.getConfig();
        return getLocationFromConfigurationPath(fileConfiguration, path);
    }

    public static ItemStack getItemStackFromConfigurationPath(ConfigurationSection configurationSection) {
        // All key parsing is left to ItemBuilder; these overloads only choose how the section is
        // located.
        return new ItemBuilder(configurationSection).build();
    }

    public static ItemStack getItemStackFromConfigurationPath(FileConfiguration fileConfiguration, String path) {
        getItemStackFromConfigurationPath(fileConfiguration.getConfigurationSection(path));
        return new ItemBuilder(fileConfiguration, path).build();
    }

    public static ItemStack getItemStackFromConfigurationPath(JavaPlugin instance, String path) {
        return new ItemBuilder(instance.getConfig(), path).build();
    }

    /**
     * A radius of 0 places the particle exactly at the location.
     */
    public static void spawnColoredParticle(Location location, ColoredParticle coloredParticle, Color color) {
        spawnColoredParticle(location, coloredParticle, color, 0);
    }

    public static void spawnColoredParticle(Location location, ColoredParticle coloredParticle, Color color, double radius) {
        // The clone keeps the caller's Location unchanged, although the coordinates are then
        // passed as numbers anyway.
        location = location.clone();
        World world = location.getWorld();
        // Each axis moves by up to radius in a random direction, inside a cube of half-width
        // radius. The count is 0, and the three offset slots carry the colour channels divided by
        // 255. For example RGB (255, 128, 0) gives 1.0, about 0.502 and 0.0, with extra set to 1.
        world.spawnParticle(
                coloredParticle.getParticle(),
                location.getX() + radius * UTILM_RANDOM.nextDouble() * (UTILM_RANDOM.nextBoolean() ? 1 : -1),
                location.getY() + radius * UTILM_RANDOM.nextDouble() * (UTILM_RANDOM.nextBoolean() ? 1 : -1),
                location.getZ() + radius * UTILM_RANDOM.nextDouble() * (UTILM_RANDOM.nextBoolean() ? 1 : -1),
                0, (float) color.getRed() / 255, (float) color.getGreen() / 255, (float) color.getBlue() / 255, 1);
    }

    /**
     * Plays the effect at a point jittered on each axis by up to radius, the same way as
     * spawnColoredParticle. The data value is 0 and the caller's Location is left unchanged.
     */
    public static void playEffect(Location location, Effect effect, double radius) {
        location = location.clone();
        World world = location.getWorld();
        location.setX(location.getX() + radius * UTILM_RANDOM.nextDouble() * (UTILM_RANDOM.nextBoolean() ? 1 : -1));
        location.setY(location.getY() + radius * UTILM_RANDOM.nextDouble() * (UTILM_RANDOM.nextBoolean() ? 1 : -1));
        location.setZ(location.getZ() + radius * UTILM_RANDOM.nextDouble() * (UTILM_RANDOM.nextBoolean() ? 1 : -1));
        world.playEffect(location, effect, 0);
    }

    /**
     * getCommand returns null for a command not declared in the plugin's plugin.yml, which makes
     * this line throw. The executor is returned so it can be kept in a field in the same
     * statement.
     */
    public static <T extends CommandExecutorAdvanced> T registerClassAsCommand(JavaPlugin instance, String command, T commandExecutorAdvanced) {
        instance.getCommand(command).setExecutor(commandExecutorAdvanced);
        return commandExecutorAdvanced;
    }

    public static <T extends ListenerAdvanced> T registerClassAsListener(JavaPlugin instance, T listenerAdvanced) {
        instance.getServer().getPluginManager().registerEvents(listenerAdvanced, instance);
        return listenerAdvanced;
    }

    /**
     * Registers one object both as an event listener and as the executor of the named command; the
     * command must be declared in plugin.yml as above.
     */
    public static <T extends ListenerAndCommandAdvanced> T registerClassAsListenerAndCommand(JavaPlugin instance, String command, T listenerAndCommandAdvanced) {
        instance.getServer().getPluginManager().registerEvents(listenerAndCommandAdvanced, instance);
        instance.getCommand(command).setExecutor(listenerAndCommandAdvanced);
        return listenerAndCommandAdvanced;
    }

    /**
     * A null item or an amount below 1 adds nothing. Slots 0 to 35 are the hotbar and main
     * storage; armor and off-hand slots are never touched.
     */
    public static void addItem(Player player, ItemStack itemStack) {
        if (itemStack == null) return;
        if (itemStack.getAmount() < 1) return;
        PlayerInventory playerInventory = player.getInventory();
        int amount = itemStack.getAmount();
        // First pass: top up every similar stack one unit at a time until it reaches its max stack
        // size or nothing is left. For example, adding 70 of an item that stacks to 64, with one
        // slot already at 60, puts 4 there and leaves 66.
        for (int i = 0; i < 36; i++) {
            ItemStack slotItemStack = playerInventory.getItem(i);
            if (isSimilar(itemStack, slotItemStack)) {
                while (slotItemStack.getAmount() < slotItemStack.getMaxStackSize() && amount > 0) {
                    slotItemStack.setAmount(slotItemStack.getAmount() + 1);
                    amount--;
                }
            }
        }
        if (amount <= 0) return;
        // The remainder is a clone of the argument, so the caller's ItemStack amount is never
        // changed.
        ItemStack remainder = itemStack.clone();
        remainder.setAmount(amount);
        // Whatever is left goes into the empty slots, at most one max stack each. What no slot
        // takes is dropped at the player's feet, so the items are never lost.
        for (int i = 0; i < 36; i++) {
            if (playerInventory.getItem(i) == null || playerInventory.getItem(i).getType() == Material.AIR) {
                ItemStack stack = remainder.clone();
                stack.setAmount(Math.min(amount, remainder.getMaxStackSize()));
                playerInventory.setItem(i, stack);
                amount -= stack.getAmount();
                remainder.setAmount(amount);
                if (amount <= 0) return;
            }
        }
        Location location = player.getLocation();
        World world = location.getWorld();
        world.dropItem(location, remainder);
    }

    /**
     * Removes up to the requested amount from similar stacks in slots 0 to 35, in slot order. If
     * fewer are present, everything similar is removed and nothing is reported; hasItem can tell
     * beforehand whether the full amount is there.
     */
    public static void delItem(Player player, ItemStack itemStack) {
        if (itemStack == null) return;
        if (itemStack.getAmount() < 1) return;
        PlayerInventory playerInventory = player.getInventory();
        int amount = itemStack.getAmount();
        for (int i = 0; i < 36; i++) {
            ItemStack slotItemStack = playerInventory.getItem(i);
            if (isSimilar(itemStack, slotItemStack)) {
                // Each unit counts down the target. A stack that reaches its last unit is cleared
                // with setItem(null) instead of being set to amount 0. For example, removing 5
                // from a slot of 3 clears that slot and carries 2 on to later slots.
                while (slotItemStack.getAmount() > 0 && amount > 0) {
                    amount--;
                    if (slotItemStack.getAmount() == 1) {
                        playerInventory.setItem(i, null);
                        break;
                    }
                    slotItemStack.setAmount(slotItemStack.getAmount() - 1);
                }
            }
        }
    }

    public static boolean hasItem(Player player, ItemStack itemStack) {
        // A null item or an amount below 1 means nothing is required, so the answer is true.
        if (itemStack == null) return true;
        if (itemStack.getAmount() < 1) return true;
        PlayerInventory playerInventory = player.getInventory();
        int amount = itemStack.getAmount();
        for (int i = 0; i < 36; i++) {
            ItemStack slotItemStack = playerInventory.getItem(i);
            // Sums similar stacks across slots 0 to 35 and stops as soon as the total covers the
            // requested amount.
            if (isSimilar(itemStack, slotItemStack)) {
                amount -= slotItemStack.getAmount();
                if (amount <= 0) return true;
            }
        }
        return false;
    }

    /**
     * Two stacks match when their types are equal and they are equal after both amounts are set to
     * 1, so stack size is ignored but name, lore, durability and other meta still have to agree.
     * Comparing clones keeps the real stacks untouched. A null on either side never matches.
     */
    public static boolean isSimilar(ItemStack itemStack1, ItemStack itemStack2) {
        if (itemStack1 == null || itemStack2 == null) return false;
        if (itemStack1.getType() != itemStack2.getType()) return false;
        itemStack1 = itemStack1.clone();
        itemStack2 = itemStack2.clone();
        itemStack1.setAmount(1);
        itemStack2.setAmount(1);
        return itemStack1.equals(itemStack2);
    }

    public static ItemStack getSkullItemByPlayerName(String playerName) {
        return Skull.getCustomSkullByPlayerName(playerName);
    }

    public static ItemStack getSkullItemByValue(String value) {
        return Skull.getCustomSkullByValue(value);
    }

    public static ItemStack getSkullItemByUrl(String url) {
        return Skull.getCustomSkullByUrl(url);
    }

    /**
     * Turns a 1-based column and row in a 9-wide chest grid into a 0-based slot index. For example
     * x=3, y=2 gives 2 + 9 = 11. There is no range check, so x outside 1 to 9 spills into the
     * neighbouring row.
     */
    public static int guiXYSlot(int x, int y) {
        return (x - 1) + (y - 1) * 9;
    }

    /**
     * Reads the 1-based x and y from the section; a missing key reads as 0 and gives a negative or
     * shifted slot.
     */
    public static int guiXYSlot(ConfigurationSection configurationSection) {
        return guiXYSlot(configurationSection.getInt("x"), configurationSection.getInt("y"));
    }

    public static int guiXYSlot(FileConfiguration fileConfiguration, String path) {
        ConfigurationSection configurationSection = fileConfiguration.getConfigurationSection(path);
        return guiXYSlot(configurationSection);
    }

    public static int guiXYSlot(JavaPlugin instance, String path) {
        return guiXYSlot(instance.getConfig(), path);
    }

    /**
     * Expects space-separated tokens that alternate number, unit, number, unit. Even positions get
     * numberColor and odd positions get abbreviationColor, with a RESET between tokens. For
     * example "5 h 30 m" becomes four coloured tokens and no trailing reset.
     */
    public static String timeStringColorize(String formattedUtilATime, ChatColor numberColor, ChatColor abbreviationColor) {
        StringBuilder stringBuilder = new StringBuilder();
        String[] strings = formattedUtilATime.split(" ");
        for (int i = 0; i < strings.length; i += 1) {
            stringBuilder
                    .append(i % 2 == 0 ? numberColor.toString() : abbreviationColor.toString())
                    .append(strings[i])
                    .append(i + 1 != strings.length ? ChatColor.RESET.toString() + " " : "");
        }
        return stringBuilder.toString();
    }

    /**
     * Case-insensitive and accepts '§' or '&' before 0-9, a-f, k-o, r or x, so '&x' hex sequences
     * are removed piece by piece. For example "&x&F&F&0&0&0&0Hi" becomes "Hi".
     */
    public static final Pattern DISCOLOR_PATTERN = Pattern.compile("(?i)[§&][0-9A-FK-ORX]");

    public static String discolor(String string) {
        return string == null ? null : DISCOLOR_PATTERN.matcher(string).replaceAll("");
    }

    public static DelayAdvanced delay() {
        // Creates a new DelayAdvanced, passes it to the DelayManager held by Main.ini, and returns
        // what register gives back.
        return Main.ini.get(DelayManager.class).register(new DelayAdvanced());
    }

    /**
     * Returns a clone moved by up to radius on each axis in a random direction; the argument is
     * not changed.
     */
    public static Location randomLocation(Location location, double radius) {
        location = location.clone();
        location.setX(location.getX() + radius * UTILM_RANDOM.nextDouble() * (UTILM_RANDOM.nextBoolean() ? 1 : -1));
        location.setY(location.getY() + radius * UTILM_RANDOM.nextDouble() * (UTILM_RANDOM.nextBoolean() ? 1 : -1));
        location.setZ(location.getZ() + radius * UTILM_RANDOM.nextDouble() * (UTILM_RANDOM.nextBoolean() ? 1 : -1));
        return location;
    }

    /**
     * A prefix made only of colour codes is returned as it is, while one with visible text gets a
     * trailing space. For example "&a" stays "&a" and "&a[VIP]" becomes "&a[VIP] ". Matches cannot
     * overlap, so a total match length equal to the string length means the whole string is codes.
     */
    public static String assertPrefix(String prefix) {
        if (prefix == null) return null;
        if (prefix.isEmpty()) return prefix;
        Matcher matcher = COLOR_PATTERN.matcher(prefix);
        int regexSize = 0;
        while (matcher.find()) regexSize += matcher.end() - matcher.start();
        if (regexSize == prefix.length()) return prefix;
        return prefix + " ";
    }

    /**
     * Mirror of assertPrefix: visible text gets a leading space, so "&7[Admin]" becomes "
     * &7[Admin]" while "&7" is left alone.
     */
    public static String assertSuffix(String suffix) {
        if (suffix == null) return null;
        if (suffix.isEmpty()) return suffix;
        Matcher matcher = COLOR_PATTERN.matcher(suffix);
        int regexSize = 0;
        while (matcher.find()) regexSize += matcher.end() - matcher.start();
        if (regexSize == suffix.length()) return suffix;
        return " " + suffix;
    }

    public static JSONObject readJSONFile(File inputFile) {
        // try-with-resources closes both readers on every path, including the early return for an
        // empty file.
        try (FileReader fileReader = new FileReader(inputFile);
             BufferedReader bufferedReader = new BufferedReader(fileReader)) {
            String line = null;
            StringBuilder stringBuilder = new StringBuilder();
            while ((line = bufferedReader.readLine()) != null) {
                // Lines are joined with no separator. JSON does not need the line breaks, but any
                // line break inside a string value is lost.
                stringBuilder.append(line);
            }
            String result = stringBuilder.toString();
            // An empty file gives null rather than an empty object. A missing or unreadable file
            // also gives null through the IOException branch, while malformed JSON makes the
            // JSONObject constructor throw a JSONException, which is not caught here.
            if (result.equals("")) return null;
            return new JSONObject(result);
        } catch (IOException exception) {
            return null;
        }
    }

    public static void saveJSONFile(File outputFile, JSONObject jsonObject) {
        try {
            // createNewFile does not create parent folders, so a missing directory ends in the
            // IOException branch and only a stack trace is printed.
            if (!outputFile.exists()) outputFile.createNewFile();
            FileWriter fileWriter = new FileWriter(outputFile);
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            // The JSON is written with an indent of 4 spaces, and FileWriter replaces whatever the
            // file held before.
            bufferedWriter.write(jsonObject.toString(4));
            bufferedWriter.close();
            fileWriter.close();
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Despite the radius name, this is an axis-aligned cube test with inclusive bounds. For
     * example, with a centre at (0, 64, 0) and radius 5, the point (5, 69, -5) is inside and (5.1,
     * 64, 0) is not. Worlds are compared by reference, and a different world is never inside.
     */
    public static boolean isIntersect(Location targetLocation, Location radiusLocation, int radius) {
        if (targetLocation.getWorld() != radiusLocation.getWorld()) return false;
        double pointX = targetLocation.getX();
        double pointY = targetLocation.getY();
        double pointZ = targetLocation.getZ();
        double radiusX = radiusLocation.getX();
        double radiusY = radiusLocation.getY();
        double radiusZ = radiusLocation.getZ();
        if (pointX >= radiusX - radius && pointX <= radiusX + radius)
            if (pointY >= radiusY - radius && pointY <= radiusY + radius)
                return pointZ >= radiusZ - radius && pointZ <= radiusZ + radius;
        return false;
    }

    /**
     * Scans offsets from -(radius-1) to radius-1 on x and z, so radius 3 covers a 5 by 5 area and
     * radius 1 only the centre column. The y range runs from 0, or from -height when deep is set,
     * up to height-1, measured from the block the centre is in.
     */
    public static List<Location> getStandingLocationList(Location radiusLocation, int radius, int height, boolean deep) {
        List<Location> locationList = new ArrayList<>();
        for (int x = -radius + 1; x < radius; x++) {
            for (int y = (deep ? -height : 0); y < height; y++) {
                for (int z = -radius + 1; z < radius; z++) {
                    Location location = new Location(radiusLocation.getWorld(), radiusLocation.getBlockX() + x, radiusLocation.getBlockY() + y, radiusLocation.getBlockZ() + z);
                    World world = location.getWorld();
                    Block block = location.getBlock();
                    // A spot counts as standable when its block is air, the block below is not air
                    // and the block above is air, which gives two blocks of headroom. Only
                    // Material.AIR counts as empty here.
                    if (block.getType() == Material.AIR) {
                        Block downBlock = world.getBlockAt(location.getBlockX(), location.getBlockY() - 1, location.getBlockZ());
                        if (downBlock.getType() != Material.AIR) {
                            Block upBlock = world.getBlockAt(location.getBlockX(), location.getBlockY() + 1, location.getBlockZ());
                            if (upBlock.getType() == Material.AIR) {
                                // add changes the new Location in place, so the stored point sits
                                // at the centre of the block's top face at floor height.
                                locationList.add(location.add(0.5, 0, 0.5));
                            }
                        }
                    }
                }
            }
        }
        return locationList;
    }

    /**
     * Writes the item as keys under path with a '.' appended, so callers pass the path without a
     * trailing dot. An amount of 1 and durability 0 are left out as defaults, and a null item
     * writes nothing.
     */
    public static void setItemStackToConfigurationPath(ItemStack itemStack, ConfigurationSection configurationSection, String path) {
        if (itemStack == null) return;
        path += ".";
        configurationSection.set(path + "material", itemStack.getType().name());
        if (itemStack.getAmount() != 1) configurationSection.set(path + "amount", itemStack.getAmount());
        if (itemStack.getDurability() != 0) configurationSection.set(path + "durability_data", itemStack.getDurability());
        if (itemStack.hasItemMeta()) {
            ItemMeta itemMeta = itemStack.getItemMeta();
            if (itemMeta.hasDisplayName())
                configurationSection.set(path + "display_name", itemMeta.getDisplayName());
            if (itemMeta.hasLore())
                configurationSection.set(path + "description", itemMeta.getLore());
            // The enchanted flag is set only when the meta carries ARROW_INFINITE at exactly level
            // 1; any other enchantment is not written.
            Integer integer = itemMeta.getEnchants().get(Enchantment.ARROW_INFINITE);
            if (integer != null && integer == 1)
                configurationSection.set(path + "enchanted", true);
            if (itemMeta instanceof LeatherArmorMeta) {
                LeatherArmorMeta leatherArmorMeta = (LeatherArmorMeta) itemMeta;
                // Leather armour colour is stored as rgb.r, rgb.g and rgb.b integer channels from
                // 0 to 255.
                configurationSection.set(path + "rgb.r", leatherArmorMeta.getColor().getRed());
                configurationSection.set(path + "rgb.g", leatherArmorMeta.getColor().getGreen());
                configurationSection.set(path + "rgb.b", leatherArmorMeta.getColor().getBlue());
            }
            if (XMaterial.PLAYER_HEAD.isSimilar(itemStack) && itemMeta instanceof SkullMeta) {
                SkullMeta skullMeta = (SkullMeta) itemMeta;
                Class<?> clazz = skullMeta.getClass();
                // The skin profile is read through reflection from a field named profile on the
                // meta's runtime class, since it is not exposed through the Bukkit API.
                GameProfile gameProfile = Reflections.getField(clazz, "profile", GameProfile.class).get(skullMeta);
                // A head without a profile or a textures property has no value to write.
                if (gameProfile != null && gameProfile.getProperties().containsKey("textures")) {
                    PropertyMap properties = gameProfile.getProperties();
                    // The first textures property value is decoded and re-encoded with
                    // java.util.Base64 using the platform charset, then stored under value.
                    String encodedData = properties.get("textures").iterator().next().getValue();
                    String decodeString = new String(Base64.getDecoder().decode(encodedData));
                    String encodeString = new String(Base64.getEncoder().encode(decodeString.getBytes()));
                    configurationSection.set(path + "value", encodeString);
                }
            }
            try {
                if (itemMeta instanceof BannerMeta) {
                    BannerMeta bannerMeta = (BannerMeta) itemMeta;
                    // Banner patterns are numbered from pattern_0 in their layer order, and each
                    // stores its DyeColor and PatternType names.
                    List<org.bukkit.block.banner.Pattern> patternList = bannerMeta.getPatterns();
                    for (int i = 0; i < patternList.size(); i++) {
                        org.bukkit.block.banner.Pattern pattern = patternList.get(i);
                        DyeColor dyeColor = pattern.getColor();
                        PatternType patternType = pattern.getPattern();
                        configurationSection.set(path + "banner_pattern_list.pattern_" + i + ".color", dyeColor.name());
                        configurationSection.set(path + "banner_pattern_list.pattern_" + i + ".pattern", patternType.name());
                    }
                }
                // Shields hold their patterns in a Banner block state instead of BannerMeta, so
                // they are written to a separate shield_pattern_list.
                if (itemMeta instanceof BlockStateMeta) {
                    BlockStateMeta blockStateMeta = (BlockStateMeta) itemMeta;
                    BlockState blockState = blockStateMeta.getBlockState();
                    if (blockState instanceof Banner) {
                        Banner banner = (Banner) blockState;
                        List<org.bukkit.block.banner.Pattern> patternList = banner.getPatterns();
                        for (int i = 0; i < patternList.size(); i++) {
                            org.bukkit.block.banner.Pattern pattern = patternList.get(i);
                            DyeColor dyeColor = pattern.getColor();
                            PatternType patternType = pattern.getPattern();
                            configurationSection.set(path + "shield_pattern_list.pattern_" + i + ".color", dyeColor.name());
                            configurationSection.set(path + "shield_pattern_list.pattern_" + i + ".pattern", patternType.name());
                        }
                    }
                }
            } catch (Exception e) {
                // pattern data is skipped when it cannot be read
            }
            // NBT tags are written only when a plugin named NBTAPI is loaded. Only top-level byte,
            // short, int, long, float, double and string tags are copied under nbt_tag_list;
            // compounds, lists and arrays are skipped.
            if (Bukkit.getPluginManager().getPlugin("NBTAPI") != null) {
                NBTItem nbtItem = new NBTItem(itemStack);
                Set<String> keys = nbtItem.getKeys();
                for (String key : keys) {
                    NBTType type = nbtItem.getType(key);
                    if (type == NBTType.NBTTagByte) {
                        configurationSection.set(path + "nbt_tag_list." + key, nbtItem.getByte(key));
                    } else {
                        if (type == NBTType.NBTTagShort) {
                            configurationSection.set(path + "nbt_tag_list." + key, nbtItem.getShort(key));
                        } else {
                            if (type == NBTType.NBTTagInt) {
                                configurationSection.set(path + "nbt_tag_list." + key, nbtItem.getInteger(key));
                            } else {
                                if (type == NBTType.NBTTagLong) {
                                    configurationSection.set(path + "nbt_tag_list." + key, nbtItem.getLong(key));
                                } else {
                                    if (type == NBTType.NBTTagFloat) {
                                        configurationSection.set(path + "nbt_tag_list." + key, nbtItem.getFloat(key));
                                    } else {
                                        if (type == NBTType.NBTTagDouble) {
                                            configurationSection.set(path + "nbt_tag_list." + key, nbtItem.getDouble(key));
                                        } else {
                                            if (type == NBTType.NBTTagString) {
                                                configurationSection.set(path + "nbt_tag_list." + key, nbtItem.getString(key));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public static void setItemStackToConfigurationPath(ItemStack itemStack, File file, String path) {
        try {
            // The file is loaded before writing, so other keys already in it are kept and only the
            // item's keys under path are overwritten.
            if (!file.exists()) file.createNewFile();
            YamlConfiguration yamlConfiguration = YamlConfiguration.loadConfiguration(file);
            setItemStackToConfigurationPath(itemStack, yamlConfiguration, path);
            yamlConfiguration.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The format is an int count followed by that many serialized stacks, so
     * itemStackArrayFromBase64 can size its array before reading. Null slots are allowed. Any
     * failure, including a null array, is rethrown as IllegalStateException.
     */
    public static String itemStackArrayToBase64(ItemStack[] itemStacks) throws IllegalStateException {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            BukkitObjectOutputStream bukkitObjectOutputStream = new BukkitObjectOutputStream(byteArrayOutputStream);
            bukkitObjectOutputStream.writeInt(itemStacks.length);
            for (ItemStack itemStack : itemStacks) {
                bukkitObjectOutputStream.writeObject(itemStack);
            }
            bukkitObjectOutputStream.close();
            // encodeLines breaks the Base64 into lines, and decodeLines on the reading side
            // accepts that layout.
            return Base64Coder.encodeLines(byteArrayOutputStream.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException("Unable to save item stacks.", e);
        }
    }

    public static ItemStack[] itemStackArrayFromBase64(String base64) {
        // A null string, or an I/O or class-lookup failure, returns null. On failure a stack trace
        // is printed but no exception reaches the caller.
        if (base64 == null) return null;
        try {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(Base64Coder.decodeLines(base64));
            BukkitObjectInputStream bukkitObjectInputStream = new BukkitObjectInputStream(byteArrayInputStream);
            // The leading count decides the array length, so it must match the number of objects
            // that follow.
            ItemStack[] itemStacks = new ItemStack[bukkitObjectInputStream.readInt()];
            for (int i = 0; i < itemStacks.length; i++) {
                itemStacks[i] = (ItemStack) bukkitObjectInputStream.readObject();
            }
            bukkitObjectInputStream.close();
            return itemStacks;
        } catch (ClassNotFoundException | IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String playerInventoryToBase64(Player player) {
        PlayerInventory playerInventory = player.getInventory();
        ItemStack[] armorContents = playerInventory.getArmorContents();
        ItemStack[] contents = playerInventory.getContents();
        // Armour comes first and the main contents follow. playerInventoryFromBase64 splits the
        // array in the same order, using lengths taken from the running server's inventory.
        ItemStack[] itemStacks = new ItemStack[armorContents.length + contents.length];
        int counter = 0;
        for (int i = 0; i < armorContents.length; i++) {
            itemStacks[counter] = armorContents[i];
            counter += 1;
        }
        for (int i = 0; i < contents.length; i++) {
            itemStacks[counter] = contents[i];
            counter += 1;
        }
        return itemStackArrayToBase64(itemStacks);
    }

    public static void playerInventoryFromBase64(Player player, String base64) {
        if (base64 == null) return;
        PlayerInventory playerInventory = player.getInventory();
        ItemStack[] armorContents = new ItemStack[playerInventory.getArmorContents().length];
        ItemStack[] contents = new ItemStack[playerInventory.getContents().length];
        // If decoding fails, the method returns before any slot is set, so the player's current
        // inventory stays as it is.
        ItemStack[] itemStacks = itemStackArrayFromBase64(base64);
        if (itemStacks == null) return;
        // A shorter stored array leaves the remaining slots empty.
        itemStacks = Arrays.copyOf(itemStacks, armorContents.length + contents.length);
        int counter = 0;
        // Splitting follows the same order as serialising: the first entries go to armour and the
        // rest to the contents. copyOf above also drops any entries beyond the two lengths.
        for (int i = 0; i < armorContents.length; i++) {
            armorContents[i] = itemStacks[counter];
            counter += 1;
        }
        for (int i = 0; i < contents.length; i++) {
            contents[i] = itemStacks[counter];
            counter += 1;
        }
        // Armour is applied before the contents, each replacing the whole section with the rebuilt
        // arrays.
        playerInventory.setArmorContents(armorContents);
        playerInventory.setContents(contents);
    }

    public static void queueAction(QueueAction queueAction) {
        // Hands the action to the QueueManager held by Main.ini.
        Main.ini.get(QueueManager.class).register(queueAction);
    }

    public static BlockM getBlockMFromConfigurationPath(JavaPlugin instance, String path) {
        return new BlockM(instance, path);
    }

    public static void nextChatMessageAction(Player player, Function1<String, Unit> messageFunction) {
        // The Kotlin-function form goes to NextActionManager and the Consumer form to
        // NextActionManager2, each stored per player in its own manager.
        Main.ini.get(NextActionManager.class).getPlayerNextMessageFunctionMap().put(player, messageFunction);
    }

    public static void nextChatMessageAction(Player player, Consumer<String> stringConsumer) {
        Main.ini.get(NextActionManager2.class).getPlayerConsumerMap().put(player, stringConsumer);
    }

    public static String progress(int value, int maxValue, int progressScale, char activeProgressCharacter, char noActiveProgressCharacter, ChatColor activeColor, ChatColor noActiveColor) {
        // The number of filled cells is rounded up. For example, value 3, maxValue 10 and scale 5
        // give ceil(1.5) = 2 active cells and 3 inactive ones. With maxValue 0, a positive value
        // gives Infinity, which casts to Integer.MAX_VALUE so all cells are active, while value 0
        // gives NaN, which casts to 0.
        int complete = (int) Math.ceil((double) value / maxValue * progressScale);
        StringBuilder progress = new StringBuilder();
        for (int i = 0; i < progressScale; i++) {
            // Every cell carries its own colour code, so the string is longer than progressScale
            // characters.
            progress.append(i < complete ? activeColor.toString() + activeProgressCharacter : noActiveColor.toString() + noActiveProgressCharacter);
        }
        return progress.toString();
    }

    /**
     * The particle is sent one player at a time, only to players in the same world within 24
     * blocks, instead of being spawned into the world for everyone.
     */
    public static void spawnParticle(String particleName, Location location, int count, double offsetX, double offsetY, double offsetZ, double speed) {
        World world = location.getWorld();
        List<Player> playerList = world.getPlayers();
        for (Player player : playerList) {
            if (player.getLocation().distance(location) > 24) continue;
            // The name is uppercased and looked up in Bukkit's Particle enum on 1.12_R1 or newer,
            // or in ParticleLib's ParticleEffect on older servers. An unknown name makes valueOf
            // throw IllegalArgumentException.
            if (Version.getServerVersion(Bukkit.getServer()).isNewerOrSameThan(Version.v1_12_R1))
                player.spawnParticle(
                        Particle.valueOf(particleName.toUpperCase()),
                        location,
                        count,
                        offsetX, offsetY, offsetZ,
                        speed
                );
            else new ParticleBuilder(ParticleEffect.valueOf(particleName.toUpperCase())).setLocation(location).setAmount(count).setOffsetX((float) offsetX).setOffsetY((float) offsetY).setOffsetZ((float) offsetZ).setSpeed((float) speed).display(player);
        }
    }

    public static double distance(Location location1, Location location2) {
        // A null argument fails at once with a NullPointerException.
        if (location1 == null || location2 == null) throw new NullPointerException();
        // Bukkit's Location.distance throws when the worlds differ; Double.MAX_VALUE is returned
        // instead, so range checks simply treat the points as far apart.
        if (location1.getWorld() != location2.getWorld()) return Double.MAX_VALUE;
        return location1.distance(location2);
    }

    public static Hologram hologram(Location location) {
        // Whichever HologramProvider the HologramManager currently holds creates the hologram.
        HologramManager hologramManager = Main.ini.get(HologramManager.class);
        HologramProvider hologramProvider = hologramManager.getHologramProvider();
        return hologramProvider.createHologram(location);
    }

    /**
     * One PlayerList instance is shared by every call that sets tab-list headers and footers.
     */
    private static PlayerList playerList = new PlayerList();

    public static void setPlayerListHeaderFooter(@NotNull Player player, @Nullable String header, @Nullable String footer) {
        // Each part gets PlaceholderAPI values for this player and then colour codes; a null
        // header or footer stays null through both steps.
        header = colorize(papi(player, header));
        footer = colorize(papi(player, footer));
        playerList.setPlayerListHeaderFooter(player, header, footer);
    }

    public static void setPlayerListHeaderFooter(@NotNull Player player, @Nullable List<String> header, @Nullable List<String> footer) {
        // List lines are joined with '\n', so each entry shows as its own line in the tab list; a
        // null list passes on as null.
        String stringHeader = header == null ? null : String.join("\n", header);
        String stringFooter = footer ==null ? null : String.join("\n", footer);
        setPlayerListHeaderFooter(player, stringHeader, stringFooter);
    }

    @Nullable
    public static DragonBar createDragonBarForPlayer(@NotNull Player player, boolean hasUpdateDelayOnStart, int updateEveryTickInterval, @NotNull Map<String, Supplier<String>> placeholderMap, @NotNull String placeholderableTitle, @NotNull Supplier<Double> progressSupplier, @NotNull BarColor barColor, @NotNull BarStyle barStyle, boolean autoUpdatable) {
        // A pass-through to DragonBarApi with the same arguments; the result may be null, as the
        // annotation states.
        return DragonBarApi.createDragonBarForPlayer(player, hasUpdateDelayOnStart, updateEveryTickInterval, placeholderMap, placeholderableTitle, progressSupplier, barColor, barStyle, autoUpdatable);
    }

    public static void deleteDragonBarForPlayer(@NotNull Player player, @NotNull DragonBar dragonBar) {
        // A pass-through to DragonBarApi for removing a bar created through
        // createDragonBarForPlayer.
        DragonBarApi.deleteDragonBarForPlayer(player, dragonBar);
    }

}
