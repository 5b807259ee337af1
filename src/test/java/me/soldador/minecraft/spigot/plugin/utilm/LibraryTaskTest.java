/*
 * Tests command and listener registration, per-player delays, the action queue and capture of the
 * next chat message on a v1_16_R3 server. @BeforeEach gives each test a fresh server with Steve
 * (op), Stella and Alex joined. Every callback appends to got, so the asserts check the order in
 * which callbacks fire. Time advances only when a "tick" console line runs, which keeps delays and
 * queues deterministic.
 */
package me.soldador.minecraft.spigot.plugin.utilm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import me.soldador.minecraft.spigot.plugin.utilm.advanced.CommandExecutorAdvanced;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.ListenerAdvanced;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.ListenerAndCommandAdvanced;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.delay.DelayAdvanced;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.queue.QueueAction;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Registration and delays, queues and next chat messages (current version).
 */
class LibraryTaskTest {

    /**
     * Callback output in firing order. The second test clears it between its three sections.
     */
    final List<String> got = new ArrayList<>();
    Player steve;
    Player alex;

    @BeforeEach
    void start() {
        StandIn.start("v1_16_R3");
        StandIn.console("join Steve op", "join Stella", "join Alex");
        steve = StandIn.player("Steve");
        alex = StandIn.player("Alex");
    }

    /**
     * A single object acting as both command executor and listener, registered in one call under
     * "utilm".
     */
    class Both implements ListenerAndCommandAdvanced {
        @Override
        public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
            got.add(label + " " + String.join(" ", args));
            return true;
        }

        @EventHandler
        private void onQuit(PlayerQuitEvent event) {
            got.add("quit " + event.getPlayer().getName());
        }
    }

    @Test
    void registersCommandsAndListeners() {
        CommandExecutorAdvanced click = UtilM.registerClassAsCommand(Main.instance, "click", (sender, command, label, args) -> got.add("click " + args[0]));
        UtilM.registerClassAsListener(Main.instance, new ListenerAdvanced() {
            @EventHandler
            private void onChat(AsyncPlayerChatEvent event) {
                got.add("chat " + event.getMessage());
            }
        });
        UtilM.registerClassAsListenerAndCommand(Main.instance, "utilm", new Both());
        StandIn.console("cmd Steve click key", "chat Alex hi", "cmd Alex utilm a b", "quit Alex");
        assertEquals(List.of("click key", "chat hi", "utilm a b", "quit Alex"), got);
        // The last argument "ST" is matched against online names regardless of case, which gives
        // Steve and Stella but not Alex.
        assertEquals(List.of("Steve", "Stella"), Main.instance.getCommand("click").tabComplete(steve, "click", new String[]{"x", "ST"}));
        // No online name matches "q", so the list is empty.
        assertEquals(List.of(), click.onTabComplete(steve, null, "click", new String[]{"q"}));
        // Registering a command name the plugin does not declare ends in NullPointerException.
        assertThrows(NullPointerException.class, () -> UtilM.registerClassAsCommand(Main.instance, "undeclared", new Both()));
    }

    @Test
    void delaysQueuesAndNextChatMessagesFireAsTheServerTicks() {
        DelayAdvanced delay = UtilM.delay();
        // Steve's delay runs out after 3 ticks. Alex's 100 ticks never elapse; reset ends it
        // below.
        delay.delay(steve, 3, player -> got.add("over " + player.getName()));
        delay.delay(alex, 100, player -> got.add("reset " + player.getName()));
        List<Integer> left = new ArrayList<>();
        StandIn.console("tick 2");
        // After 2 of the 3 ticks, the consumer receives the 1 tick left and the call returns true.
        assertTrue(delay.hasDelayIfHas(steve, left::add));
        assertEquals(List.of(1), left);
        StandIn.console("tick");
        // Once the delay has expired, hasDelayIfHas returns false and does not call the consumer,
        // so left still holds only the 1.
        assertFalse(delay.hasDelayIfHas(steve, left::add));
        assertEquals(List.of(1), left);
        delay.reset(alex);
        assertFalse(delay.hasDelay(alex));
        // The callback runs both on expiry and on reset, which is why Alex appears with "reset".
        assertEquals(List.of("over Steve", "reset Alex"), got);

        got.clear();
        // Steve's two actions wait 2 and 1 ticks and Alex's waits 1. Each player's actions keep
        // their order, so Steve's second action cannot run before his first.
        UtilM.queueAction(new QueueAction(2, steve, player -> got.add("first " + player.getName())));
        UtilM.queueAction(new QueueAction(1, steve, player -> got.add("second " + player.getName())));
        UtilM.queueAction(new QueueAction(1, alex, player -> got.add("other " + player.getName())));
        StandIn.console("tick");
        // After one tick only Alex's action is due. Steve's first action still needs another tick.
        assertEquals(List.of("other Alex"), got);
        StandIn.console("tick 2");
        // After two more ticks, Steve's first action has run at tick 2 and his second after it, in
        // queue order.
        assertEquals(List.of("other Alex", "first Steve", "second Steve"), got);

        got.clear();
        // The casts select the Kotlin Function1 overload for Steve and the Consumer overload for
        // Alex.
        UtilM.nextChatMessageAction(steve, (Function1<String, Unit>) message -> {
            got.add("function " + message);
            return Unit.INSTANCE;
        });
        UtilM.nextChatMessageAction(alex, (Consumer<String>) message -> got.add("consumer " + message));
        List<String> chat = StandIn.console("chat Steve one", "chat Alex two");
        // Captured messages are not broadcast and not handled at once. Nothing is printed, and got
        // stays empty until the next tick.
        assertEquals(List.of(), got);
        assertTrue(chat.isEmpty(), chat.toString());
        StandIn.console("tick");
        assertEquals(List.of("function one", "consumer two"), got);
        // Capture happens only once: Steve's next message reaches Alex as ordinary chat.
        assertTrue(StandIn.console("chat Steve three").contains("[chat -> Alex] <Steve> three"));
    }
}
