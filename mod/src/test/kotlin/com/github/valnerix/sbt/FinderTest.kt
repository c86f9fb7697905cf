/*
 * Exercises the grotto search keys, the gemstone cluster search and the login message queue by
 * typing lines. Before each test, newWorld gives the player and the client a new empty WorldClient
 * and discards pending chat, so blocks placed in one test never reach another. grottoBlocks reads
 * GrottoFinder's private renderBlockList by reflection on every access. Y searches on other
 * threads, so those tests wait for their final chat line instead of reading chat at once.
 */
package com.github.valnerix.sbt

import com.github.valnerix.sbt.features.GemstoneColors
import com.github.valnerix.sbt.features.GemstoneFinder
import com.github.valnerix.sbt.features.GrottoFinder
import com.github.valnerix.sbt.util.MessageScheduler
import net.minecraft.client.multiplayer.WorldClient
import net.minecraft.util.BlockPos
import net.minecraft.util.ChatComponentText
import org.junit.Before
import org.junit.Test
import kotlin.test.assertEquals

/** The grotto searches, the gemstone finder and the messages held until login. */
class FinderTest {
    private val grottoBlocks get() = Game.field<List<BlockPos>>(GrottoFinder, "renderBlockList")

    @Before
    fun newWorld() {
        Game.player.world = WorldClient().also { Game.client.mc.world = it }
        Game.said()
    }

    @Test
    fun `Y searches the box for magenta glass in the background, and X clears what it found`() {
        // None of these five is found. x 200, y 29 and z 825 lie outside the searched box, while
        // the next step shows that x 201, y 30, y 189 and z 824 lie inside it. The glass of
        // another colour and the pane are not matches either.
        Game.type(
            "setblock 200 60 300 stained_glass 2", "setblock 300 29 300 stained_glass 2",
            "setblock 300 60 825 stained_glass 2", "setblock 300 60 300 stained_glass 14", "setblock 300 61 300 stained_glass_pane 2"
        )
        Game.type("key Y")
        assertEquals(listOf("[SBT] Checking chunks for grotto...", "[SBT] No Jasper found."), Game.waitFor("No Jasper"))

        Game.type("setblock 400 189 401 stained_glass 2", "setblock 201 30 824 stained_glass 2", "key Y")
        assertEquals("[SBT] Found Jasper near (201, 30, 824)", Game.waitFor("Found Jasper").last())
        assertEquals(setOf(BlockPos(400, 189, 401), BlockPos(201, 30, 824)), grottoBlocks.toSet())
        Game.type("key X")
        assertEquals(listOf(), grottoBlocks)
    }

    @Test
    fun `what Y finds is dropped when the player changes world during the search`() {
        Game.type("setblock 300 60 300 stained_glass 2", "key Y")
        // Swapping the world while Y's search runs must discard its result. finishScans waits for
        // the scan threads and ticks so that any queued result would arrive, yet nothing is said
        // or stored.
        newWorld()
        Game.client.finishScans()
        assertEquals(listOf(), Game.said())
        assertEquals(listOf(), grottoBlocks)
    }

    @Test
    fun `N checks in place and F1 clears`() {
        Game.type("setblock 500 100 500 stained_glass 2", "key N")
        // N runs on the calling thread, so all three lines are in chat as soon as the key press
        // returns.
        assertEquals(listOf("[SBT] Running check...", "[SBT] Found Jasper near (500, 100, 500)", "[SBT] Check done"), Game.said())
        assertEquals(listOf(BlockPos(500, 100, 500)), grottoBlocks)
        Game.type("key F1")
        assertEquals(listOf("[SBT] Cleared grotto finder"), Game.said())
        assertEquals(listOf(), grottoBlocks)
    }

    @Test
    fun `J groups gem glass and panes by colour into face-connected clusters within the radius, and K clears`() {
        // With the player at (0.5, 40, 0.5) and the default radius 16, z 16 is searched but z 17
        // is not, and the block 10 below is left out too. (0,40,5) and the pane at (0,40,6) share
        // a face and form one cluster. (1,41,6) touches them only at an edge, and the jade block
        // above them has another colour, so each of those two forms a cluster of its own.
        Game.type(
            "tp 0.5 40 0.5",
            "setblock 0 40 5 stained_glass 14", "setblock 0 40 6 stained_glass_pane 14", "setblock 1 41 6 stained_glass 14",
            "setblock 0 41 5 stained_glass 5", "setblock 0 40 7 stained_glass 0",
            "setblock 0 30 5 stained_glass 14", "setblock 0 40 17 stained_glass 14", "setblock 0 40 16 stained_glass 10",
            "key J"
        )
        // The list is fetched once and checked again after K, so K must empty this same list
        // object rather than replace it.
        val clusters = Game.field<List<GemstoneFinder.GemstoneCluster>>(GemstoneFinder, "gemstoneClusters")
        assertEquals(
            setOf(
                GemstoneColors.RUBY to setOf(BlockPos(0, 40, 5), BlockPos(0, 40, 6)),
                GemstoneColors.RUBY to setOf(BlockPos(1, 41, 6)),
                GemstoneColors.JADE to setOf(BlockPos(0, 41, 5)),
                GemstoneColors.AMETHYST to setOf(BlockPos(0, 40, 16))
            ),
            clusters.map { it.color to it.positions.toSet() }.toSet()
        )
        Game.type("key K")
        assertEquals(listOf(), clusters)
    }

    @Test
    fun `queued messages are shown once, in order, at login`() {
        // Both messages are queued before login, and said() first skips earlier chat. At login
        // each appears once, in order, with the [SBT] prefix, and a second login repeats nothing.
        MessageScheduler.sayWhenReady(ChatComponentText("first"))
        MessageScheduler.sayWhenReady(ChatComponentText("second"))
        Game.said()
        Game.type("login")
        assertEquals(listOf("[SBT] first", "[SBT] second"), Game.said())
        Game.type("login")
        assertEquals(listOf(), Game.said())
    }
}
