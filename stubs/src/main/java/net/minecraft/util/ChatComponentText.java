// Stand-in for Minecraft 1.8.9's ChatComponentText.
package net.minecraft.util;

import java.util.ArrayList;
import java.util.List;

public class ChatComponentText implements IChatComponent {
    private final String text;
    private ChatStyle style = new ChatStyle();
    private final List<IChatComponent> siblings = new ArrayList<>();

    public ChatComponentText(String text) { this.text = text; }

    public IChatComponent setChatStyle(ChatStyle style) { this.style = style; return this; }
    public ChatStyle getChatStyle() { return style; }
    /**
     * Siblings don't take this component's style as their parent here, as they do in the game.
     */
    public IChatComponent appendSibling(IChatComponent component) { siblings.add(component); return this; }
    public List<IChatComponent> getSiblings() { return siblings; }
    public String getUnformattedTextForChat() { return text; }

    public String getUnformattedText() {
        StringBuilder all = new StringBuilder(text);
        for (IChatComponent sibling : siblings) all.append(sibling.getUnformattedText());
        return all.toString();
    }

    public String func_150260_c() { return getUnformattedText(); }

    public IChatComponent createCopy() {
        IChatComponent copy = new ChatComponentText(text).setChatStyle(style.createShallowCopy());
        for (IChatComponent sibling : siblings) copy.appendSibling(sibling.createCopy());
        return copy;
    }
}
