/*
 * Checks which chests ChestEsp lists after the F10 key, a right-click or the treasure message.
 * chestsAround puts the player at (0.5, 100, 0.5) and places five blocks: two open chests within 8
 * blocks, a closed chest, an ender chest, and an open chest 12 blocks away. It then empties the
 * list, so only the two nearby open chests should ever appear.
 */
package com.github.valnerix.sbt

import com.github.valnerix.sbt.features.ChestEsp
import com.github.valnerix.sbt.features.ChestNode
import org.junit.Before
import org.junit.Test
import kotlin.test.assertEquals

/** Powder ChestESP lists the chests in use near the player. */
class ChestEspTest {
    /**
     * The list is compared as a set, so order and duplicates don't affect the checks.
     */
    private val listed get() = ChestEsp.chestList.toSet()

    @Before
    fun chestsAround() {
        Game.type(
            "tp 0.5 100 0.5",
            "setblock 3 100 0 chest open", "setblock 0 100 4 trapped_chest open",
            "setblock 0 100 -2 chest", "setblock -2 100 0 ender_chest", "setblock 12 100 0 chest open"
        )
        ChestEsp.chestList.clear()
    }

    @Test
    fun `F10 lists the chests and trapped chests in use within 8 blocks, and drops one that vanished`() {
        Game.type("key F10")
        assertEquals(setOf(ChestNode(3, 100, 0), ChestNode(0, 100, 4)), listed)
        Game.type("setblock 3 100 0 air", "key F10")
        assertEquals(setOf(ChestNode(0, 100, 4)), listed)
    }

    @Test
    fun `right-clicking a listed chest removes it`() {
        Game.type("key F10", "rightclick 3 100 0")
        assertEquals(setOf(ChestNode(0, 100, 4)), listed)
    }

    @Test
    fun `the treasure chest message lists chests 5 ticks later`() {
        Game.type("chat You uncovered a treasure chest!")
        repeat(4) { Game.client.tick() }
        assertEquals(setOf(), listed)
        Game.client.tick()
        assertEquals(setOf(ChestNode(3, 100, 0), ChestNode(0, 100, 4)), listed)
    }

    @Test
    fun `the clear-chests key empties the list`() {
        Game.type("key F10")
        Game.said()
        Game.type("key key.xrayClear")
        assertEquals(listOf("[SBT] Chests cleared"), Game.said())
        assertEquals(setOf(), listed)
    }

    @Test
    fun `nothing is listed while Powder ChestESP is disabled`() {
        // The key and the message are both given while the feature is disabled, and it is
        // re-enabled before the list is read. This shows that nothing was held back to be listed
        // later.
        Game.type("/sbt powderchests disable", "key F10", "chat You uncovered a treasure chest!")
        repeat(5) { Game.client.tick() }
        Game.type("/sbt powderchests enable")
        assertEquals(setOf(), listed)
    }
}
