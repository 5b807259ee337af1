/*
 * A chat message is built fluently from a coloured text component, with optional click action,
 * hover text and a sound, and further messages can be appended after it. Sending flattens this
 * message and all appended ones, depth first, into a single component array, so one chat line
 * carries every part with its own events. The click method ties in to ClickCommand by registering
 * a callback under a random key and making the text run the click command with that key, which
 * expires after roughly two minutes.
 */
package me.soldador.minecraft.spigot.plugin.utilm.advanced.message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

import me.soldador.advanced.util.Password;
import me.soldador.minecraft.spigot.plugin.utilm.Main;
import me.soldador.minecraft.spigot.plugin.utilm.SoundAdvanced;
import me.soldador.minecraft.spigot.plugin.utilm.UtilM;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MessageAdvanced {
    private String text;
    private TextComponent textComponent;
    private List<MessageAdvanced> messageAdvancedList;
    private SoundAdvanced onMessageReceiveSoundAdvanced;

    public MessageAdvanced() {
        this("");
    }

    public MessageAdvanced(String text) {
        // Null becomes an empty string so colorize and the component always get a value.
        this.text = text == null ? "" : text;
        this.textComponent = new TextComponent(UtilM.colorize(this.text));
        this.messageAdvancedList = new ArrayList<>();
        this.onMessageReceiveSoundAdvanced = null;
    }

    public MessageAdvanced(ItemStack itemStack) {
        this.text = null;
        boolean hover = false;
        if (itemStack != null) {
            // The item's display name wins over its type name; unlike the string constructor, this
            // text is passed on without colorize.
            this.text = itemStack.getType().name();
            hover = true;
            if (itemStack.hasItemMeta()) {
                ItemMeta itemMeta = itemStack.getItemMeta();
                if (itemMeta.hasDisplayName()) {
                    this.text = itemMeta.getDisplayName();
                }
            }
        }
        this.textComponent = new TextComponent(this.text);
        this.messageAdvancedList = new ArrayList<>();
        this.onMessageReceiveSoundAdvanced = null;
        // Hover is set last because it writes into the component created above.
        if (hover) {
            this.hover(itemStack);
        }
    }

    public MessageAdvanced command(String commandWithSlash) {
        // Setting a click event replaces any earlier one, so command, click and url cannot be
        // combined on one part.
        this.textComponent.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, commandWithSlash));
        return this;
    }

    public MessageAdvanced click(Consumer<CommandSender> click) {
        // The 64-character key is what ClickCommand looks up from the command's single argument.
        String key = Password.generateRandomPassword(64);
        Main.ini.get(ClickCommand.class).schedule(key, click);
        return command("/click " + key);
    }

    public MessageAdvanced url(String url) {
        this.textComponent.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, url));
        return this;
    }

    public MessageAdvanced hover(String text) {
        this.textComponent.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new BaseComponent[]{
                new TextComponent(UtilM.colorize(text))
        }));
        return this;
    }

    public MessageAdvanced sound(SoundAdvanced soundAdvanced) {
        this.onMessageReceiveSoundAdvanced = soundAdvanced;
        return this;
    }

    /**
     * A newline is added after every line except the last; for example, "a" and "b" become "a\n"
     * and "b", so the tooltip shows two lines with no trailing blank.
     */
    public MessageAdvanced hover(String... lines) {
        List<BaseComponent> baseComponentList = new ArrayList<>();
        for (int i = 0; i < lines.length; i++) {
            baseComponentList.add(new TextComponent(UtilM.colorize(lines[i] + (i + 1 >= lines.length ? "" : "\n"))));
        }
        this.textComponent.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, baseComponentList.toArray(new BaseComponent[0])));
        return this;
    }

    public MessageAdvanced hover(List<String> stringList) {
        List<BaseComponent> baseComponentList = new ArrayList<>();
        for (int i = 0; i < stringList.size(); i++) {
            baseComponentList.add(new TextComponent(UtilM.colorize(stringList.get(i) + (i + 1 >= stringList.size() ? "" : "\n"))));
        }
        this.textComponent.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, baseComponentList.toArray(new BaseComponent[0])));
        return this;
    }

    /**
     * For an item with display name "Sword" and lore "x", the list becomes type, "Sword", "x" and
     * then just "Sword", "x".
     */
    public MessageAdvanced hover(ItemStack itemStack) {
        if (itemStack == null) {
            return this;
        }
        List<String> stringList = new ArrayList<>();
        stringList.add(itemStack.getType().name());
        if (!itemStack.hasItemMeta()) {
            return hover(stringList);
        }
        ItemMeta itemMeta = itemStack.getItemMeta();
        if (itemMeta.hasDisplayName()) {
            stringList.add(itemMeta.getDisplayName());
        }
        if (itemMeta.hasLore()) {
            stringList.addAll(itemMeta.getLore());
        }
        // The type name is only a fallback when no display name or lore exists
        if (stringList.size() > 1) {
            stringList.remove(0);
        }
        return hover(stringList);
    }

    public MessageAdvanced append(MessageAdvanced... messages) {
        // Messages are kept by reference, so changing an appended message later also changes what
        // this one sends.
        this.messageAdvancedList.addAll(Arrays.asList(messages));
        return this;
    }

    public void send(CommandSender commandSender) {
        // Only players can receive component chat here; any other sender is skipped without sound.
        if (!(commandSender instanceof Player)) {
            return;
        }
        List<BaseComponent> baseComponentList = new ArrayList<>();
        addTextComponents(baseComponentList);
        ((Player) commandSender).spigot().sendMessage(baseComponentList.toArray(new BaseComponent[0]));
        // The sound plays after the message, and only for this top-level message, not for sounds
        // set on appended ones.
        if (this.onMessageReceiveSoundAdvanced != null) {
            this.onMessageReceiveSoundAdvanced.play(commandSender);
        }
    }

    // This message's component, then those of the appended messages and of their parts, in order.
    private void addTextComponents(List<BaseComponent> baseComponentList) {
        baseComponentList.add(this.textComponent);
        for (MessageAdvanced messageAdvanced : this.messageAdvancedList) {
            messageAdvanced.addTextComponents(baseComponentList);
        }
    }

    public void send(Collection<? extends CommandSender> commandSenders) {
        commandSenders.forEach(this::send);
    }

    public MessageAdvanced text(String text) {
        this.text = text;
        // Both the stored string and the visible component change, unlike setText below.
        this.textComponent.setText(UtilM.colorize(this.text));
        return this;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        // Only the stored string changes; the component keeps showing the old text until text is
        // called.
        this.text = text;
    }

    public TextComponent getTextComponent() {
        return textComponent;
    }

    public void setTextComponent(TextComponent textComponent) {
        // Later builder calls act on the new component, and the old one's events are not carried
        // over.
        this.textComponent = textComponent;
    }

    public List<MessageAdvanced> getMessageAdvancedList() {
        return messageAdvancedList;
    }

    public void setMessageAdvancedList(List<MessageAdvanced> messageAdvancedList) {
        this.messageAdvancedList = messageAdvancedList;
    }

    public SoundAdvanced getOnMessageReceiveSoundAdvanced() {
        return onMessageReceiveSoundAdvanced;
    }

    public void setOnMessageReceiveSoundAdvanced(SoundAdvanced onMessageReceiveSoundAdvanced) {
        this.onMessageReceiveSoundAdvanced = onMessageReceiveSoundAdvanced;
    }
}
