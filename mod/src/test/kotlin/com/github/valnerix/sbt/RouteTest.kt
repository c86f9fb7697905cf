/*
 * Presses the route keys and checks chat, the system clipboard and RouteBuilder's node list. It
 * also calls isPointInRouteList directly with hand-made markers.
 */
package com.github.valnerix.sbt

import com.github.valnerix.sbt.features.router.NodeOptions
import com.github.valnerix.sbt.features.router.RouteBuilder
import com.github.valnerix.sbt.features.router.RouteMarker
import com.github.valnerix.sbt.features.router.isPointInRouteList
import org.junit.Test
import java.awt.Toolkit
import java.awt.datatransfer.DataFlavor
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

/** The route keys, through Keybinds' bindings, and the marker lookup. */
class RouteTest {
    private fun press(key: String): List<String> = Game.type("key $key").let { Game.said() }

    @Test
    fun `route keys add the block under the player, remove the last and copy the route as JSON`() {
        assertEquals(listOf("[SBT] There isn't a node to delete!"), press("MINUS"))
        assertEquals(listOf("[SBT] There aren't any nodes to copy!"), press("F4"))
        // A node is the block under the player's feet, with coordinates floored. Standing at
        // (10.7, 64, 5.2) gives (10, 63, 5), and (12.5, 64, -5.5) gives (12, 63, -6), as the JSON
        // shows.
        Game.type("tp 10.7 64 5.2")
        press("ADD")
        assertEquals(listOf("[SBT] Node already exists!"), press("ADD"))
        Game.type("tp 12.5 64 -5.5")
        press("ADD")
        assertEquals(listOf("[SBT] String copied to clipboard!"), press("F4"))
        // This reads the real system clipboard, so the test needs a non-headless AWT session.
        val clipboard = Toolkit.getDefaultToolkit().systemClipboard.getData(DataFlavor.stringFlavor)
        assertEquals(
            """[{"x":10,"y":63,"z":5,"r":0,"g":1,"b":0,"options":{"name":"1"}},""" +
                """{"x":12,"y":63,"z":-6,"r":0,"g":1,"b":0,"options":{"name":"2"}}]""",
            clipboard
        )
        assertEquals(listOf("[SBT] Removed previous node"), press("MINUS"))
        // MINUS drops the node added last, leaving only the first.
        assertEquals(listOf(10 to 5), RouteBuilder.nodes.map { it.x to it.z })
    }

    @Test
    fun `a route marker is found only at its own coordinates`() {
        val markers = arrayListOf(RouteMarker(1, 2, 3, 0u, 0u, 0u, NodeOptions("1")))
        assertTrue(isPointInRouteList(markers, 1, 2, 3))
        assertFalse(isPointInRouteList(markers, 1, 3, 2))
        assertFalse(isPointInRouteList(arrayListOf(), 1, 2, 3))
    }
}
