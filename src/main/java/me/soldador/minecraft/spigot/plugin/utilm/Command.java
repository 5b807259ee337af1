/*
 * Runs one numbered demo of the plugin's utilities each time an operator player calls the command
 * with a single integer: pagination and paged GUIs, config items, rich chat messages, delays,
 * paged chat, skull textures, time strings, chat prompts, sounds, particles, block restore,
 * holograms and tab-list text. Two pieces of state persist between calls: the delay created in
 * init(), used by example 5, and the fifteen chat-page entries built in the constructor, used by
 * example 6. init() must therefore run before the first command that reaches example 5. Every path
 * returns true, including rejected and unknown input, so Bukkit never prints the command's usage
 * text.
 */
package me.soldador.minecraft.spigot.plugin.utilm;

import com.cryptomorin.xseries.XMaterial;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.PropertyMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import kotlin.Unit;

import me.soldador.advanced.util.UtilA;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.CommandExecutorAdvanced;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.chatpage.ChatPageAdvanced;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.chatpage.ChatPageAdvancedObject;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.chatpage.example.ExampleChatPageAdvancedObject;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.delay.DelayAdvanced;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.hologram.hologram.Hologram;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.message.MessageAdvanced;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.queue.QueueAction;
import me.soldador.minecraft.spigot.plugin.utilm.gui.example.ExamplePaginationGui;
import me.soldador.minecraft.spigot.plugin.utilm.gui2.example.Gui2Example;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class Command implements CommandExecutorAdvanced {

    /**
     * Per-player cooldown tracker for example 5; it stays null until init() assigns it.
     */
    private DelayAdvanced exampleDelay;

    private List<ChatPageAdvancedObject> chatPageObjectList = new ArrayList<>();
    /**
     * Fills the list with fifteen entries labelled element_0 to element_14; each entry receives
     * the list itself as well as its label.
     */
    public Command() {
        for (int i = 0; i < 15; i++) {
            chatPageObjectList.add(new ExampleChatPageAdvancedObject(chatPageObjectList,"&belement_"+i));
        }
    }

    @Override
    public void init() {
        this.exampleDelay = UtilM.delay();


    }

    @Override
    public boolean onCommand(CommandSender commandSender, org.bukkit.command.Command command, String label, String[] args) {
        // Non-operators are checked first, then non-players such as the console; both are ignored
        // silently.
        if (!commandSender.isOp()) return true;
        if (!(commandSender instanceof Player)) return true;
        Player player = (Player) commandSender;

        // Exactly one argument is accepted, so both "/utilm" and "/utilm 1 2" get this usage hint.
        if (args.length != 1) {
            commandSender.sendMessage("Отправьте §7/utilm (1, 2 ...)§r чтобы выполнить пример.");
            return true;
        }
        String exampleId = args[0];

        // A non-numeric argument such as "abc" is dropped without a reply.
        if (!UtilA.isInteger(exampleId)) return true;

        int preparedExampleId = Integer.parseInt(exampleId);

        // Each example is its own early-returning branch; a number outside 1 to 16 falls through
        // to the final return.
        if (preparedExampleId == 1) {
            (new ExamplePaginationGui(player,"Тест пагинации",54)).open(player);
            return true;
        }


        if (preparedExampleId == 2) {
            // Example 2 writes the bundled default config.yml if the file is gone, then reloads so
            // edits made on disk are read before the "item_dirt" item is built.
            File f = new File(Main.instance.getDataFolder() + File.separator + "config.yml");
            if (!f.exists()) {
                Main.instance.saveDefaultConfig();
            }

            Main.instance.reloadConfig();

            UtilM.addItem(player, UtilM.getItemStackFromConfigurationPath(Main.instance,"item_dirt"));
            return true;
        }

        if (preparedExampleId == 3) {

            // get itemstack
            final ItemStack itemStack = new ItemStack(Material.IRON_AXE);
            // Builds the item that the second message part shows on hover.
            final ItemMeta itemMeta = itemStack.getItemMeta();
            itemMeta.setDisplayName("§e§lItemStack §e§nName");
            // The double-brace anonymous subclass fills the lore at construction time; the empty
            // string yields a blank lore line.
            itemMeta.setLore(new ArrayList<String>() {
                {
                    add("§aitem §bstac§lk1");
                    add("§aitem §bstac§lk2");
                    add("");
                    add("§eclick to run single \"non-command action\"");
                }
            });
            // The edited meta is a separate object, so it has to be set back on the stack to take
            // effect.
            itemStack.setItemMeta(itemMeta);

            // example
            (new MessageAdvanced("&asam&bpl&le &r")).
                    hover(new ArrayList<String>() {
                        {
                            add("&asam &bpl&le1");
                            add("&asam &bpl&le2");
                            add("");
                            add("&eclick to perform \"/help\" command");

                        }
                    }).command("/help").

                    append(new MessageAdvanced(itemStack).click(v -> {
                                v.sendMessage("non-command action");
                            }
                    )).
                    append(new MessageAdvanced("&r &d.example")).
                    append(new MessageAdvanced("&r &3[&6&nclick to open url&3]").hover("&7&o---> https://sample.example/id/1 <---").url("https://sample.example/id/1")).
                    send(player);

            return true;
        }

        if (preparedExampleId == 4) {
            // Example 4 passes the current timestamp, cast to int, to the time formatter and
            // colors the result dark purple and white.
            commandSender.sendMessage(UtilM.timeStringColorize(UtilA.utterTimeString((int) UtilA.timestamp()),ChatColor.DARK_PURPLE,ChatColor.WHITE));
            return true;
        }

        if (preparedExampleId == 5) {
            // The check comes before delay(), so a second use while the cooldown runs prints
            // "Delay!" instead of restarting it.
            if (this.exampleDelay.hasDelay(player)) {
                player.sendMessage("§cDelay!");
                return true;
            }
            // Starts a cooldown of length 100 for this player; the callback runs once it expires
            // and messages the player and the server console.
            this.exampleDelay.delay(player,100, (p) -> {
                p.sendMessage("§eDelay is over!");
                System.out.println("§aDelay is over!");
            });
            player.sendMessage("§aSuccess!");
            return true;
        }

        if (preparedExampleId == 6) {
            (new ChatPageAdvanced(this.chatPageObjectList,"&6--- &eЗаголовок &6---", 5, 1)).send(player);
            return true;
        }


        if (preparedExampleId == 7) {
            // Example 7 gives a head built from a texture value, then inspects the item in the
            // main hand, which is not necessarily the head just given.
            final ItemStack is = UtilM.getSkullItemByValue("ewogICJ0aW1lc3RhbXAiIDogMTY2NTMyMDQ4NzE3NSwKICAicHJvZmlsZUlkIiA6ICI3NTE0NDQ4MTkxZTY0NTQ2OGM5NzM5YTZlMzk1N2JlYiIsCiAgInByb2ZpbGVOYW1lIiA6ICJUaGFua3NNb2phbmciLAogICJzaWduYXR1cmVSZXF1aXJlZCIgOiB0cnVlLAogICJ0ZXh0dXJlcyIgOiB7CiAgICAiU0tJTiIgOiB7CiAgICAgICJ1cmwiIDogImh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNWFiMjk0MWM3MjJmMzM1M2Y5MmMxMjM2NjY1ZDM3MDI5NTU5YjIxYjA0NTk0ZmY5OWQ0NGM1MTE5YzA2NjE0OSIsCiAgICAgICJtZXRhZGF0YSIgOiB7CiAgICAgICAgIm1vZGVsIiA6ICJzbGltIgogICAgICB9CiAgICB9CiAgfQp9");
            UtilM.addItem(player,is);

            EntityEquipment entityEquipment = player.getEquipment();
            ItemStack itemInMainHand = entityEquipment.getItemInHand();

            if(itemInMainHand.hasItemMeta()) {
                ItemMeta itemMeta = itemInMainHand.getItemMeta();

                // Only player heads are inspected.
                if(itemMeta instanceof SkullMeta && XMaterial.PLAYER_HEAD.isSimilar(itemInMainHand)) {
                    SkullMeta skullMeta = (SkullMeta)itemMeta;
                    Class<?> clazz = skullMeta.getClass();
                    // The skin profile is read by reflection from the "profile" field of the
                    // meta's runtime class, since SkullMeta does not return the GameProfile.
                    GameProfile profile = Reflections.getField(clazz, "profile", GameProfile.class).get(skullMeta);
                    // A head without a profile or a "textures" property has no value to print.
                    if (profile == null || !profile.getProperties().containsKey("textures")) return true;
                    PropertyMap properties = profile.getProperties();
                    // Takes the first "textures" property.
                    String signature = properties.get("textures").iterator().next().getValue();

                    // The property value is Base64-decoded and encoded again, and the result is
                    // printed to the server console.
                    String decoded = new String(Base64.getDecoder().decode(signature));
                    String encoded = new String(Base64.getEncoder().encode(decoded.getBytes()));

                    System.out.println(encoded);
                }
            }

            return true;
        }

        if (preparedExampleId == 8) {
            // Example 8 sends the plain string for 120 first, then colorized strings for 120, 60
            // and 0, so both forms can be compared.
            player.sendMessage((UtilA.shortTimeString(120)));
            player.sendMessage(UtilM.timeStringColorize(UtilA.shortTimeString(120),ChatColor.GREEN,ChatColor.WHITE));
            player.sendMessage(UtilM.timeStringColorize(UtilA.shortTimeString(60),ChatColor.GREEN,ChatColor.WHITE));
            player.sendMessage(UtilM.timeStringColorize(UtilA.shortTimeString(0),ChatColor.GREEN,ChatColor.WHITE));
            return true;
        }

        if (preparedExampleId == 9) {




            // A 6*9 = 54 slot inventory, that is six rows.
            new Gui2Example(player, 6*9 ,"title").open();
            return true;
        }

        if (preparedExampleId == 10) {
            player.sendMessage("send message in chat");
            // The second prompt is registered only inside the first callback, so the player's next
            // two chat messages are captured in order; the callbacks return Unit.INSTANCE because
            // they are Kotlin functions that return Unit.
            UtilM.nextChatMessageAction(player, (message) -> {
                player.sendMessage("message is '" + message + "' send next");
                UtilM.nextChatMessageAction(player, (message2) -> {
                    player.sendMessage("message is '" + message2 + "' done!");
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });
            return true;
        }


        if (preparedExampleId == 11) {

            // Plays the sound stored under this key to the sender.
            SoundAdvanced soundAdvanced = new SoundAdvanced("example.sound.name_1");
            soundAdvanced.play(commandSender);
            return true;
        }


        if (preparedExampleId == 12) {

            Location playerLocation = player.getLocation();
            // getLocation() returns a new Location, so adding 3 to Y moves only this copy, placing
            // the cloud particles above the player's head.
            playerLocation.add(0,3,0);

            UtilM.spawnParticle( "CLOUD",playerLocation,2,0,0,0,1);

            return true;
        }



        if (preparedExampleId == 13) {

            // Targets the block directly below the player's feet; Y minus 1.
            Location playerLocation = player.getLocation().clone();
            playerLocation.add(0,-1,0);

            Block block = playerLocation.getBlock();

            // The snapshot is taken before the block is set to air, so it keeps the original
            // material and data for the restore.
            BlockM bm = new BlockM(block);
            player.sendMessage("block has been changed to air");
            block.setType(Material.AIR);


            // After a queue delay of 20, the snapshot is placed back at the same location.
            UtilM.queueAction(new QueueAction(20,player,(p) -> {
                bm.place(playerLocation);
                player.sendMessage("block has been changed to previous material+data");
            }));

            return true;
        }


        if (preparedExampleId == 14) {

            // Example 14 spawns a two-line hologram at the player, moves it in the first queued
            // action and removes it in the second.
            Hologram hologram = UtilM.hologram(player.getLocation());

            hologram.setLines(new ArrayList<String>() {
                {
                    add("&a123");
                    add("&b321");
                }
            });


            player.sendMessage("голограмма была заспавнена");


            UtilM.queueAction(new QueueAction(20,player,(p) -> {
                // Reads the player's location when the action runs, so the hologram follows
                // wherever the player has moved by then.
                hologram.teleport(p.getLocation());
                player.sendMessage("локация голограммы была изменена");
            }));

            UtilM.queueAction(new QueueAction(20,player,(p) -> {
                hologram.despawn();
                player.sendMessage("голограмма была задеспавнена");
            }));

            return true;
        }


        if (preparedExampleId == 15) {

            // Sets the tab-list header to two lines and the footer to two other lines, with color
            // codes written using &.
            UtilM.setPlayerListHeaderFooter(player, new ArrayList<String>() {
                {
                    add("&a123");
                    add("&b321");
                }
            }, new ArrayList<String>() {
                {
                    add("&c456");
                    add("&d654");
                }
            });

            return true;
        }


        if (preparedExampleId == 16) {

            // Example 16 reads the item from item.yml in the plugin's data folder rather than from
            // config.yml as in example 2.
            YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(Main.instance.getDataFolder(), "item.yml"));

            ItemStack itemStack = UtilM.getItemStackFromConfigurationPath(config,"item");

            player.getInventory().addItem(itemStack);

            player.sendMessage("Предмет получен.");

            return true;
        }

        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender commandSender, org.bukkit.command.Command command, String label, String[] args) {
        // Returning null lets Bukkit fall back to its default completion, which suggests online
        // player names.
        return null;
    }
}
