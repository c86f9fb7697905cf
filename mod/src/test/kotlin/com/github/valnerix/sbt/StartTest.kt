/*
 * Checks what the mod's start does with config/sbt.cfg, keys and commands, and what syncConfig
 * does when the file changes. NAME_ASCENDING makes test 1 run before test 2. This order matters:
 * test 1 expects defaults and the first registration, while test 2 runs a second preInit that
 * changes the shared feature fields.
 */
package com.github.valnerix.sbt

import com.github.valnerix.sbt.features.ChestEsp
import com.github.valnerix.sbt.features.GemstoneFinder
import net.minecraftforge.client.ClientCommandHandler
import net.minecraftforge.fml.client.registry.ClientRegistry
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import java.io.File
import java.nio.file.Files
import kotlin.test.assertEquals
import kotlin.test.assertTrue

/** The start writes or reads config/sbt.cfg and registers the keys and /sbt. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class StartTest {
    private fun settings(file: File) = file.readLines().map { it.trim() }.filter { it.startsWith("B:") || it.startsWith("I:") }

    @Test
    fun `1 the first start writes both settings at their defaults and registers keys and sbt`() {
        // Touching Game.player starts the client, and with it the mod, unless an earlier use
        // already did.
        Game.player
        assertEquals(listOf("B:powderchestenable=true", "I:gemstonesearchradius=16"), settings(File(Game.configDir, "sbt.cfg")))
        assertEquals(true, ChestEsp.enabled)
        assertEquals(16, GemstoneFinder.radius)
        assertEquals(11, ClientRegistry.keyBindings.size)
        assertEquals(1, ClientCommandHandler.instance.executeCommand(Game.player, "/sbt help"))
    }

    @Test
    fun `2 a changed file is applied at the next start and by syncConfig, the radius kept in 1 to 256`() {
        val dir = Files.createTempDirectory("sbt").toFile()
        val file = File(dir, "sbt.cfg")
        // 900 is above the cap and is applied as 256.
        file.writeText("general {\n    B:powderchestenable=false\n    I:gemstonesearchradius=900\n}\n")
        SkyBlockTweaks().preInit(FMLPreInitializationEvent(dir))
        assertEquals(false, ChestEsp.enabled)
        assertEquals(256, GemstoneFinder.radius)

        // Each pair gives what the file says and what the radius becomes: 0 is raised to 1, 40 is
        // kept, and "many", not being a number, falls back to the default 16. The file itself
        // keeps "many" unchanged.
        for ((written, applied) in listOf("0" to 1, "40" to 40, "many" to 16)) {
            file.writeText("general {\n    B:powderchestenable=true\n    I:gemstonesearchradius=$written\n}\n")
            SkyBlockTweaks.INSTANCE.syncConfig()
            assertEquals(applied, GemstoneFinder.radius)
        }
        assertEquals(true, ChestEsp.enabled)
        assertTrue("I:gemstonesearchradius=many" in settings(file))
    }
}
