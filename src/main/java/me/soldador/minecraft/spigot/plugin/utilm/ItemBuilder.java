package me.soldador.minecraft.spigot.plugin.utilm;

import de.tr7zw.nbtapi.NBTItem;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.block.Banner;
import org.bukkit.block.banner.Pattern;
import org.bukkit.block.banner.PatternType;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BannerMeta;
import org.bukkit.inventory.meta.BlockStateMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/**
 * Builds an item from a configuration section with the keys UtilM.setItemStackToConfigurationPath
 * writes, so an item written and read back is similar to the original.
 */
public class ItemBuilder {

    private final ConfigurationSection configurationSection;

    public ItemBuilder(ConfigurationSection configurationSection) {
        this.configurationSection = configurationSection;
    }

    public ItemBuilder(FileConfiguration fileConfiguration, String path) {
        this(fileConfiguration.getConfigurationSection(path));
    }

    /**
     * material is required; amount defaults to 1 and durability_data to 0. Names and lore are
     * colourised, so "&a" codes may be used in the config.
     */
    public ItemStack build() {
        ConfigurationSection section = this.configurationSection;
        Material material = Material.valueOf(section.getString("material").toUpperCase());
        ItemStack itemStack = new ItemStack(material, section.getInt("amount", 1), (short) section.getInt("durability_data"));
        // A head's texture comes with its meta, so the other keys are applied on top of that meta.
        ItemMeta itemMeta = section.contains("value") ? Skull.getCustomSkullByValue(section.getString("value")).getItemMeta() : itemStack.getItemMeta();
        if (section.contains("display_name")) itemMeta.setDisplayName(UtilM.colorize(section.getString("display_name")));
        if (section.contains("description")) itemMeta.setLore(UtilM.colorize(section.getStringList("description")));
        if (section.getBoolean("enchanted")) itemMeta.addEnchant(Enchantment.ARROW_INFINITE, 1, true);
        if (itemMeta instanceof LeatherArmorMeta && section.contains("rgb"))
            ((LeatherArmorMeta) itemMeta).setColor(Color.fromRGB(section.getInt("rgb.r"), section.getInt("rgb.g"), section.getInt("rgb.b")));
        if (itemMeta instanceof BannerMeta)
            patternList("banner_pattern_list").forEach(((BannerMeta) itemMeta)::addPattern);
        if (itemMeta instanceof BlockStateMeta && section.contains("shield_pattern_list")) {
            BlockStateMeta blockStateMeta = (BlockStateMeta) itemMeta;
            Banner banner = (Banner) blockStateMeta.getBlockState();
            patternList("shield_pattern_list").forEach(banner::addPattern);
            blockStateMeta.setBlockState(banner);
        }
        itemStack.setItemMeta(itemMeta);
        // YAML keeps whole numbers as int or long and decimals as double, so the tags come back with
        // those types.
        if (section.contains("nbt_tag_list") && Bukkit.getPluginManager().getPlugin("NBTAPI") != null) {
            NBTItem nbtItem = new NBTItem(itemStack);
            ConfigurationSection tagSection = section.getConfigurationSection("nbt_tag_list");
            for (String key : tagSection.getKeys(false)) {
                Object value = tagSection.get(key);
                if (value instanceof Integer) nbtItem.setInteger(key, (Integer) value);
                else if (value instanceof Long) nbtItem.setLong(key, (Long) value);
                else if (value instanceof Double) nbtItem.setDouble(key, (Double) value);
                else nbtItem.setString(key, String.valueOf(value));
            }
            itemStack = nbtItem.getItem();
        }
        return itemStack;
    }

    /**
     * Patterns stored as pattern_0, pattern_1 and so on, each with color and pattern, in layer
     * order.
     */
    private List<Pattern> patternList(String path) {
        List<Pattern> patternList = new ArrayList<>();
        ConfigurationSection patternSection = this.configurationSection.getConfigurationSection(path);
        if (patternSection == null) return patternList;
        for (int i = 0; patternSection.contains("pattern_" + i); i++) {
            patternList.add(new Pattern(
                    DyeColor.valueOf(patternSection.getString("pattern_" + i + ".color")),
                    PatternType.valueOf(patternSection.getString("pattern_" + i + ".pattern"))));
        }
        return patternList;
    }
}
