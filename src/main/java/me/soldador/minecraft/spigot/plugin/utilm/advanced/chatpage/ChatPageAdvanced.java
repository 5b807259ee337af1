/*
 * Splits a list or a map of entries into chat pages of pageSize items, tracking a 1-based current
 * page kept within [minPage, maxPage]. The send method renders the current page by asking each
 * entry to render itself with its absolute 1-based position. It then sends one line with a back
 * button, a page counter and a next button. Active buttons call back or next on click, which moves
 * the page, re-clamps it through update and sends the whole page again. Each constructor sets only
 * one source, list or map, and leaves the other null.
 */
package me.soldador.minecraft.spigot.plugin.utilm.advanced.chatpage;

import com.cryptomorin.xseries.XSound;

import java.util.List;
import java.util.Map;

import me.soldador.advanced.util.UtilA;
import me.soldador.minecraft.spigot.plugin.utilm.SoundAdvanced;
import me.soldador.minecraft.spigot.plugin.utilm.UtilM;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.message.MessageAdvanced;

import org.bukkit.command.CommandSender;

public class ChatPageAdvanced {

    /**
     * Either this list or the map below feeds the pages; the other stays null unless a setter
     * assigns it.
     */
    private List<? extends ChatPageAdvancedObject> chatPageAdvancedObjectList;
    private Map<?, ? extends ChatPageAdvancedObject> objectChatPageAdvancedObjectMap;
    private String nullableTitle;
    private int pageSize;
    /**
     * Current page, counted from 1.
     */
    private int page;
    private int minPage;
    private int maxPage;

    /**
     * Defaults: no title, 10 entries per page, starting on page 1.
     */
    public ChatPageAdvanced(List<? extends ChatPageAdvancedObject> chatPageAdvancedObjectList) {
        this(chatPageAdvancedObjectList, null, 10, 1);
    }

    public ChatPageAdvanced(
            List<? extends ChatPageAdvancedObject> chatPageAdvancedObjectList,
            String nullableTitle,
            int pageSize,
            int startPage
    ) {
        this.chatPageAdvancedObjectList = chatPageAdvancedObjectList;
        this.nullableTitle = nullableTitle;
        this.pageSize = pageSize;
        this.page = startPage;
        this.minPage = 1;
        this.maxPage = 1;
        // Clamps the start page immediately; for example, a start page of 0 becomes minPage 1.
        this.update();
    }

    public ChatPageAdvanced(Map<?, ? extends ChatPageAdvancedObject> objectChatPageAdvancedObjectMap) {
        this(objectChatPageAdvancedObjectMap, null, 10, 1);
    }

    public ChatPageAdvanced(
            Map<?, ? extends ChatPageAdvancedObject> objectChatPageAdvancedObjectMap,
            String nullableTitle,
            int pageSize,
            int startPage
    ) {
        this.objectChatPageAdvancedObjectMap = objectChatPageAdvancedObjectMap;
        this.nullableTitle = nullableTitle;
        this.pageSize = pageSize;
        this.page = startPage;
        this.minPage = 1;
        this.maxPage = 1;
        this.update();
    }

    /**
     * Decrements and then clamps, so pressing back on the first page resends that same page.
     */
    public void back(CommandSender commandSender) {
        page--;
        update();
        send(commandSender);
    }

    public void next(CommandSender commandSender) {
        page++;
        update();
        send(commandSender);
    }

    // Recomputes the page count and clamps the current page into [minPage, maxPage].
    public void update() {
        if (chatPageAdvancedObjectList != null) maxPage = UtilA.maxPage(pageSize, chatPageAdvancedObjectList.size());
        // The map is checked second, so its size wins if both sources are set.
        if (objectChatPageAdvancedObjectMap != null) maxPage = UtilA.maxPage(pageSize, objectChatPageAdvancedObjectMap.size());
        // An empty source still yields one page, so the counter reads page 1 of 1.
        if (maxPage < 1) maxPage = 1;
        // The lower bound is applied first, so if minPage exceeds maxPage the page ends up at
        // maxPage.
        if (page < minPage) page = minPage;
        if (page > maxPage) page = maxPage;
    }

    /**
     * Builds new messages and sounds on each call, because the full send changes the button text,
     * click handlers and counter text in place. Success plays a high-pitched click, and a press on
     * an inactive button plays a piston sound at pitch 0.
     */
    public void send(CommandSender commandSender) {
        send(
                commandSender,
                new MessageAdvanced(nullableTitle),
                new MessageAdvanced("  &e&l<- ")
                        .hover(
                                "&e\u041d\u0430\u0437\u0430\u0434",
                                "&8&o\u041f\u0435\u0440\u0435\u0439\u0442\u0438 \u043d\u0430 \u043f\u0440\u0435\u0434\u044b\u0434\u0443\u0449\u0443\u044e \u0441\u0442\u0440\u0430\u043d\u0438\u0446\u0443."
                        ),
                new SoundAdvanced(XSound.UI_BUTTON_CLICK, 1.0F, 2.0F),
                new SoundAdvanced(XSound.BLOCK_PISTON_EXTEND, 1.0F, 0.0F),
                new MessageAdvanced("&7[&e%page%&7/&e%max_page%&7]"),
                new MessageAdvanced(" &e&l->  ")
                        .hover(
                                "&e\u0414\u0430\u043b\u044c\u0448\u0435",
                                "&8&o\u041f\u0435\u0440\u0435\u0439\u0442\u0438 \u043d\u0430 \u0441\u043b\u0435\u0434\u0443\u044e\u0449\u0443\u044e \u0441\u0442\u0440\u0430\u043d\u0438\u0446\u0443."
                        ),
                new SoundAdvanced(XSound.UI_BUTTON_CLICK, 1.0F, 2.0F),
                new SoundAdvanced(XSound.BLOCK_PISTON_EXTEND, 1.0F, 0.0F)
        );
    }

