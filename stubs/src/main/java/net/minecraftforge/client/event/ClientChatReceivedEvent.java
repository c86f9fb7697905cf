// Stand-in for Forge's ClientChatReceivedEvent: a chat message from the server.
package net.minecraftforge.client.event;

import net.minecraft.util.IChatComponent;
import net.minecraftforge.fml.common.eventhandler.Event;

public class ClientChatReceivedEvent extends Event {
    /**
     * Final here; Forge lets handlers replace the message.
     */
    public final IChatComponent message;

    public ClientChatReceivedEvent(IChatComponent message) { this.message = message; }
}
