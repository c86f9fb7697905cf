package com.github.valnerix.sbt

import com.github.valnerix.sbt.command.ClientCommands
import com.github.valnerix.sbt.command.ModCommandRegistry
import com.github.valnerix.sbt.command.registerBaseCommand
import com.github.valnerix.sbt.features.GrottoFinder
import com.github.valnerix.sbt.features.RouteBuilder
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.common.config.Configuration
import net.minecraftforge.fml.common.Mod
import net.minecraftforge.fml.common.event.FMLInitializationEvent
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent
import java.io.File

@Mod(modid = "sbt", useMetadata = true, clientSideOnly = true)
class SkyBlockTweaks {

    /**
     * INSTANCE is set when the mod object is constructed, before any lifecycle event. config is
     * only assigned in preInit, so reading it earlier throws.
     */
    init {
        INSTANCE = this
    }

    @Mod.EventHandler
    fun preInit(event: FMLPreInitializationEvent) {
        config = Configuration(File(event.modConfigurationDirectory.path, "sbt.cfg"))
        loadConfig()
    }

    @Mod.EventHandler
    fun init(event: FMLInitializationEvent) {
        Keybinds.register()
        registerEventListeners()
        ModCommandRegistry.register(ClientCommands)
        registerBaseCommand()
    }

    companion object {
        lateinit var INSTANCE: SkyBlockTweaks
        lateinit var config: Configuration
    }

    private fun loadConfig() {
        config.load()
        // Saving only when load reported a change avoids rewriting the file on every start when
        // nothing differs.
        if (config.hasChanged())
            config.save()
    }

    fun syncConfig() {
        loadConfig()
        if (config.hasChanged())
            config.save()
    }

    /**
     * Both features are objects, so each registers exactly one listener instance on the Forge
     * event bus.
     */
    private fun registerEventListeners() {
        MinecraftForge.EVENT_BUS.register(RouteBuilder)
        MinecraftForge.EVENT_BUS.register(GrottoFinder)
    }

}
