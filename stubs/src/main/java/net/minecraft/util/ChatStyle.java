// Stand-in for Minecraft 1.8.9's ChatStyle: colour, underline, click and hover events.
package net.minecraft.util;

import net.minecraft.event.ClickEvent;
import net.minecraft.event.HoverEvent;

public class ChatStyle {
    private EnumChatFormatting color;
    private Boolean underlined;
    private ClickEvent clickEvent;
    private HoverEvent hoverEvent;

    public EnumChatFormatting getColor() { return color; }
    public ChatStyle setColor(EnumChatFormatting color) { this.color = color; return this; }
    public ChatStyle setUnderlined(Boolean underlined) { this.underlined = underlined; return this; }
    public ClickEvent getChatClickEvent() { return clickEvent; }
    public ChatStyle setChatClickEvent(ClickEvent event) { clickEvent = event; return this; }
    public ChatStyle setChatHoverEvent(HoverEvent event) { hoverEvent = event; return this; }

    public ChatStyle createShallowCopy() {
        ChatStyle copy = new ChatStyle();
        copy.color = color;
        copy.underlined = underlined;
        copy.clickEvent = clickEvent;
        copy.hoverEvent = hoverEvent;
        return copy;
    }
}
