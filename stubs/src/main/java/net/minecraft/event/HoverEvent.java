// Stand-in for Minecraft 1.8.9's HoverEvent.
package net.minecraft.event;

import net.minecraft.util.IChatComponent;

public class HoverEvent {
    public enum Action { SHOW_TEXT }

    /**
     * Both arguments are dropped.
     */
    public HoverEvent(Action action, IChatComponent value) { }
}
