// Stand-in for Minecraft 1.8.9's ChatStyle: colour and click event; underline and hover are taken and not shown.
package net.minecraft.util;

import net.minecraft.event.ClickEvent;
import net.minecraft.event.HoverEvent;

public class ChatStyle {
    private EnumChatFormatting color;
    private ClickEvent clickEvent;

    /**
     * An unset colour gives null; the game falls back to the parent style's colour.
     */
    public EnumChatFormatting getColor() { return color; }
    public ChatStyle setColor(EnumChatFormatting color) { this.color = color; return this; }
    public ChatStyle setUnderlined(Boolean underlined) { return this; }
    public ClickEvent getChatClickEvent() { return clickEvent; }
    public ChatStyle setChatClickEvent(ClickEvent event) { clickEvent = event; return this; }
    public ChatStyle setChatHoverEvent(HoverEvent event) { return this; }

    public ChatStyle createShallowCopy() {
        ChatStyle copy = new ChatStyle();
        copy.color = color;
        copy.clickEvent = clickEvent;
        return copy;
    }
}
