/*
 * Draws block outlines and world-space lines for the renderers with immediate-mode GL11 calls.
 * drawBlock and drawBlockFace take boxes already shifted to the viewer and only set colour and
 * emit vertices, so every other GL state (textures, depth test, line width) is left as the caller
 * set it. drawLine works from world points instead: it subtracts the interpolated view position
 * itself and restores the state it changes before returning. All three set the current GL colour
 * through color.
 */
package com.github.valnerix.sbt.renderer

import com.github.valnerix.sbt.util.Vecd3
import net.minecraft.client.Minecraft
import net.minecraft.util.AxisAlignedBB
import net.minecraft.util.EnumFacing
import org.lwjgl.opengl.GL11
import java.awt.Color

/**
 * Plain GL11 drawing of lines. Int colours are packed 0xRRGGBB and drawn opaque.
 */
object RenderUtils {

    /**
     * Each 8-bit channel is shifted out and scaled to 0..1, and bits above 23 are dropped, so
     * alpha is always 1. For example, 0xFF5555 gives red 1.0 and green and blue 85/255, about
     * 0.333.
     */
    private fun color(rgb: Int) {
        GL11.glColor4f((rgb shr 16 and 0xFF) / 255f, (rgb shr 8 and 0xFF) / 255f, (rgb and 0xFF) / 255f, 1f)
    }

    /**
     * Draws the 12 edges of a box already shifted to the viewer, shading from startColor at its
     * bottom to endColor at its top.
     */
    fun drawBlock(box: AxisAlignedBB, startColor: Int, endColor: Int) {
        val xs = doubleArrayOf(box.minX, box.maxX)
        val zs = doubleArrayOf(box.minZ, box.maxZ)
        GL11.glBegin(GL11.GL_LINES)
        // There are two passes, one for the bottom face in startColor and one for the top face in
        // endColor. Each pass emits the face's four horizontal edges as vertex pairs, first the
        // two at fixed x and then the two at fixed z.
        for ((y, rgb) in listOf(box.minY to startColor, box.maxY to endColor)) {
            color(rgb)
            for (x in xs) { GL11.glVertex3d(x, y, box.minZ); GL11.glVertex3d(x, y, box.maxZ) }
            for (z in zs) { GL11.glVertex3d(box.minX, y, z); GL11.glVertex3d(box.maxX, y, z) }
        }
        // The four vertical edges get a different colour at each end, so under smooth shading they
        // fade from startColor to endColor.
        for (x in xs) for (z in zs) {
            color(startColor)
            GL11.glVertex3d(x, box.minY, z)
            color(endColor)
            GL11.glVertex3d(x, box.maxY, z)
        }
        GL11.glEnd()
    }

    /**
     * Draws the outline of the box's face on the given side.
     */
    fun drawBlockFace(box: AxisAlignedBB, facing: EnumFacing, color: Int) {
        val corners = with(box) { when (facing) {
            EnumFacing.DOWN -> listOf(minX, minY, minZ, maxX, minY, minZ, maxX, minY, maxZ, minX, minY, maxZ)
            EnumFacing.UP -> listOf(minX, maxY, minZ, maxX, maxY, minZ, maxX, maxY, maxZ, minX, maxY, maxZ)
            EnumFacing.NORTH -> listOf(minX, minY, minZ, maxX, minY, minZ, maxX, maxY, minZ, minX, maxY, minZ)
            EnumFacing.SOUTH -> listOf(minX, minY, maxZ, maxX, minY, maxZ, maxX, maxY, maxZ, minX, maxY, maxZ)
            EnumFacing.WEST -> listOf(minX, minY, minZ, minX, maxY, minZ, minX, maxY, maxZ, minX, minY, maxZ)
            EnumFacing.EAST -> listOf(maxX, minY, minZ, maxX, maxY, minZ, maxX, maxY, maxZ, maxX, minY, maxZ)
        } }
        color(color)
        GL11.glBegin(GL11.GL_LINE_LOOP)
        // corners holds four points as flat x, y, z triples in loop order, so stepping by 3 reads
        // one corner per vertex.
        for (i in corners.indices step 3) GL11.glVertex3d(corners[i], corners[i + 1], corners[i + 2])
        GL11.glEnd()
    }

    /**
     * Draws a line between two world points, shifted by the view entity's position interpolated
     * with partialTicks; without depth test when depth is false.
     */
    fun drawLine(from: Vecd3, to: Vecd3, color: Color, width: Int, depth: Boolean, partialTicks: Float) {
        val view = Minecraft.getMinecraft().renderViewEntity
        // The view position is interpolated between the last and the current tick. For example,
        // with lastTickPosX 10, posX 12 and partialTicks 0.5, the view sits at x 11.
        val x = view.lastTickPosX + (view.posX - view.lastTickPosX) * partialTicks
        val y = view.lastTickPosY + (view.posY - view.lastTickPosY) * partialTicks
        val z = view.lastTickPosZ + (view.posZ - view.lastTickPosZ) * partialTicks

        // These bits cover the texture and depth enables, the line width and the current colour,
        // so glPopAttrib hands all of them back unchanged.
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT or GL11.GL_LINE_BIT or GL11.GL_CURRENT_BIT)
        GL11.glDisable(GL11.GL_TEXTURE_2D)
        if (depth) GL11.glEnable(GL11.GL_DEPTH_TEST) else GL11.glDisable(GL11.GL_DEPTH_TEST)
        GL11.glLineWidth(width.toFloat())
        color(color.rgb)
        GL11.glBegin(GL11.GL_LINES)
        GL11.glVertex3d(from.x - x, from.y - y, from.z - z)
        GL11.glVertex3d(to.x - x, to.y - y, to.z - z)
        GL11.glEnd()
        GL11.glPopAttrib()
    }
}
