/*
 * Wraps one string in a chat text component and offers one method per formatting code, each of
 * which styles that component and returns it, ready to pass to Chatterbox or MessageScheduler.
 * Each method replaces the whole style with a fresh ChatStyle that holds only its own setting, so
 * calls do not combine: calling red() and then gold() leaves the text gold. Every method returns
 * the same instance, so a component returned earlier also changes when a later method is called.
 */
package com.github.valnerix.sbt.util

import net.minecraft.util.ChatComponentText
import net.minecraft.util.ChatStyle
import net.minecraft.util.EnumChatFormatting
import net.minecraft.util.IChatComponent

/**
 * The component is the only state here, so a separate instance is needed for each message that
 * should keep its own style.
 */
class SimpleChatMsg(msg: String) {
    /**
     * Built once in the constructor and never reassigned. Every method mutates and returns this
     * one object.
     */
    private var component: IChatComponent = ChatComponentText(msg)

    /**
     * Uses the RESET colour, so text appended after the Chatterbox prefix does not pick up the
     * prefix's aqua.
     */
    fun default_(): IChatComponent {
        component.setChatStyle(ChatStyle().setColor(EnumChatFormatting.RESET))
        return component
    }

    fun black(): IChatComponent {
        component.setChatStyle(ChatStyle().setColor(EnumChatFormatting.BLACK))
        return component
    }

    fun dark_blue(): IChatComponent {
        component.setChatStyle(ChatStyle().setColor(EnumChatFormatting.DARK_BLUE))
        return component
    }

    fun dark_green(): IChatComponent {
        component.setChatStyle(ChatStyle().setColor(EnumChatFormatting.DARK_GREEN))
        return component
    }

    fun dark_aqua(): IChatComponent {
        component.setChatStyle(ChatStyle().setColor(EnumChatFormatting.DARK_AQUA))
        return component
    }

    fun dark_red(): IChatComponent {
        component.setChatStyle(ChatStyle().setColor(EnumChatFormatting.DARK_RED))
        return component
    }

    fun dark_purple(): IChatComponent {
        component.setChatStyle(ChatStyle().setColor(EnumChatFormatting.DARK_PURPLE))
        return component
    }

    fun gold(): IChatComponent {
        component.setChatStyle(ChatStyle().setColor(EnumChatFormatting.GOLD))
        return component
    }

    fun gray(): IChatComponent {
        component.setChatStyle(ChatStyle().setColor(EnumChatFormatting.GRAY))
        return component
    }

    fun dark_gray(): IChatComponent {
        component.setChatStyle(ChatStyle().setColor(EnumChatFormatting.DARK_GRAY))
        return component
    }

    fun blue(): IChatComponent {
        component.setChatStyle(ChatStyle().setColor(EnumChatFormatting.BLUE))
        return component
    }

    fun green(): IChatComponent {
        component.setChatStyle(ChatStyle().setColor(EnumChatFormatting.GREEN))
        return component
    }

    /**
     * This is the same colour as the Chatterbox prefix, so text styled this way matches it.
     */
    fun aqua(): IChatComponent {
        component.setChatStyle(ChatStyle().setColor(EnumChatFormatting.AQUA))
        return component
    }

    fun red(): IChatComponent {
        component.setChatStyle(ChatStyle().setColor(EnumChatFormatting.RED))
        return component
    }

    fun light_purple(): IChatComponent {
        component.setChatStyle(ChatStyle().setColor(EnumChatFormatting.LIGHT_PURPLE))
        return component
    }

    fun yellow(): IChatComponent {
        component.setChatStyle(ChatStyle().setColor(EnumChatFormatting.YELLOW))
        return component
    }

    fun white(): IChatComponent {
        component.setChatStyle(ChatStyle().setColor(EnumChatFormatting.WHITE))
        return component
    }

    fun obfuscated(): IChatComponent {
        component.setChatStyle(ChatStyle().setColor(EnumChatFormatting.OBFUSCATED))
        return component
    }

    fun bold(): IChatComponent {
        component.setChatStyle(ChatStyle().setColor(EnumChatFormatting.BOLD))
        return component
    }

    fun strikethrough(): IChatComponent {
        component.setChatStyle(ChatStyle().setColor(EnumChatFormatting.STRIKETHROUGH))
        return component
    }

    fun underline(): IChatComponent {
        component.setChatStyle(ChatStyle().setColor(EnumChatFormatting.UNDERLINE))
        return component
    }

    fun italic(): IChatComponent {
        component.setChatStyle(ChatStyle().setColor(EnumChatFormatting.ITALIC))
        return component
    }

}
