// Stand-in for Minecraft 1.8.8's server internals (net.minecraft.server.v1_8_R3.IChatBaseComponent): a chat
// component, made from JSON by ChatSerializer.a (read with bungeecord-chat's ComponentSerializer).
package net.minecraft.server.v1_8_R3;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;

public interface IChatBaseComponent {

    class ChatSerializer {
        private record Parsed(BaseComponent[] parts) implements IChatBaseComponent {
        }

        public static IChatBaseComponent a(String json) { return json == null ? null : new Parsed(ComponentSerializer.parse(json)); }

        // the components as the client reads them; none for null
        static BaseComponent[] parts(IChatBaseComponent component) { return component == null ? new BaseComponent[0] : ((Parsed) component).parts; }
    }
}
