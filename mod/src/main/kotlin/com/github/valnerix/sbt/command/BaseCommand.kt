/*
 * Registers the client-side /sbt command, which passes every invocation to
 * ModCommandRegistry.dispatch and tab-completes subcommand names; canCommandSenderUseCommand
 * always returns true, so no sender is refused.
 */
package com.github.valnerix.sbt.command

import net.minecraft.command.CommandBase
import net.minecraft.command.ICommandSender
import net.minecraft.util.BlockPos
import net.minecraftforge.client.ClientCommandHandler

fun registerBaseCommand() {
    ClientCommandHandler.instance.registerCommand(object : CommandBase() {
        override fun getCommandName(): String = "sbt"
        override fun getCommandUsage(sender: ICommandSender): String = "/sbt <subcommand>"

        override fun processCommand(sender: ICommandSender, args: Array<String>) {
            ModCommandRegistry.dispatch(CommandContext(sender, args))
        }

        override fun addTabCompletionOptions(sender: ICommandSender, args: Array<String>, pos: BlockPos?): List<String>? {
            return if (args.size == 1)
                // Only the first argument is completed, and matching is case-sensitive against the
                // lowercase keys (aliases included), so "re" offers "reveal_grotto" but "Re"
                // offers nothing.
                ModCommandRegistry.subcommands.keys.toList().distinct().filter { it.startsWith(args[0]) }
            else null
        }

        override fun canCommandSenderUseCommand(sender: ICommandSender): Boolean = true
    })
}
