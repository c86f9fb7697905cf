// Stand-in for Minecraft 1.8.9's EntityPlayer: a player that receives chat.
package net.minecraft.entity.player;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EntityPlayer extends Entity implements ICommandSender {
    /** Every chat line received, oldest first; chat may arrive from any thread. */
    public final List<IChatComponent> chat = new CopyOnWriteArrayList<>();

    public EntityPlayer(World world) { super(world); }

    @Override
    public void addChatMessage(IChatComponent component) {
        // Stored and printed here, while the game's client player shows it in the chat window.
        chat.add(component);
        System.out.println("[CHAT] " + component.getUnformattedText());
    }
}