    public void send(
            CommandSender commandSender,
            MessageAdvanced nullableTitle,
            MessageAdvanced backButton,
            SoundAdvanced nullableBackButtonSoundAdvancedSuccess,
            SoundAdvanced nullableBackButtonSoundAdvancedCancel,
            MessageAdvanced pageCounter,
            MessageAdvanced nextButton,
            SoundAdvanced nullableNextButtonSoundAdvancedSuccess,
            SoundAdvanced nullableNextButtonSoundAdvancedCancel
    ) {
        // Re-clamps first, so a page or size changed through setters is brought into range before
        // it is used for indexing.
        update();
        if (nullableTitle != null) nullableTitle.send(commandSender);
        for (int i = 0; i < pageSize; i++) {
            // Absolute index of the slot: page 3 with pageSize 10 and i = 0 gives index 20, which
            // is rendered as position 21.
            int zeroPosition = i + ((page - 1) * pageSize);
            ChatPageAdvancedObject chatPageObject = null;
            if (chatPageAdvancedObjectList != null) {
                // Stops at the end of the source, so the last page may hold fewer than pageSize
                // entries.
                if (chatPageAdvancedObjectList.size() <= zeroPosition) break;
                chatPageObject = chatPageAdvancedObjectList.get(i + ((page - 1) * pageSize));
            }
            if (objectChatPageAdvancedObjectMap != null) {
                if (objectChatPageAdvancedObjectMap.size() <= zeroPosition) break;
                // Map entries are fetched by index through the map's iteration order, and the
                // lookup is repeated for each slot.
                chatPageObject = UtilA.getMapEntryByIndex(objectChatPageAdvancedObjectMap, i + ((page - 1) * pageSize)).getValue();
            }
            chatPageObject.render(zeroPosition + 1, commandSender, this);
        }
        // A button is active only if the neighbouring page lies within the bounds.
        boolean backButtonActive = page - 1 >= minPage;
        boolean nextButtonActive = page + 1 <= maxPage;
        if (backButtonActive) {
            // The click handler calls back with the same sender, which resends the whole page, and
            // then plays the success sound.
            backButton.click(
                    player -> {
                        back(commandSender);
                        if (nullableBackButtonSoundAdvancedSuccess != null) nullableBackButtonSoundAdvancedSuccess.play(commandSender);
                    }
            );
        } else {
            // An inactive button is shown grey by stripping its colours and prefixing &7, changing
            // the passed message in place.
            backButton.text("&7" + UtilM.discolor(backButton.getText()));
            backButton.click(player -> {
                if (nullableBackButtonSoundAdvancedCancel != null) nullableBackButtonSoundAdvancedCancel.play(commandSender);
            });
        }
        if (nextButtonActive) {
            nextButton.click(player -> {
                next(commandSender);
                if (nullableNextButtonSoundAdvancedSuccess != null) nullableNextButtonSoundAdvancedSuccess.play(commandSender);
            });
        } else {
            nextButton.text("&7" + UtilM.discolor(nextButton.getText()));
            nextButton.click(player -> {
                if (nullableNextButtonSoundAdvancedCancel != null) nullableNextButtonSoundAdvancedCancel.play(commandSender);
            });
        }
        // Sends the controls as one line in this order: back, space, counter with placeholders
        // filled, space, next.
        new MessageAdvanced()
                .append(backButton, new MessageAdvanced(" "))
                .append(placeholder(pageCounter))
                .append(new MessageAdvanced(" "), nextButton)
                .send(commandSender);
    }

    /**
     * Fills %page% and %max_page% with formatted numbers in this message and, recursively, in all
     * its child messages, changing them in place.
     */
    private MessageAdvanced placeholder(MessageAdvanced pageCounter) {
        pageCounter.text(
                pageCounter.getText()
                        .replace("%page%", UtilA.number(page))
                        .replace("%max_page%", UtilA.number(maxPage))
        );
        List<MessageAdvanced> messageAdvancedList = pageCounter.getMessageAdvancedList();
        for (MessageAdvanced messageAdvanced : messageAdvancedList) placeholder(messageAdvanced);
        return pageCounter;
    }

    public List<? extends ChatPageAdvancedObject> getChatPageAdvancedObjectList() {
        return chatPageAdvancedObjectList;
    }

    /**
     * Does not clear the map field; if both sources are set, the map drives the page count.
     */
    public void setChatPageAdvancedObjectList(List<? extends ChatPageAdvancedObject> chatPageAdvancedObjectList) {
        this.chatPageAdvancedObjectList = chatPageAdvancedObjectList;
    }

    public Map<?, ? extends ChatPageAdvancedObject> getObjectChatPageAdvancedObjectMap() {
        return objectChatPageAdvancedObjectMap;
    }

    public void setObjectChatPageAdvancedObjectMap(Map<?, ? extends ChatPageAdvancedObject> objectChatPageAdvancedObjectMap) {
        this.objectChatPageAdvancedObjectMap = objectChatPageAdvancedObjectMap;
    }

    public String getNullableTitle() {
        return nullableTitle;
    }

    public void setNullableTitle(String nullableTitle) {
        this.nullableTitle = nullableTitle;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPage() {
        return page;
    }

    /**
     * Not clamped here; the value is brought into range at the next update, send, back or next.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public int getMinPage() {
        return minPage;
    }

    public void setMinPage(int minPage) {
        this.minPage = minPage;
    }

    public int getMaxPage() {
        return maxPage;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }

}
