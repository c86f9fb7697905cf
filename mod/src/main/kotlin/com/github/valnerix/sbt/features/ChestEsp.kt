/*
 * Keeps a list of chest block positions found near the player and draws an outline and a line to
 * each of them every frame. A matching chat message schedules a scan of the blocks around the
 * player, which adds chests to the shared chestList. Right-clicking a listed position removes it,
 * and checkChestLocations then drops entries that no longer have a TileEntityChest. Each event
 * handler returns at once when enabled is false.
 */
package com.github.valnerix.sbt.features

import com.github.valnerix.sbt.SkyBlockTweaks
import com.github.valnerix.sbt.renderer.RenderUtils
import com.github.valnerix.sbt.util.DelayedFunction
import com.github.valnerix.sbt.util.Vecd3
import java.awt.Color
import net.minecraft.block.Block
import net.minecraft.block.state.IBlockState
import net.minecraft.client.Minecraft
import net.minecraft.client.multiplayer.WorldClient
import net.minecraft.client.renderer.GlStateManager
import net.minecraft.client.renderer.entity.RenderManager
import net.minecraft.entity.Entity
import net.minecraft.init.Blocks
import net.minecraft.tileentity.TileEntity
import net.minecraft.tileentity.TileEntityChest
import net.minecraft.util.AxisAlignedBB
import net.minecraft.util.BlockPos
import net.minecraft.world.World
import net.minecraftforge.client.event.ClientChatReceivedEvent
import net.minecraftforge.client.event.RenderWorldLastEvent
import net.minecraftforge.event.entity.player.PlayerInteractEvent
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent
import org.lwjgl.opengl.GL11
import kotlin.math.floor

object ChestEsp {

    /**
     * Shared by the handlers and by chestNodeExists. In this object, entries are added only by
     * highlightChests, which skips positions already listed, so each position appears at most
     * once.
     */
    var chestList = ArrayList<ChestNode>()
    /**
     * Read from the config once, when the object is first initialised, with true as the default.
     */
    var enabled = SkyBlockTweaks.config.getBoolean("powderchestenable", "general", true, "Enables/Disables Powder ChestESP")

    @SubscribeEvent
    @Suppress("unused")
    fun chatMessageEvent(event: ClientChatReceivedEvent) {
        if(!enabled) return
        // Only an exact match of the whole text starts a scan; any other text, even with extra
        // characters, is ignored.
        if (event.message.func_150260_c() == "You uncovered a treasure chest!") {
            // The scan is passed to DelayedFunction with a delay argument of 5 instead of running
            // inside the chat handler.
            DelayedFunction({
                highlightChests()
            }, 5)
        }
    }

    @SubscribeEvent
    @Suppress("unused")
    fun renderBlockOverlay(event: RenderWorldLastEvent) {
        if(!enabled) return
        val player = Minecraft.func_71410_x().field_71439_g
        // Each listed chest gets both an outline and a line on every frame; an empty list draws
        // nothing.
        chestList.forEach { chest ->
            val pos = BlockPos(chest.x, chest.y, chest.z)
            drawChestOutline(player!!, pos, event.partialTicks)
            drawChestLine(pos, event.partialTicks)
        }
    }

    @SubscribeEvent
    @Suppress("unused")
    fun rightClickEvent(event: PlayerInteractEvent) {
        if(!enabled) return
        if (event.action == PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK) {
            val pos = event.pos
            // Clicks on positions not in the list are ignored; a listed position is removed, and
            // then the rest of the list is checked against the world.
            if (chestNodeExists(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p())) {
                chestList.removeIf { node ->
                    node.x == pos.func_177958_n() && node.y == pos.func_177956_o() && node.z == pos.func_177952_p()
                }
                checkChestLocations()
            }
        }
    }

    fun checkChestLocations() {
        // Drops the listed chests whose chest is no longer in the world.
        chestList.removeIf { Minecraft.func_71410_x().field_71441_e.func_175625_s(BlockPos(it.x, it.y, it.z)) !is TileEntityChest }
    }

