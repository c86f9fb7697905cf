/*
 * Renders real frames and counts the pixels of each colour to tell whether outlines and lines were
 * drawn. frame looks at yaw 0 and pitch 0 from the player's eyes and tallies every 0xRRGGBB value.
 * Thresholds such as "over 50" allow for line width and placement while still ruling out a stray
 * pixel.
 */
package com.github.valnerix.sbt

import com.github.valnerix.sbt.renderer.RenderableBlockOutline
import net.minecraftforge.client.event.RenderWorldLastEvent
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent
import org.junit.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

/** Frames drawn by the stand-in client with a real GL context (needs an X display). */
class DrawTest {
    /** How many pixels of each colour a frame looking south from the player's eyes holds. */
    private fun frame(): Map<Int, Int> = Game.client.render(0f, 0f).toList().groupingBy { it }.eachCount()

    @Test
    fun `listed blocks are outlined in their colours until cleared`() {
        Game.type("tp 300.5 100 300.5", "setblock 300 101 305 stained_glass 14", "key J")
        Game.type("setblock 301 101 308 stained_glass 2", "key N")
        val listed = frame()
        assertTrue(listed.getOrDefault(0xFF5555, 0) > 50, "ruby outline")
        assertTrue(listed.getOrDefault(0xFFFFFF, 0) > 50, "grotto outline")
        assertTrue(listed.getOrDefault(0xE310D5, 0) > 10, "line to the grotto block")

        // K clears the gem clusters and F1 the grotto blocks. After that, no pixel of any of the
        // three colours remains, the line's colour included.
        Game.type("key K", "key F1")
        val cleared = frame()
        assertEquals(0, cleared.getOrDefault(0xFF5555, 0))
        assertEquals(0, cleared.getOrDefault(0xFFFFFF, 0))
        assertEquals(0, cleared.getOrDefault(0xE310D5, 0))
    }

    @Test
    fun `a RenderableBlockOutline draws its block's outline and line`() {
        val outline = RenderableBlockOutline(0, 101, 5, 0x55FFFF)
        val drawer = object {
            @SubscribeEvent
            fun draw(event: RenderWorldLastEvent) {
                outline.renderOutline(event)
                outline.renderLine(event)
            }
        }
        Game.type("tp 0.5 100 0.5")
        // The drawer only draws while it is registered, so the frame taken after unregistering
        // must not contain the outline colour.
        MinecraftForge.EVENT_BUS.register(drawer)
        val drawn = frame()
        assertTrue(drawn.getOrDefault(0x55FFFF, 0) > 50)
        assertTrue(drawn.getOrDefault(0xE310D5, 0) > 10)
        MinecraftForge.EVENT_BUS.unregister(drawer)
        assertEquals(0, frame().getOrDefault(0x55FFFF, 0))
    }
}
