/*
 * Renders one entry of a paged chat list as a single chat line: its position and display name,
 * followed by a copy button and a remove button. Copying appends a new entry with the same display
 * name to the list this entry holds. Removing takes this exact instance out of that list. Both
 * buttons then resend the page to the player who clicked, so the list they see shows the change.
 * Copies get the same list reference, so every entry made by copying edits one shared list.
 */
package me.soldador.minecraft.spigot.plugin.utilm.advanced.chatpage.example;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

import me.soldador.minecraft.spigot.plugin.utilm.advanced.chatpage.ChatPageAdvanced;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.chatpage.ChatPageAdvancedObject;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.message.MessageAdvanced;

import org.bukkit.command.CommandSender;

/**
 * Пример объекта страницы чата с кнопками копирования и удаления
 *
 */

@SuppressWarnings({"ALL"})
@AllArgsConstructor
@Getter
public class ExampleChatPageAdvancedObject implements ChatPageAdvancedObject {

    // The list this entry lives in, shared by reference with every copy made from it.
    private final List<ChatPageAdvancedObject> outerChatPageObjectList;
    private final String displayName;

    @Override
    public void render(int position, CommandSender commandSender, ChatPageAdvanced chatPage) {
        // The position is supplied by the caller, so a removal or copy only renumbers entries when
        // the page is sent again.
        new MessageAdvanced("&e" + position + ". " + displayName + " ")
                .append(new MessageAdvanced("&a[копировать]")
                        .hover(
                                new ArrayList<String>() {{
                                    add("&aДобавляет в конец");
                                    add("&aкопию этого элемента");
                                }}
                        )
                        .click(player -> {
                            // The copy goes to the end of the list, as the hover says, and keeps
                            // this entry's list and display name.
                            this.outerChatPageObjectList.add(
                                    new ExampleChatPageAdvancedObject(
                                            this.outerChatPageObjectList,
                                            displayName
                                    )
                            );

                            chatPage.send(player);
                        }))
                .append(new MessageAdvanced(" "))
                .append(new MessageAdvanced("&c[удалить]")
                        .hover("&cУдаляет этот элемент")
                        .click(player -> {
                            // The class does not override equals, so removal matches by identity:
                            // only this instance goes, even when copies share its display name.
                            this.outerChatPageObjectList.remove(this);

                            // Resending is needed here as well; otherwise the player would still
                            // see the removed entry and could click its buttons again.
                            chatPage.send(player);
                        }))
                .send(commandSender);
    }
}
