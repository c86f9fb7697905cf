/*
 * Maps lowercase subcommand names and aliases to annotated handler methods found by reflection,
 * and routes /sbt arguments to them; registering the same name again replaces the earlier entry.
 */
package com.github.valnerix.sbt.command

import java.lang.reflect.Method

object ModCommandRegistry {
    val subcommands = mutableMapOf<String, CommandEntry>()

    class CommandEntry(
        val annotation: SubCommand,
        val method: Method,
        val target: Any
    ) {
        fun invoke(ctx: CommandContext) {
            try {
                method.invoke(target, ctx)
            } catch (ex: Exception) {
                // Method.invoke wraps a handler's exception, so the cause holds the handler's own
                // message; the outer message is used only when there is no cause.
                ctx.send("§cError: ${ex.cause?.message ?: ex.message}")
            }
        }
    }

    fun register(target: Any) {
        // Only methods declared directly on the target's class are scanned, so inherited ones are
        // ignored.
        target::class.java.declaredMethods.forEach { method ->
            val annotation = method.getAnnotation(SubCommand::class.java) ?: return@forEach
            val entry = CommandEntry(annotation, method, target)
            subcommands[annotation.name.lowercase()] = entry
            annotation.aliases.forEach { alias ->
                subcommands[alias.lowercase()] = entry
            }
        }
    }

    fun dispatch(context: CommandContext) {
        val sub = context.arg(0)?.lowercase()
        val rest = context.args.drop(1).toTypedArray()

        // "help" is checked before the map lookup, so a subcommand registered under the name
        // "help" can never be reached.
        if (sub == null || sub == "help") {
            showHelp(context, rest.getOrNull(0))
            return
        }

        val command = subcommands[sub]
        if (command != null) {
            context.args = rest
            command.invoke(context)
        } else {
            context.send("Unknown subcommand '$sub'. Use /sbt help.")
        }
    }

    private fun showHelp(ctx: CommandContext, target: String?) {
        if (target != null) {
            val cmd = subcommands[target.lowercase()]
            if (cmd != null) {
                ctx.send("Usage: /sbt ${cmd.annotation.name} ${cmd.annotation.usage}")
                ctx.send(cmd.annotation.description)
            } else {
                ctx.send("Unknown command '$target'")
            }
        } else {
            ctx.send("Available /sbt commands:")
            // toSet collapses the alias keys that share one entry, so each command is listed only
            // once.
            subcommands.values.toSet().forEach { cmd ->
                ctx.send("- ${cmd.annotation.name} ${cmd.annotation.usage} : ${cmd.annotation.description}")
            }
        }
    }
}
