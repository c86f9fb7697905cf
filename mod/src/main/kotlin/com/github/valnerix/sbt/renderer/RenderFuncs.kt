/*
 * Draws world-space highlights for blocks relative to an entity's interpolated position:
 * single-block outlines in a given ARGB color or in fixed white, a line from the viewer to a block
 * centre, and a merged outline for a group of blocks. Each outline routine reads the block's
 * collision box or falls back to a padded unit cube, shifts it by the entity position, and hands
 * it to RenderUtils. That call sits between paired GL setup and restore calls that must stay
 * balanced, with every glPushMatrix matched by a glPopMatrix.
 */
package com.github.valnerix.sbt.renderer

import com.github.valnerix.sbt.util.Vecd3
import net.minecraft.block.Block
import net.minecraft.block.state.IBlockState
import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.GlStateManager
import net.minecraft.entity.Entity
import net.minecraft.util.AxisAlignedBB
import net.minecraft.util.BlockPos
import net.minecraft.util.EnumFacing
import org.lwjgl.opengl.GL11
import java.awt.Color

object RenderFuncs {
    /**
     * Outlines one block in the ARGB outlineColor. The world is asserted non-null, so calling this
     * with no loaded world throws.
     */
    fun drawBlockOutline(entity: Entity, blockPos: BlockPos, partialTicks: Float, outlineColor: Int) {
        val padding = 0.002f.toDouble()

        // Blends the previous-tick and current-tick values by partialTicks. With previous 10.0,
        // current 11.0 and partialTicks 0.25, entityX is 10.25, and Y and Z work the same way.
        val entityX: Double = entity.field_70142_S + (entity.field_70165_t - entity.field_70142_S) * partialTicks
        val entityY: Double = entity.field_70137_T + (entity.field_70163_u - entity.field_70137_T) * partialTicks
        val entityZ: Double = entity.field_70136_U + (entity.field_70161_v - entity.field_70136_U) * partialTicks

        val world = Minecraft.func_71410_x().field_71441_e
        val blockState: IBlockState = world!!.func_180495_p(blockPos)
        val block = blockState.func_177230_c()
        val bb = block.func_180640_a(world, blockPos, blockState)

        // Blocks without a collision box fall back to a slightly padded full-block box
        val boundingBox: AxisAlignedBB = (bb ?: AxisAlignedBB(
            blockPos.func_177958_n().toDouble(), blockPos.func_177956_o().toDouble(), blockPos.func_177952_p().toDouble(),
            blockPos.func_177958_n() + 1.0, blockPos.func_177956_o() + 1.0, blockPos.func_177952_p() + 1.0
        ).func_72314_b(padding, padding, padding))

        // Splits the ARGB int into 0..1 channels: 0x80FF0000 gives r 1.0, g 0, b 0 and a 128/255,
        // about 0.50. An alpha byte of 0 gives a fully transparent line once blending is on.
        val r = (outlineColor shr 16 and 0xFF) / 255f
        val g = (outlineColor shr 8 and 0xFF) / 255f
        val b = (outlineColor and 0xFF) / 255f
        val a = ((outlineColor shr 24) and 0xFF) / 255f


        // Each state change below is undone in the block after drawing, in the same order, and
        // this push is matched by the pop at the end.
        GL11.glPushMatrix()
        GlStateManager.func_179090_x()
        GlStateManager.func_179132_a(false)
        GlStateManager.func_179097_i()

        GL11.glEnable(GL11.GL_BLEND)
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA)

        GL11.glEnable(GL11.GL_LINE_SMOOTH)
        GL11.glHint(GL11.GL_LINE_SMOOTH_HINT, GL11.GL_NICEST)
        GL11.glLineWidth(2f)

        GL11.glColor4f(r, g, b, a)


        // Subtracting the entity position puts the box in coordinates relative to the viewer. The
        // same outlineColor is passed as both colors.
        RenderUtils.drawBlock(boundingBox.func_72317_d(-entityX, -entityY, -entityZ), outlineColor, outlineColor)


