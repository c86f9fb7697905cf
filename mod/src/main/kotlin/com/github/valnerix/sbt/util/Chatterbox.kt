/*
 * Sends chat lines to the player, each led by an aqua "[SBT] " prefix. Every overload appends the
 * message as a sibling of a fresh prefix copy, so the shared prefix never gains siblings. The
 * component overloads also rebuild the caller's component through copy before appending.
 */
package com.github.valnerix.sbt.util

import net.minecraft.client.Minecraft
import net.minecraft.client.entity.EntityPlayerSP
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.util.ChatComponentText
import net.minecraft.util.ChatStyle
import net.minecraft.util.EnumChatFormatting
import net.minecraft.util.IChatComponent

// sends chat messages prefixed with "[SBT] "
object Chatterbox {

    private const val prefixString = "[SBT] "

    private val prefixColorStyle = ChatStyle().setColor(EnumChatFormatting.AQUA)
    private val prefixComponent =
        ChatComponentText(prefixString).setChatStyle(prefixColorStyle)
    /**
     * Read once, when the object is first used. Overloads without a player argument all send to
     * this instance.
     */
    private val player: EntityPlayerSP = Minecraft.getMinecraft().thePlayer

    // rebuilds the component and its siblings as plain text components with copied styles
    private fun copy(component: IChatComponent): IChatComponent {
        val newComponent = ChatComponentText(component.unformattedTextForChat)
        newComponent.setChatStyle(component.chatStyle.createShallowCopy())
        for (sibling in component.siblings) {
            newComponent.appendSibling(this.copy(sibling))
        }
        return newComponent
    }

    fun say(msg: String) {
        // RESET is set explicitly because an appended sibling would otherwise inherit the prefix's
        // aqua style.
        val messageComponent =
            ChatComponentText(msg).setChatStyle(ChatStyle().setColor(EnumChatFormatting.RESET))
        player.addChatMessage(prefixComponent.createCopy().appendSibling(messageComponent))
    }

    fun say(component: ChatComponentText) {
        player.addChatMessage(this.copy(prefixComponent).appendSibling(this.copy(component)))
    }

    fun say(component: IChatComponent) {
        player.addChatMessage(this.copy(prefixComponent).appendSibling(this.copy(component)))
    }

    /**
     * Sends to the given player instead of the captured one. MessageScheduler calls this with the
     * player from a login event.
     */
    fun say(player: EntityPlayer, component: IChatComponent) {
        player.addChatMessage(this.copy(prefixComponent).appendSibling(this.copy(component)))
    }

}
