/*
 * Scans the blocks around the player for two block types whose metadata maps to a gemstone color,
 * groups same-colored blocks that touch face to face into clusters, and outlines each cluster
 * every frame. find collects positions per color into a map, then clusterGemstones and dfs split
 * each color's list into connected groups, which are appended to gemstoneClusters.
 * renderBlockOverlay reads that shared list on each RenderWorldLastEvent. find only appends, so
 * clear must run before a repeat search or old clusters are drawn again.
 */
package com.github.valnerix.sbt.features

import com.github.valnerix.sbt.SkyBlockTweaks
import com.github.valnerix.sbt.renderer.RenderFuncs
import net.minecraft.client.Minecraft
import net.minecraft.init.Blocks
import net.minecraft.util.BlockPos
import net.minecraftforge.client.event.RenderWorldLastEvent
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent
import kotlin.math.max
import kotlin.math.min

object GemstoneFinder {

    /**
     * The max coordinates default to the block's own coordinates, so a block built with only x, y
     * and z spans a single cell.
     */
    data class GemstoneBlock(
        val x: Int,
        val y: Int,
        val z: Int,
        val color: GemstoneColors,
        val maxX: Int = x,
        val maxY: Int = y,
        val maxZ: Int = z
    )
    data class GemstoneCluster(
        val positions: List<BlockPos>,
        val color: GemstoneColors
    )

    /**
     * Filled by find, emptied by clear, and read every frame by renderBlockOverlay.
     */
    private var gemstoneClusters = ArrayList<GemstoneCluster>()
    private var gemstoneList = ArrayList<GemstoneBlock>()
    /**
     * Read once when the object is first used; if the general category or the key is absent, 16 is
     * used.
     */
    var radius = SkyBlockTweaks.config.getCategory("general")?.get("gemstonesearchradius")?.int ?: 16 // grab from config

    fun clear() {
        this.gemstoneClusters.clear()
    }