    fun highlightChests() {
        if(!enabled) return
        // On each axis the range is floor(pos - 8)..floor(pos + 8), inclusive. For posX -3.4 that
        // is -12..4, which is 17 values, so 17 * 17 * 17 = 4913 positions are read per call.
        val searchRadius = 8
        val world: World = Minecraft.func_71410_x().field_71439_g.field_70170_p
        val posX: Double = Minecraft.func_71410_x().field_71439_g.field_70165_t
        val posY: Double = Minecraft.func_71410_x().field_71439_g.field_70163_u
        val posZ: Double = Minecraft.func_71410_x().field_71439_g.field_70161_v

        val boundXMax: Double = posX + searchRadius
        val boundXMin: Double = posX - searchRadius
        val boundYMax: Double = posY + searchRadius
        val boundYMin: Double = posY - searchRadius
        val boundZMax: Double = posZ + searchRadius
        val boundZMin: Double = posZ - searchRadius
        // Floored, so with negative coordinates the box stays around the player's block.
        for (x in floor(boundXMin).toInt()..floor(boundXMax).toInt()) {
            for (y in floor(boundYMin).toInt()..floor(boundYMax).toInt()) {
                for (z in floor(boundZMin).toInt()..floor(boundZMax).toInt()) {
                    val block: Block = world.func_180495_p(BlockPos(x, y, z)).func_177230_c()
                    // Blocks are compared by identity against three Blocks fields, so any other
                    // block is skipped before its tile entity is looked up.
                    if (block === Blocks.field_150486_ae || block === Blocks.field_150447_bR || block === Blocks.field_150477_bB) {
                        val tileEntity: TileEntity? = world.func_175625_s(BlockPos(x, y, z))
                        // Only chests that currently have players using them
                        if (tileEntity is TileEntityChest && tileEntity.field_145987_o != 0) {
                            val point = ChestNode(x, y, z)
                            // This check stops a chest found again by a later scan from being
                            // listed twice.
                            if (!chestNodeExists(x, y, z)) {
                                chestList.add(point)
                            }
                        }
                    }
                }
            }
        }
        // The whole list is pruned after adding. Entries from earlier scans whose chest has gone
        // are removed even when they lie outside this scan's box.
        checkChestLocations()
    }

    private fun drawChestOutline(entity: Entity, blockPos: BlockPos, partialTicks: Float) {
        val padding = 0.002f.toDouble()
        val startColor = 0xFFFFFF
        val endColor = 0xFFFFFF

        // Interpolates between field_70142_S and field_70165_t by partialTicks: 10.0 and 11.0 at
        // 0.25 give 10.25, and Y and Z are done the same way.
        val entityX = entity.field_70142_S + (entity.field_70165_t - entity.field_70142_S) * partialTicks
        val entityY = entity.field_70137_T + (entity.field_70163_u - entity.field_70137_T) * partialTicks
        val entityZ = entity.field_70136_U + (entity.field_70161_v - entity.field_70136_U) * partialTicks

        val worldClient: WorldClient = Minecraft.func_71410_x().field_71441_e
        val state: IBlockState = worldClient.func_180495_p(blockPos)
        val block: Block = state.func_177230_c()
        val bb: AxisAlignedBB? = block.func_180640_a(worldClient, blockPos, state)
        // The padding applies only to the fallback unit cube, because the elvis operand is the
        // whole chained expression; a box returned by func_180640_a is used as given.
        val boundingBox = bb ?: AxisAlignedBB(
            blockPos.func_177958_n().toDouble(),
            blockPos.func_177956_o().toDouble(),
            blockPos.func_177952_p().toDouble(),
            blockPos.func_177958_n() + 1.0,
            blockPos.func_177956_o() + 1.0,
            blockPos.func_177952_p() + 1.0
        ).func_72314_b(padding,padding,padding)

        // Line smoothing is turned on here and off after drawing, and this glPushMatrix is matched
        // by the glPopMatrix at the end.
        GL11.glPushMatrix()
        GlStateManager.func_179090_x()
        GlStateManager.func_179132_a(false)
        GlStateManager.func_179097_i()
        GL11.glEnable(GL11.GL_LINE_SMOOTH)
        GL11.glHint(GL11.GL_LINE_SMOOTH_HINT, GL11.GL_NICEST)
        GL11.glLineWidth(2F)
        GL11.glShadeModel(GL11.GL_SMOOTH)

        // Subtracting the interpolated position gives coordinates relative to that entity: a box
        // edge at x 100 seen from x 98.5 is drawn at 1.5.
        val bb1 = boundingBox.func_72317_d(-entityX, -entityY, -entityZ)
        RenderUtils.drawBlock(bb1, startColor, endColor)

        GL11.glLineWidth(2F)
        GL11.glDisable(GL11.GL_LINE_SMOOTH)
        GlStateManager.func_179126_j()
        GlStateManager.func_179132_a(true)
        GlStateManager.func_179141_d()
        GlStateManager.func_179098_w()
        GL11.glPopMatrix()
    }

    // Function to draw a line at RenderWorldLast
    private fun drawChestLine(pos: BlockPos, partialTicks: Float) {
        val render: Entity = Minecraft.func_71410_x().func_175606_aa()
        val rm: RenderManager = Minecraft.func_71410_x().func_175598_ae()
        // The line starts at the RenderManager position raised by func_70047_e and ends at the
        // block's centre; block (4, 60, -2) gives (4.5, 60.5, -1.5).
        val pos1 = Vecd3(rm.field_78730_l, rm.field_78731_m + render.func_70047_e(), rm.field_78728_n)
        val pos2 = Vecd3(
            pos.func_177958_n() + 0.5,
            pos.func_177956_o() + 0.5,
            pos.func_177952_p() + 0.5
        )

        val lineColor = Color(0xE310D5)

        RenderUtils.drawLine(pos1, pos2, lineColor, 2, false, partialTicks)
    }

}

/**
 * A linear scan of chestList, so each call costs time in proportion to the list size.
 */
fun chestNodeExists(x: Int, y: Int, z: Int): Boolean {
    return ChestEsp.chestList.any { it.x == x && it.y == y && it.z == z }
}
