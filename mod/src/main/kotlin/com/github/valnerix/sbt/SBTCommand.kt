/*
 * Handles the /sbt chat command, which has two settings subcommands: one turns the powder chest
 * ESP on or off, and one sets the gemstone search radius. Each accepted change does three things:
 * it sets the live field on ChestEsp or GemstoneFinder, writes the same value under the "general"
 * category of the shared SkyBlockTweaks.config, and saves the config, so loadConfig restores it on
 * the next launch. Missing or unknown arguments only send a usage message and change nothing. The
 * config must already be created by preInit before any of this runs.
 */
package com.github.valnerix.sbt

import com.github.valnerix.sbt.features.ChestEsp
import com.github.valnerix.sbt.features.GemstoneFinder

import java.util.Locale

import net.minecraft.command.CommandBase
import net.minecraft.command.ICommandSender
import net.minecraft.util.ChatComponentText

class SBTCommand : CommandBase() {
    override fun getCommandName(): String {
        return "sbt"
    }

    override fun getCommandUsage(sender: ICommandSender): String {
        return "/sbt <powderchests/gemstonesearchradius> [enable/disable/radius]"
    }

    override fun getRequiredPermissionLevel(): Int {
        return 0 // Allow all players to use this command
    }

    /**
     * args holds the words typed after "/sbt": args[0] selects the subcommand and args[1] gives
     * its option or value.
     */
    override fun processCommand(sender: ICommandSender, args: Array<String>) {
        if (args.isEmpty()) {
            sender.addChatMessage(ChatComponentText("Invalid command. Usage: /sbt <powderchests/gemstonesearchradius> [enable/disable/radius]"))
            return
        }

        // Lowercasing with Locale.ROOT lets "PowderChests" or "ENABLE" match, and keeps
        // locale-specific case rules from breaking the match.
        when (args[0].lowercase(Locale.ROOT)) {
            "powderchests" -> {
                if (args.size < 2) {
                    sender.addChatMessage(ChatComponentText("Usage: /sbt powderchests <enable/disable>"))
                    return
                }

                when (args[1].lowercase(Locale.ROOT)) {
                    "enable" -> {
                        ChestEsp.enabled = true
                        // If the category or key is not found, the ?. chain skips the write, but
                        // the live flag is still set and save still runs.
                        val category = SkyBlockTweaks.config.getCategory("general")
                        val prop = category?.get("powderchestenable")
                        prop?.set(true)

                        // The key "powderchestenable" is the same one loadConfig reads, so the
                        // choice persists across restarts.
                        SkyBlockTweaks.config.save()
                        sender.addChatMessage(ChatComponentText("Powder ChestESP enabled."))
                    }
                    "disable" -> {
                        ChestEsp.enabled = false
                        val category = SkyBlockTweaks.config.getCategory("general")
                        val prop = category?.get("powderchestenable")
                        prop?.set(false)

                        SkyBlockTweaks.config.save()
                        sender.addChatMessage(ChatComponentText("Powder ChestESP disabled."))
                    }
                    else -> {
                        sender.addChatMessage(ChatComponentText("Invalid option. Usage: /sbt powderchests <enable/disable>"))
                    }
                }
            }
            "gemstonesearchradius" -> {
                if (args.size < 2) {
                    sender.addChatMessage(ChatComponentText("Usage: /sbt gemstonesearchradius <radius>"))
                    return
                }

                try {
                    // toInt throws NumberFormatException for non-numeric text or values outside
                    // Int range, which the catch below handles. Larger values are kept at 256, the
                    // most loadConfig allows, so a huge radius never reaches a scan.
                    val radius = args[1].toInt().coerceAtMost(256)
                    // Example: "-5" parses to -5, passes through coerceAtMost unchanged and is
                    // rejected here, while "1000" becomes 256 and is accepted.
                    if (radius < 0) {
                        sender.addChatMessage(ChatComponentText("Radius must be a positive integer."))
                        return
                    }

                    val category = SkyBlockTweaks.config.getCategory("general")
                    // The value is written under "gemstonesearchradius", the same key loadConfig
                    // reads at startup.
                    val prop = category?.get("gemstonesearchradius")
                    prop?.set(radius)

                    SkyBlockTweaks.config.save()

                    GemstoneFinder.radius = radius
                    sender.addChatMessage(ChatComponentText("Gemstone search radius set to $radius."))
                } catch (e: NumberFormatException) {
                    // Input such as "3.5" also lands here, because toInt accepts only whole
                    // numbers.
                    sender.addChatMessage(ChatComponentText("Invalid radius. Please provide a positive integer."))
                }
            }
            else -> {
                sender.addChatMessage(ChatComponentText("Invalid command. Usage: /sbt <powderchests/gemstonesearchradius> [enable/disable/radius]"))
            }
        }
    }



}
