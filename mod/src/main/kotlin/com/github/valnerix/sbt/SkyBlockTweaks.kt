/*
 * Forge entry point for the client-only mod "sbt". Forge constructs the class, which stores itself
 * in INSTANCE. Forge then calls preInit, which opens sbt.cfg and copies its values into ChestEsp
 * and GemstoneFinder. Later it calls init, which registers the key bindings, event listeners and
 * commands. The companion's config is the same object that SBTCommand writes to.
 */
package com.github.valnerix.sbt

import com.github.valnerix.sbt.command.ClientCommands
import com.github.valnerix.sbt.command.ModCommandRegistry
import com.github.valnerix.sbt.command.registerBaseCommand
import com.github.valnerix.sbt.features.ChestEsp
import com.github.valnerix.sbt.features.GemstoneFinder
import com.github.valnerix.sbt.features.GrottoFinder
import com.github.valnerix.sbt.features.router.RouteBuilder
import com.github.valnerix.sbt.util.MessageScheduler

import java.io.File

import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.common.config.Configuration
import net.minecraftforge.fml.common.Mod
import net.minecraftforge.fml.common.event.FMLInitializationEvent
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent

/**
 * clientSideOnly stops Forge from loading the mod on a dedicated server.
 */
@Mod(modid = "sbt", useMetadata = true, clientSideOnly = true)
class SkyBlockTweaks {

    init {
        INSTANCE = this
    }

    @Mod.EventHandler
    fun preInit(event: FMLPreInitializationEvent) {
        // modConfigurationDirectory is Forge's config folder, so the file sits beside other mods'
        // configs.
        val configFile = File(event.modConfigurationDirectory.path, "sbt.cfg")
        config = Configuration(configFile)

        loadConfig()
    }

    @Mod.EventHandler
    fun init(event: FMLInitializationEvent) {
        STBKeyBinds.init()
        // Made after STBKeyBinds, so a key that both use (MINUS) goes to the route builder.
        Keybinds.register()

        // Each registered object receives the Forge events it subscribes to. InputHandler is a new
        // instance; the others are registered as objects.
        MinecraftForge.EVENT_BUS.register(RouteBuilder)
        MinecraftForge.EVENT_BUS.register(InputHandler())
        MinecraftForge.EVENT_BUS.register(MessageScheduler)
        MinecraftForge.EVENT_BUS.register(GrottoFinder)
        MinecraftForge.EVENT_BUS.register(ChestEsp)
        MinecraftForge.EVENT_BUS.register(GemstoneFinder)
        // The one /sbt command: the subcommand registry, which also runs SBTCommand's settings.
        ModCommandRegistry.register(ClientCommands)
        registerBaseCommand()
    }



    private fun loadConfig() {
        // If a key is missing from the file, the getters below create it with its default, and
        // that marks the config as changed.
        config.load()

        val powderChestEnable = config.getBoolean(
            "powderchestenable",
            "general",
            true,
            "Enables/Disables Powder ChestESP"
        )
        ChestEsp.enabled = powderChestEnable

        // Forge clamps the stored value to the 1 to 256 range, so a saved 500 is read as 256 and a
        // saved 0 as 1.
        val gemstoneRadius = config.getInt(
            "gemstonesearchradius",
            "general",
            16,
            1,
            256,
            "Enables/Disables Powder ChestESP"
        )
        ChestEsp.enabled = powderChestEnable

        GemstoneFinder.radius = gemstoneRadius

        if (config.hasChanged()) {
            config.save()
        }
    }

    /**
     * Reloads sbt.cfg from disk and reapplies its values to ChestEsp and GemstoneFinder.
     */
    fun syncConfig() {
        loadConfig()
        if (config.hasChanged()) {
            config.save()
        }
    }

    companion object {
        /**
         * INSTANCE is set when Forge constructs the mod, and config is set in preInit; reading
         * either one earlier throws.
         */
        lateinit var INSTANCE: SkyBlockTweaks
        lateinit var config: Configuration
    }



}
