package com.github.valnerix.sbt.features

import com.github.valnerix.sbt.renderer.RenderFuncs
import com.github.valnerix.sbt.util.Chatterbox
import com.github.valnerix.sbt.util.SimpleChatMsg
import net.minecraft.block.Block
import net.minecraft.client.Minecraft
import net.minecraft.init.Blocks
import net.minecraft.util.BlockPos
import net.minecraft.world.World
import net.minecraftforge.client.event.RenderWorldLastEvent
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent

object GrottoFinder {

    private val targetBlock: Block = Blocks.field_150399_cn // Stained glass block
    private val targetMeta = 2 // Metadata for magenta stained glass

    private var magentaGlassList = ArrayList<ChestNode>()
    /**
     * Fixed scan box. x and z run from chunk 12 to chunk 51, which is 40 by 40 chunks, over 160 y
     * levels.
     */
    private val minBounds: BlockPos = BlockPos(201, 30, 201)
    private val maxBounds: BlockPos = BlockPos(824, 189, 824)

    var isEnabled = true

    fun clear() {
        this.magentaGlassList.clear()
    }

    fun checkWorldForMagentaStainedGlass(world: World) {
        for (chunkX in minBounds.func_177958_n() / 16..maxBounds.func_177958_n() / 16) {
            for (chunkZ in minBounds.func_177952_p() / 16..maxBounds.func_177952_p() / 16) {
                val chunk = world.func_72964_e(chunkX, chunkZ)
                for (x in 0 until 16) {
                    for (y in minBounds.func_177956_o()..maxBounds.func_177956_o()) {
                        for (z in 0 until 16) {
                            val worldX = chunk.field_76635_g * 16 + x
                            val worldZ = chunk.field_76647_h * 16 + z
                            if (worldX in minBounds.func_177958_n()..maxBounds.func_177958_n() && worldZ in minBounds.func_177952_p()..maxBounds.func_177952_p()) {
                                val blockPos = BlockPos(worldX, y, worldZ)
                                val blockState = chunk.func_177435_g(blockPos)
                                val block = blockState.func_177230_c()
                                // Metadata is read for every block, but it only matters when the
                                // block matches targetBlock.
                                val metaData = block.func_176201_c(blockState)
                                if (block == targetBlock && metaData == targetMeta) {
                                    // This check keeps the list free of duplicate positions when
                                    // the world is scanned again.
                                    if (!magentaNodeExists(blockPos.func_177958_n(), blockPos.func_177956_o(), blockPos.func_177952_p())) {
                                        magentaGlassList.add(ChestNode(blockPos.func_177958_n(), blockPos.func_177956_o(), blockPos.func_177952_p()))
                                    }
                                    // Logged and sent to chat on every match, including positions
                                    // already in the list.
                                    println("Found magenta stained glass at $blockPos")
                                    val msg = SimpleChatMsg("Found magenta stained glass at $blockPos").light_purple()
                                    Chatterbox.say(msg)
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    @SubscribeEvent
    fun renderBlockOverlay(event: RenderWorldLastEvent) {
        val player = Minecraft.func_71410_x().field_71439_g
        for (glass in magentaGlassList) {
            val pos = BlockPos(glass.x, glass.y, glass.z)
            // player!! is only reached when the list is not empty.
            RenderFuncs.drawBlockOutline(player!!, pos, event.partialTicks)
            RenderFuncs.drawBlockLine(pos, event.partialTicks)
        }
    }

    private fun magentaNodeExists(x: Int, y: Int, z: Int): Boolean {
        return magentaGlassList.any { it.x == x && it.y == y && it.z == z }
    }
}