    fun find() {
        val pos = Minecraft.func_71410_x().field_71439_g.func_180425_c()
        // The vertical range is clamped to 31..188. For a player at y=40 with radius 16, minY is
        // max(24, 31) = 31 and maxY is 56.
        val minBounds: BlockPos = BlockPos(pos.func_177958_n() - radius, max(pos.func_177956_o() - radius, 31), pos.func_177952_p() - radius)
        val maxBounds: BlockPos = BlockPos(pos.func_177958_n() + radius, min(pos.func_177956_o() + radius, 188), pos.func_177952_p() + radius)
        val world = Minecraft.func_71410_x().field_71439_g.field_70170_p

        val gemstonesMap = mutableMapOf<GemstoneColors, MutableList<BlockPos>>()

        // Whole chunks are walked, so this range can reach past the bounds. The check on
        // worldX/worldZ below trims it back. floorDiv keeps the chunk of a negative bound.
        for (chunkX in minBounds.func_177958_n().floorDiv(16)..maxBounds.func_177958_n().floorDiv(16)) {
            for (chunkZ in minBounds.func_177952_p().floorDiv(16)..maxBounds.func_177952_p().floorDiv(16)) {
                val chunk = world.func_72964_e(chunkX, chunkZ)
                for (x in 0 until 16) {
                    for (y in minBounds.func_177956_o()..maxBounds.func_177956_o()) {
                        for (z in 0 until 16) {
                            // Absolute coordinates are the chunk's base times 16 plus the local
                            // offset 0..15.
                            val worldX = chunk.field_76635_g * 16 + x
                            val worldZ = chunk.field_76647_h * 16 + z
                            if (worldX in minBounds.func_177958_n()..maxBounds.func_177958_n() && worldZ in minBounds.func_177952_p()..maxBounds.func_177952_p()) {
                                val blockPos = BlockPos(worldX, y, worldZ)
                                val blockState = chunk.func_177435_g(blockPos)
                                val block = blockState.func_177230_c()
                                // Blocks equal to Blocks.field_150350_a are skipped before any
                                // metadata is read.
                                if (block != Blocks.field_150350_a) {
                                    val metaData = block.func_176201_c(blockState)
                                    // Only the two listed block types, with metadata 1, 2, 3, 4,
                                    // 5, 10 or 14, give a color. For example metadata 14 gives
                                    // RUBY, and any other block or metadata gives null and is
                                    // dropped.
                                    val colorFromBlock = when (block) {
                                        Blocks.field_150399_cn, Blocks.field_150397_co -> when (metaData) {
                                            1 -> GemstoneColors.AMBER
                                            2 -> GemstoneColors.JASPER
                                            3 -> GemstoneColors.SAPPHIRE
                                            4 -> GemstoneColors.TOPAZ
                                            5 -> GemstoneColors.JADE
                                            10 -> GemstoneColors.AMETHYST
                                            14 -> GemstoneColors.RUBY
                                            else -> null
                                        }
                                        else -> null
                                    }
                                    if (colorFromBlock != null) {
                                        // getOrPut creates the list on the first block of each
                                        // color.
                                        gemstonesMap.getOrPut(colorFromBlock) { mutableListOf() }.add(blockPos)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Cluster the gemstones
        for ((color, blockPositions) in gemstonesMap) {
            // Each color is clustered on its own, so touching blocks of different colors never
            // join one cluster.
            val clusters = clusterGemstones(blockPositions)
            for (cluster in clusters) {
                this.gemstoneClusters.add(GemstoneCluster(cluster, color))
            }
        }
    }

    /**
     * Every position not yet visited seeds a dfs. The visited set is shared across seeds, so each
     * position lands in exactly one cluster. An empty list gives no clusters.
     */
    private fun clusterGemstones(positions: List<BlockPos>): List<List<BlockPos>> {
        val clusters = mutableListOf<List<BlockPos>>()
        val visited = mutableSetOf<BlockPos>()

        for (pos in positions) {
            if (pos !in visited) {
                val cluster = mutableListOf<BlockPos>()
                dfs(visited, positions, pos, cluster)
                clusters.add(cluster)
            }
        }

        return clusters
    }

    @SubscribeEvent
    fun renderBlockOverlay(event: RenderWorldLastEvent) {
        val player = Minecraft.func_71410_x().field_71439_g
        for (cluster in gemstoneClusters) {
            // The !! throws if there is no player while clusters are stored.
            RenderFuncs.drawClusterOutline(player!!, cluster.positions, event.partialTicks, cluster.color.color)
        }
    }


    /**
     * Iterative depth-first walk over the six face neighbours. The neighbour lookup scans the List
     * each time, so cost grows with the square of the block count. Blocks at (0,0,0), (1,0,0) and
     * (3,0,0) give two clusters: the first two together and the third alone.
     */
    private fun dfs(visited: MutableSet<BlockPos>, positions: List<BlockPos>, start: BlockPos, cluster: MutableList<BlockPos>) {
        val stack = ArrayDeque<BlockPos>()
        stack.add(start)

        while (stack.isNotEmpty()) {
            val pos = stack.removeLast()
            // A position can be pushed twice before it is popped, and this check keeps it from
            // being added to the cluster twice.
            if (pos !in visited) {
                visited.add(pos)
                cluster.add(pos)

                val neighbors = arrayOf(
                    pos.func_177971_a(BlockPos(1, 0, 0)),
                    pos.func_177971_a(BlockPos(-1, 0, 0)),
                    pos.func_177971_a(BlockPos(0, 1, 0)),
                    pos.func_177971_a(BlockPos(0, -1, 0)),
                    pos.func_177971_a(BlockPos(0, 0, 1)),
                    pos.func_177971_a(BlockPos(0, 0, -1))
                )

                for (neighbor in neighbors) {
                    if (neighbor in positions && neighbor !in visited) {
                        stack.add(neighbor)
                    }
                }
            }
        }
    }
}