        GL11.glDisable(GL11.GL_LINE_SMOOTH)
        GL11.glDisable(GL11.GL_BLEND)
        GlStateManager.func_179126_j()
        GlStateManager.func_179132_a(true)
        GlStateManager.func_179141_d()
        GlStateManager.func_179098_w()
        GL11.glPopMatrix()
    }

    /**
     * White outline variant. Unlike the colored overload, it neither enables blending nor calls
     * glColor4f, so color comes only from the two white values passed to RenderUtils.drawBlock.
     */
    fun drawBlockOutline(entity: Entity, blockPos: BlockPos, partialTicks: Float) {
        val padding = 0.002f.toDouble()

        val entityX: Double = entity.field_70142_S + (entity.field_70165_t - entity.field_70142_S) * partialTicks
        val entityY: Double = entity.field_70137_T + (entity.field_70163_u - entity.field_70137_T) * partialTicks
        val entityZ: Double = entity.field_70136_U + (entity.field_70161_v - entity.field_70136_U) * partialTicks

        val outlineStartColor = 0xFFFFFF
        val outlineEndColor = 0xFFFFFF

        val world = Minecraft.func_71410_x().field_71441_e
        val blockState: IBlockState = world!!.func_180495_p(blockPos)
        val block: Block = blockState.func_177230_c()
        val bb = block.func_180640_a(world, blockPos, blockState)

        val boundingBox: AxisAlignedBB = (bb ?: AxisAlignedBB(
            blockPos.func_177958_n().toDouble(), blockPos.func_177956_o().toDouble(), blockPos.func_177952_p().toDouble(),
            blockPos.func_177958_n() + 1.0, blockPos.func_177956_o() + 1.0, blockPos.func_177952_p() + 1.0
        ).func_72314_b(padding, padding, padding))




        GL11.glPushMatrix()
        GlStateManager.func_179090_x()
        GlStateManager.func_179132_a(false)
        GlStateManager.func_179097_i()
        GL11.glEnable(GL11.GL_LINE_SMOOTH)
        GL11.glHint(GL11.GL_LINE_SMOOTH_HINT, GL11.GL_NICEST)
        GL11.glLineWidth(2f)

        GL11.glShadeModel(GL11.GL_SMOOTH)


        RenderUtils.drawBlock(boundingBox.func_72317_d(-entityX, -entityY, -entityZ), outlineStartColor, outlineEndColor)


        GL11.glLineWidth(2f)
        GL11.glDisable(GL11.GL_LINE_SMOOTH)
        GlStateManager.func_179126_j()
        GlStateManager.func_179132_a(true)
        GlStateManager.func_179141_d()
        GlStateManager.func_179098_w()
        GL11.glPopMatrix()


    }

    /**
     * Draws a line from the render manager's viewer position, raised by the view entity's
     * func_70047_e value, to the block centre; pos (10, 64, -3) gives (10.5, 64.5, -2.5).
     * Color(0xE310D5) is opaque, because java.awt.Color's int constructor sets alpha to 255.
     */
    fun drawBlockLine(pos: BlockPos, partialTicks: Float) {
        val render = Minecraft.func_71410_x().func_175606_aa()
        val rm = Minecraft.func_71410_x().func_175598_ae()
        val pos1 = Vecd3(rm.field_78730_l, rm.field_78731_m + render.func_70047_e(), rm.field_78728_n)
        val pos2 = Vecd3(pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5)
        val lineColor = Color(0xE310D5)
        RenderUtils.drawLine(pos1, pos2, lineColor, 2, false, partialTicks)
    }

    /**
     * Outlines a group of blocks as one shape by drawing only faces that do not touch another
     * member. An empty list runs only the GL setup and teardown.
     */
    fun drawClusterOutline(entity: Entity, positions: List<BlockPos>, partialTicks: Float, outlineColor: Int) {
        val padding = 0.002f.toDouble()

        val entityX: Double = entity.field_70142_S + (entity.field_70165_t - entity.field_70142_S) * partialTicks
        val entityY: Double = entity.field_70137_T + (entity.field_70163_u - entity.field_70137_T) * partialTicks
        val entityZ: Double = entity.field_70136_U + (entity.field_70161_v - entity.field_70136_U) * partialTicks


        val world = Minecraft.func_71410_x().field_71441_e

        GL11.glPushMatrix()
        GlStateManager.func_179090_x()
        GlStateManager.func_179132_a(false)
        GlStateManager.func_179097_i()

        GL11.glEnable(GL11.GL_BLEND)
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA)

        GL11.glEnable(GL11.GL_LINE_SMOOTH)
        GL11.glHint(GL11.GL_LINE_SMOOTH_HINT, GL11.GL_NICEST)
        GL11.glLineWidth(2f)
        val r = (outlineColor shr 16 and 0xFF) / 255f
        val g = (outlineColor shr 8 and 0xFF) / 255f
        val b = (outlineColor and 0xFF) / 255f
        val a = ((outlineColor shr 24) and 0xFF) / 255f
        GL11.glColor4f(r, g, b, a)
        // positions.contains is a linear scan, so each block costs up to six scans of the list.
        // Duplicate entries are drawn more than once.
        for (pos in positions) {
            val blockState: IBlockState = world.func_180495_p(pos)
            val block = blockState.func_177230_c()

            val bb = block.func_180640_a(world, pos, blockState)

            val boundingBox: AxisAlignedBB = (bb ?: AxisAlignedBB(
                pos.func_177958_n().toDouble(), pos.func_177956_o().toDouble(), pos.func_177952_p().toDouble(),
                pos.func_177958_n() + 1.0, pos.func_177956_o() + 1.0, pos.func_177952_p() + 1.0
            ).func_72314_b(padding, padding, padding))

            val offsetBoundingBox: AxisAlignedBB = boundingBox.func_72317_d(-entityX, -entityY, -entityZ)

            // Only draw faces that are not shared with another block of the cluster
            if (!positions.contains(pos.func_177982_a(1, 0, 0))) {
                // For blocks at (0,0,0) and (1,0,0), the first block skips EAST and the second
                // skips WEST, so ten faces are drawn instead of twelve.
                RenderUtils.drawBlockFace(offsetBoundingBox, EnumFacing.EAST, outlineColor)
            }
            if (!positions.contains(pos.func_177982_a(-1, 0, 0))) {
                RenderUtils.drawBlockFace(offsetBoundingBox, EnumFacing.WEST, outlineColor)
            }
            if (!positions.contains(pos.func_177982_a(0, 1, 0))) {
                RenderUtils.drawBlockFace(offsetBoundingBox, EnumFacing.UP, outlineColor)
            }
            if (!positions.contains(pos.func_177982_a(0, -1, 0))) {
                RenderUtils.drawBlockFace(offsetBoundingBox, EnumFacing.DOWN, outlineColor)
            }
            if (!positions.contains(pos.func_177982_a(0, 0, 1))) {
                RenderUtils.drawBlockFace(offsetBoundingBox, EnumFacing.SOUTH, outlineColor)
            }
            if (!positions.contains(pos.func_177982_a(0, 0, -1))) {
                RenderUtils.drawBlockFace(offsetBoundingBox, EnumFacing.NORTH, outlineColor)
            }
        }



        // This teardown mirrors the setup before the loop and runs even when no face was drawn.
        GL11.glDisable(GL11.GL_LINE_SMOOTH)
        GL11.glDisable(GL11.GL_BLEND)
        GlStateManager.func_179126_j()
        GlStateManager.func_179132_a(true)
        GlStateManager.func_179141_d()
        GlStateManager.func_179098_w()
        GL11.glPopMatrix()


    }
}
