/*
 * Runs /sbt lines through the client command handler and compares the chat they print, the feature
 * fields they change and the saved settings file. run types one line and returns only the chat
 * that line produced, since Game.said skips what was already read. setting reads config/sbt.cfg
 * and returns the one trimmed line for a key; single fails when that line is missing or appears
 * twice.
 */
package com.github.valnerix.sbt

import com.github.valnerix.sbt.features.ChestEsp
import com.github.valnerix.sbt.features.GemstoneFinder
import net.minecraft.util.EnumChatFormatting
import net.minecraftforge.client.ClientCommandHandler
import org.junit.Test
import java.io.File
import kotlin.test.assertEquals
import kotlin.test.assertTrue

/** /sbt as the client command handler runs it. */
class CommandTest {
    private fun run(line: String): List<String> = Game.type(line).let { Game.said() }
    private fun setting(name: String) = File(Game.configDir, "sbt.cfg").readLines().map { it.trim() }.single { ":$name=" in it }

    @Test
    fun `help lists every subcommand, one command's usage, and the unknown texts`() {
        val subcommands = listOf("autogrotto", "reveal_grotto", "powderchests", "gemstonesearchradius")
        for (line in listOf("/sbt", "/sbt help")) {
            val help = run(line)
            assertEquals("Available /sbt commands:", help[0])
            // Each help line after the header is split on spaces and its second word is taken, so
            // the lines must read like "/sbt name ...". Sorting means their order is not checked.
            assertEquals(subcommands.sorted(), help.drop(1).map { it.split(" ")[1] }.sorted())
        }
        // The name is matched without regard to case: PowderChests finds powderchests.
        assertEquals(listOf("Usage: /sbt powderchests <enable|disable>", "Enables/Disables Powder ChestESP"), run("/sbt help PowderChests"))
        assertEquals(listOf("Unknown command 'nosuch'"), run("/sbt help nosuch"))
        assertEquals(listOf("Unknown subcommand 'nosuch'. Use /sbt help."), run("/sbt nosuch"))
        // Completion of the first word matches by prefix. After a complete subcommand no options
        // are offered.
        assertEquals(listOf("gemstonesearchradius"), ClientCommandHandler.instance.getTabCompletionOptions(Game.player, "/sbt g", null))
        assertEquals(listOf(), ClientCommandHandler.instance.getTabCompletionOptions(Game.player, "/sbt autogrotto s", null))
    }

    @Test
    fun `autogrotto says its state and gives its usage in red on a bad word`() {
        assertEquals(listOf("[SBT] Autogrotto is currently disabled"), run("/sbt autogrotto status"))
        assertEquals(listOf("[SBT] Autogrotto has been enabled"), run("/sbt autogrotto on"))
        assertEquals(listOf("[SBT] Autogrotto is currently enabled"), run("/sbt autogrotto STATUS"))
        assertEquals(listOf("[SBT] Autogrotto has been disabled"), run("/sbt autogrotto disable"))
        assertEquals(listOf("[SBT] Invalid argument! Usage:", "[SBT] /sbt autogrotto <status | enable/on | disable/off>"), run("/sbt autogrotto maybe"))
        // The red line is the second-last chat line, the "Invalid argument" one. Its colour is set
        // on its first sibling, not on the root component.
        assertEquals(EnumChatFormatting.RED, Game.player.chat[Game.player.chat.size - 2].siblings[0].chatStyle.color)
    }

    @Test
    fun `reveal_grotto with nothing detected says so`() {
        assertEquals(listOf("[SBT] [Grotto] No Jasper found!"), run("/sbt reveal_grotto"))
    }

    @Test
    fun `powderchests switches Powder ChestESP and saves it`() {
        assertEquals(listOf("Powder ChestESP disabled."), run("/sbt powderchests disable"))
        assertEquals(false, ChestEsp.enabled)
        // B: and I: are the Forge config type markers for boolean and integer values.
        assertEquals("B:powderchestenable=false", setting("powderchestenable"))
        assertEquals(listOf("Powder ChestESP enabled."), run("/sbt powderchests enable"))
        assertEquals(true, ChestEsp.enabled)
        assertEquals("B:powderchestenable=true", setting("powderchestenable"))
        assertEquals(listOf("Usage: /sbt powderchests <enable/disable>"), run("/sbt powderchests"))
        assertEquals(listOf("Invalid option. Usage: /sbt powderchests <enable/disable>"), run("/sbt powderchests on"))
    }

    @Test
    fun `gemstonesearchradius sets and saves the radius, and refuses what is not a positive number, and keeps it at most 256`() {
        assertEquals(listOf("Gemstone search radius set to 24."), run("/sbt gemstonesearchradius 24"))
        assertEquals(24, GemstoneFinder.radius)
        assertEquals("I:gemstonesearchradius=24", setting("gemstonesearchradius"))
        assertEquals(listOf("Usage: /sbt gemstonesearchradius <radius>"), run("/sbt gemstonesearchradius"))
        assertEquals(listOf("Radius must be a positive integer."), run("/sbt gemstonesearchradius -3"))
        assertEquals(listOf("Invalid radius. Please provide a positive integer."), run("/sbt gemstonesearchradius ten"))
        assertEquals(24, GemstoneFinder.radius)
        assertTrue(setting("gemstonesearchradius").endsWith("=24"))
        // 100000 is cut down to 256 rather than refused. Earlier, -3 and "ten" were refused and
        // left 24 both in the field and in the file.
        assertEquals(listOf("Gemstone search radius set to 256."), run("/sbt gemstonesearchradius 100000"))
        assertEquals(256, GemstoneFinder.radius)
    }
}
