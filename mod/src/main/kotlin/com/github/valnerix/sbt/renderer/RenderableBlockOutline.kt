/*
 * Holds one block's coordinates and ARGB color and forwards render-event calls to RenderFuncs,
 * either outlining the block relative to the client player or drawing a line to it; renderLine
 * ignores outlineColor.
 */
package com.github.valnerix.sbt.renderer

import net.minecraft.client.Minecraft
import net.minecraft.util.BlockPos
import net.minecraftforge.client.event.RenderWorldLastEvent

class RenderableBlockOutline(
    val x: Int,
    val y: Int,
    val z: Int,
    val outlineColor: Int,
) {
    /**
     * Throws if there is no client player, because of the !! assertion.
     */
    fun renderOutline(event: RenderWorldLastEvent){
        val player = Minecraft.func_71410_x().field_71439_g
        val pos = BlockPos(x, y, z)
        RenderFuncs.drawBlockOutline(player!!, pos, event.partialTicks, outlineColor)
    }

    fun renderLine(event: RenderWorldLastEvent){
        val pos = BlockPos(this.x, this.y, this.z)
        RenderFuncs.drawBlockLine(pos, event.partialTicks)
    }
}
