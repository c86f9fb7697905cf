/*
 * Wraps a command sender and its arguments, with helpers for reading arguments by index and
 * replying in chat.
 */
package com.github.valnerix.sbt.command

import net.minecraft.client.Minecraft
import net.minecraft.client.entity.EntityPlayerSP
import net.minecraft.command.ICommandSender
import net.minecraft.util.ChatComponentText

class CommandContext(
    val sender: ICommandSender,
    var args: Array<String>,
) {
    val player: EntityPlayerSP?
        get() = Minecraft.getMinecraft().thePlayer


    fun send(msg: String) {
        player?.addChatMessage(ChatComponentText(msg))
    }

    fun arg(index: Int): String? = args.getOrNull(index)

    fun require(index: Int, error: String): String {
        // A missing argument throws here; CommandEntry.invoke catches the exception and shows its
        // message as the chat error.
        return args.getOrNull(index) ?: throw IllegalArgumentException(error)
    }
}
