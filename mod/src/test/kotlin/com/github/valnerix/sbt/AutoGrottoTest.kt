/*
 * Drives the auto-grotto feature by typing game lines, then checks the chat it writes. Before each
 * test, newLobby swaps in a fresh sidebar objective and tab list, so the player stands in the
 * Crystal Hollows under a mini id not used before, with autogrotto on. grottoIn places two glass
 * blocks at a chunk's corner. load posts that chunk's load event and gathers the resulting chat,
 * waiting for other-thread work only when a scan is expected. The last test shows that a new lobby
 * id is what clears the feature's memory of scanned chunks.
 */
package com.github.valnerix.sbt

import net.minecraft.scoreboard.ScoreObjective
import org.junit.Before
import org.junit.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

/** AutoGrotto scans the chunks that load in the Crystal Hollows. */
class AutoGrottoTest {
    /** Each test plays in a lobby of its own: the sidebar shows a new mini server id. */
    @Before
    fun newLobby() {
        // Sidebar lines are added to whatever objective slot 1 holds, so a new objective here
        // drops the previous lobby's lines.
        Game.client.mc.world.scoreboard.setObjectiveInDisplaySlot(1, ScoreObjective())
        Game.player.sendQueue.tabList.clear()
        // The prefix increment makes the first id mini1A, and ids never repeat within one JVM.
        Game.type("sidebar §7[mini${++lobby}A]", "tablist Info", "tablist Area: Crystal Hollows", "/sbt autogrotto on")
        Game.said()
    }

    /**
     * Chunk cx starts at block x cx*16. At chunk 20 this puts glass at (320, 60, 320) and (321,
     * 60, 320), which is why the reveal reports 320.
     */
    private fun grottoIn(cx: Int, cz: Int) =
        Game.type("setblock ${cx * 16} 60 ${cz * 16} stained_glass 2", "setblock ${cx * 16 + 1} 60 ${cz * 16} stained_glass 2")

    /** Loads the chunk and waits for its scan, or, when no scan is due, for the time one would take. */
    private fun load(cx: Int, cz: Int, scanned: Boolean = true): List<String> {
        Game.type("load $cx $cz")
        if (scanned) return Game.waitFor("Scanned Chunk")
        // A skipped scan writes nothing, so the test waits about as long as a scan would take. It
        // then ticks once, so that any queued result would reach chat before it is read.
        Thread.sleep(300)
        Game.client.tick()
        return Game.said()
    }

    @Test
    fun `a grotto's glass shows the clickable message once, and clicking it reveals the blocks`() {
        grottoIn(20, 20)
        val found = load(20, 20)
        assertTrue("[SBT] Scanned Chunk, found: 2" in found)
        // Two matching blocks give a single clickable line, not one line per block.
        assertEquals(1, found.count { "Detected Fairy Grotto! §7[Click to reveal]" in it })
        Game.type("click")
        assertEquals(listOf("[SBT] [Grotto] Revealed detected Fairy Grotto blocks", "[SBT] Found Jasper near (320, 60, 320)"), Game.said())
        assertEquals(2, Game.field<List<*>>(com.github.valnerix.sbt.features.GrottoFinder, "renderBlockList").size)

        grottoIn(21, 20)
        // A second grotto in the neighbouring chunk is not announced again within the same lobby.
        assertFalse(load(21, 20).any { "Detected Fairy Grotto" in it })
    }

    @Test
    fun `an empty chunk and a lone block find nothing`() {
        assertEquals(listOf("[SBT] Scanned Chunk, found: 0"), load(30, 30))
        Game.type("setblock 496 100 500 stained_glass 2")
        assertEquals(listOf("[SBT] Scanned Chunk, found: 1"), load(31, 31))
        assertEquals(listOf("[SBT] [Grotto] No Jasper found!"), Game.type("/sbt reveal_grotto").let { Game.said() })
    }

    @Test
    fun `nothing is scanned while autogrotto is off or outside the Crystal Hollows, nor again within the cooldown`() {
        Game.type("/sbt autogrotto off")
        assertEquals(listOf("[SBT] Autogrotto has been disabled"), load(40, 40, scanned = false))
        Game.type("/sbt autogrotto on")
        Game.player.sendQueue.tabList.clear()
        Game.type("tablist Info", "tablist Area: Dwarven Mines", "tablist Crystal Hollows")
        assertEquals(listOf("[SBT] Autogrotto has been enabled"), load(40, 40, scanned = false))

        Game.type("tablist Info", "tablist Area: Crystal Hollows")
        load(40, 40)
        // Loading the same chunk again straight after its scan produces no chat at all, not even a
        // scan count.
        assertEquals(listOf(), load(40, 40, scanned = false))
    }

    @Test
    fun `a new mini server id forgets what was scanned and found`() {
        grottoIn(50, 50)
        assertTrue(load(50, 50).any { "Detected Fairy Grotto" in it })
        newLobby()
        assertEquals(listOf("[SBT] Scanned Chunk, found: 0"), load(51, 51))
        assertEquals(listOf("[SBT] [Grotto] No Jasper found!"), Game.type("/sbt reveal_grotto").let { Game.said() })
        // Chunk 50,50 is reported again after the lobby change, so what has been scanned is kept
        // per lobby.
        assertTrue(load(50, 50).any { "Detected Fairy Grotto" in it })
    }

    companion object {
        private var lobby = 0
    }
}
