// Stand-in for Minecraft 1.8.9's IChatComponent.
package net.minecraft.util;

import java.util.List;

public interface IChatComponent {
    IChatComponent setChatStyle(ChatStyle style);

    ChatStyle getChatStyle();

    IChatComponent appendSibling(IChatComponent component);

    List<IChatComponent> getSiblings();

    /** This component's own text, without its siblings. */
    String getUnformattedTextForChat();

    /** This component's text followed by its siblings'. */
    String getUnformattedText();

    String func_150260_c();

    IChatComponent createCopy();
}
