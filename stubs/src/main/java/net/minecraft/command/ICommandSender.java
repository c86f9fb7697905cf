// Stand-in for Minecraft 1.8.9's ICommandSender.
package net.minecraft.command;

import net.minecraft.util.IChatComponent;

public interface ICommandSender {
    void addChatMessage(IChatComponent component);
}
