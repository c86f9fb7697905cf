/*
 * Lets a player build a route of block positions with three keybinds: one adds the block under
 * them, one removes the newest node, and one copies the whole list to the system clipboard as
 * JSON. On every rendered frame, each stored node gets an outline and a line drawn for it. The key
 * handler, the renderer and nodeExists all share the single nodes list.
 */
package com.github.valnerix.sbt.features.router

import com.github.valnerix.sbt.Keybinds
import com.github.valnerix.sbt.renderer.RenderFuncs
import com.github.valnerix.sbt.util.Chatterbox
import com.github.valnerix.sbt.util.SimpleChatMsg
import com.google.gson.Gson
import java.awt.Toolkit
import java.awt.datatransfer.StringSelection
import net.minecraft.client.Minecraft
import net.minecraft.client.settings.KeyBinding
import net.minecraft.util.BlockPos
import net.minecraftforge.client.event.RenderWorldLastEvent
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent
import net.minecraftforge.fml.common.gameevent.InputEvent

/**
 * Route nodes live in one shared list; the three keybinds are Keybinds' route keys, registered there.
 */
object RouteBuilder {
    /**
     * Insertion order is the route order. The JSON export, the node labels and removal of the
     * newest node all depend on it.
     */
    var nodes = ArrayList<RouteNode>()

    var addNodeKeybind: KeyBinding = Keybinds.addRouteNode
    var deleteLastNodeKeybind: KeyBinding = Keybinds.removeLastNode
    var finishRouteKeybind: KeyBinding = Keybinds.finishRoute

    @SubscribeEvent
    fun onKeyInput(event: InputEvent.KeyInputEvent) {
        if(addNodeKeybind.func_151468_f()) {
            // Worked example: coordinates 10.7, 64.0 and -0.3 give x = rint(10.2) = 10, y = 64 - 1
            // = 63 and z = rint(-0.8) = -1. Subtracting 0.5 before rint floors the horizontal
            // values.
            val mc = Minecraft.func_71410_x()
            // Block the player is standing on
            val x = Math.rint(mc.field_71439_g.field_70165_t - 0.5).toInt()
            val y = Math.rint(mc.field_71439_g.field_70163_u).toInt() - 1
            val z = Math.rint(mc.field_71439_g.field_70161_v - 0.5).toInt()
            // Only coordinates are compared, so two nodes can never share a block.
            if(nodeExists(x, y, z)) {
                Chatterbox.say(SimpleChatMsg("Node already exists!").red())
            } else {
                addNode(x, y, z)
                Chatterbox.say("This is a string")
            }
        }
        if(deleteLastNodeKeybind.func_151468_f()) {
            // Since nodes never holds null, removeLastOrNull returns null only when the list is
            // empty.
            if(nodes.removeLastOrNull() == null) {
                Chatterbox.say(SimpleChatMsg("There isn't a node to delete!").red())
            } else {
                Chatterbox.say(SimpleChatMsg("Removed previous node").green())
            }
        }
        if(finishRouteKeybind.func_151468_f()) {
            if(nodes.size == 0) {
                Chatterbox.say(SimpleChatMsg("There aren't any nodes to copy!").red())
            } else {
                // Gson writes the list as a JSON array in insertion order, with one object per
                // node.
                val routeString = Gson().toJson(nodes)
                setClipboard(routeString)
                Chatterbox.say(SimpleChatMsg("String copied to clipboard!").green())
            }
        }
    }

    @SubscribeEvent
    fun renderBlockOverlay(event: RenderWorldLastEvent) {
        val p = Minecraft.func_71410_x().field_71439_g
        for(marker in nodes) {
            val pos = BlockPos(marker.x, marker.y, marker.z)
            // This runs for every node on every frame, and partialTicks is passed through
            // unchanged.
            RenderFuncs.drawBlockOutline(p!!, pos, event.partialTicks)
            RenderFuncs.drawBlockLine(pos, event.partialTicks)
        }
    }

    /**
     * The label is the node's 1-based position at insert time: with two nodes stored, the new one
     * is labelled "3". If the newest node is deleted and another is added, the label is reused.
     */
    fun addNode(x: Int, y: Int, z: Int) {
        nodes.add(
            RouteNode(
                x, y, z, 0u, 1u, 0u,
                NodeOptions((nodes.size + 1).toString())
            )
        )
    }

    /**
     * Same as the other overload, except the caller chooses the colour.
     */
    fun addNode(x: Int, y: Int, z: Int, r: UByte, g: UByte, b: UByte) {
        nodes.add(RouteNode(x, y, z, r, g, b,
            NodeOptions((nodes.size + 1).toString())
        ))
    }

    fun setClipboard(s: String) {
        val stringSelection = StringSelection(s)
        val clipboard =
            Toolkit.getDefaultToolkit().systemClipboard
        // The selection is also passed as its own clipboard owner.
        clipboard.setContents(stringSelection, stringSelection)
    }
}

/**
 * This is a linear scan of RouteBuilder.nodes, so each add costs one pass over the list.
 */
fun nodeExists(x: Int, y: Int, z: Int): Boolean {
    return RouteBuilder.nodes.any { marker -> marker.x == x && marker.y == y && marker.z == z }
}
