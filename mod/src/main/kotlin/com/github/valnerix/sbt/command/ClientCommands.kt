/*
 * Holds the @SubCommand handlers that ModCommandRegistry finds by reflection when this object is
 * passed to register; each handler gets a CommandContext whose args no longer include the
 * subcommand name. The autogrotto and reveal_grotto handlers call GrottoFinder directly, and the
 * other two forward their arguments to a new SBTCommand instance.
 */
package com.github.valnerix.sbt.command

import com.github.valnerix.sbt.SBTCommand
import com.github.valnerix.sbt.features.GrottoFinder
import com.github.valnerix.sbt.util.Chatterbox
import com.github.valnerix.sbt.util.SimpleChatMsg

internal object ClientCommands {
    @SubCommand(
        name = "autogrotto",
        usage = "<status|enable|disable>",
        description = "Manages the AutoGrotto feature"
    )
    fun autogrotto(ctx: CommandContext) {
        // ctx.arg(0) is null when no argument follows, which falls to the usage branch;
        // lowercasing makes matching case-insensitive, so "ON" enables the feature.
        when (ctx.arg(0)?.lowercase()) {
            "status"-> {
                val isEnabled = GrottoFinder.isAutoDetectEnabled()
                Chatterbox.say("Autogrotto is currently ${if (isEnabled) "enabled" else "disabled"}")
            }
            "enable", "on" -> {
                GrottoFinder.enableAutoDetect()
                Chatterbox.say("Autogrotto has been enabled")
            }
            "disable", "off" -> {
                GrottoFinder.disableAutoDetect()
                Chatterbox.say("Autogrotto has been disabled")
            }
            else -> {
                Chatterbox.say(SimpleChatMsg("Invalid argument! Usage:").red())
                Chatterbox.say("/sbt autogrotto <status | enable/on | disable/off>")
            }
        }
    }

    @SubCommand(
        name = "reveal_grotto",
        usage = "",
        description = "Reveal Grotto")
    fun reveal_grotto(ctx: CommandContext) {
        GrottoFinder.revealDetectedJasperBlocks()
    }

    @SubCommand(
        name = "powderchests",
        usage = "<enable|disable>",
        description = "Enables/Disables Powder ChestESP")
    fun powderchests(ctx: CommandContext) {
        // Puts the subcommand name back in front of the remaining arguments, so "/sbt powderchests
        // enable" reaches SBTCommand as ["powderchests", "enable"].
        SBTCommand().processCommand(ctx.sender, arrayOf("powderchests", *ctx.args))
    }

    @SubCommand(
        name = "gemstonesearchradius",
        usage = "<radius>",
        description = "Sets the gemstone finder's search radius")
    fun gemstonesearchradius(ctx: CommandContext) {
        SBTCommand().processCommand(ctx.sender, arrayOf("gemstonesearchradius", *ctx.args))
    }
}
