/*
 * Finds stained glass blocks with metadata 2 inside a fixed box (x and z 201 to 824, y 30 to 189)
 * and draws every position in renderBlockList on each frame. A keybind starts a full-box scan:
 * chunks are fetched on the client thread, read on a worker thread, and the results come back
 * through addScheduledTask to replace the list. With auto-detect on, each chunk loaded in the
 * Crystal Hollows is scanned on its own thread, at most once per cooldown per chunk, and this
 * state resets when the mini server ID changes. Chunks with two or more matches feed
 * jasperCrystalsList and a one-time clickable prompt, and revealDetectedJasperBlocks copies them
 * into the render list.
 */
package com.github.valnerix.sbt.features

import com.github.valnerix.sbt.Keybinds
import com.github.valnerix.sbt.renderer.RenderFuncs
import com.github.valnerix.sbt.util.Chatterbox
import com.github.valnerix.sbt.util.SimpleChatMsg
import com.github.valnerix.sbt.util.getMiniServerIdFromScoreboard
import net.minecraft.block.Block
import net.minecraft.client.Minecraft
import net.minecraft.event.ClickEvent
import net.minecraft.event.HoverEvent
import net.minecraft.init.Blocks
import net.minecraft.util.BlockPos
import net.minecraft.util.ChatComponentText
import net.minecraft.util.ChatStyle
import net.minecraft.util.EnumChatFormatting
import net.minecraft.world.World
import net.minecraft.world.chunk.Chunk
import net.minecraftforge.client.event.RenderWorldLastEvent
import net.minecraftforge.event.world.ChunkEvent
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent
import net.minecraftforge.fml.common.gameevent.InputEvent

object GrottoFinder {
    /**
     * This flag only gates onChunkLoad, so turning it off keeps the markers and matches already
     * collected.
     */
    fun enableAutoDetect() {
        autoDetectEnabled = true
    }

    fun disableAutoDetect() {
        autoDetectEnabled = false
    }

    fun isAutoDetectEnabled(): Boolean = autoDetectEnabled

    private var isRunningAutoDetect = true
    private var autoDetectEnabled = false

    /**
     * Maps a chunk (x, z) to the epoch milliseconds of its last auto scan, and is cleared when the
     * mini server changes.
     */
    private val scannedChunks = mutableMapOf<Pair<Int, Int>, Long>()

    /**
     * Holds matches set aside while isRunningAutoDetect is false, and revealDetectedJasperBlocks
     * merges them in.
     */
    private val pendingJasperBlocks = mutableListOf<BlockPos>()


    fun clear() { renderBlockList.clear() }

    private var hasLocatedGrotto  = false

    /**
     * 330000 ms is five and a half minutes between rescans of the same chunk.
     */
    private const val SCAN_COOLDOWN_MS = 330000

    /**
     * The box is inclusive, and chunk ranges come from integer division (201 / 16 = 12 and 824 /
     * 16 = 51), so the full-box scans visit 40 by 40 chunks, each 160 layers tall.
     */
    private val minBounds = BlockPos(201, 30, 201)
    private val maxBounds = BlockPos(824, 189, 824)

    /**
     * A match needs both this block and metadata 2 from getMetaFromState.
     */
    private val targetBlock: Block = Blocks.stained_glass
    private val targetMeta = 2

    private var lastWorldLoadTime = 0L

    /**
     * Starts as null, so the first chunk load whose scoreboard gives a non-null ID triggers a
     * reset.
     */
    private var lastMiniServerId: String? = null

    /**
     * Holds every position drawn by renderBlockOverlay, and both the async scan and
     * revealDetectedJasperBlocks replace its contents.
     */
    private var renderBlockList: ArrayList<BlockPos> = arrayListOf()

    /**
     * Linear search by coordinates, so deduplicating n matches in the sync scan costs on the order
     * of n squared comparisons.
     */
    private fun magentaNodeExists(x: Int, y: Int, z: Int) = renderBlockList.any { it.x == x && it.y == y && it.z == z }

    /**
     * Holds matches gathered by auto-detect; they survive manual scans and the clear key, and are
     * emptied only on a mini server change.
     */
    private var jasperCrystalsList: ArrayList<BlockPos> = arrayListOf()

    @SubscribeEvent
    fun onKeyInput(event: InputEvent.KeyInputEvent) {

        if (Keybinds.searchGrotto.isPressed()) {
            Chatterbox.say("Checking chunks for grotto...")
            val world = Minecraft.getMinecraft().theWorld

            // Returns at once, and the results arrive on a later tick through addScheduledTask.
            checkWorldForMagentaStainedGlassAsync(world)
            renderBlockList.addAll(jasperCrystalsList)
        }

        // Removes only the drawn markers, while jasperCrystalsList and pendingJasperBlocks stay
        // for a later reveal.
        if (Keybinds.clearGrotto.isPressed()) {
            renderBlockList.clear()
        }
    }


    @Deprecated("Use async instead")
    fun checkWorldForMagentaStainedGlassSync(world: World) {
        // Chunk 12 covers x 192 to 207, so the bounds check below skips 192 to 200, and chunk 51
        // likewise loses 825 to 831.
        for (chunkX in (minBounds.x / 16)..(maxBounds.x / 16)) {
            for (chunkZ in (minBounds.z / 16)..(maxBounds.z / 16)) {
                val chunk = world.getChunkFromChunkCoords(chunkX, chunkZ)
                for (x in 0..15) {
                    for (y in minBounds.y..maxBounds.y) {
                        for (z in 0..15) {
                            val worldX = chunk.xPosition * 16 + x
                            val worldZ = chunk.zPosition * 16 + z
                            if (worldX < minBounds.x || worldX > maxBounds.x ||
                                worldZ < minBounds.z || worldZ > maxBounds.z) continue

                            val blockPos = BlockPos(worldX, y, worldZ)
                            val blockState = chunk.getBlockState(blockPos)
                            val block = blockState.block
                            val meta = block.getMetaFromState(blockState)

                            if (block == targetBlock && meta == targetMeta) {
                                if (!magentaNodeExists(blockPos.x, blockPos.y, blockPos.z)) {
                                    renderBlockList.add(blockPos)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the list's first entry, which can date from an earlier call because the list is
        // not cleared here.
        if (renderBlockList.isNotEmpty()) {
            val pos = renderBlockList[0]
            Chatterbox.say(SimpleChatMsg("Found Jasper near (%d, %d, %d)".format(pos.x, pos.y, pos.z)).light_purple())
        }
    }

    private fun checkWorldForMagentaStainedGlassAsync(world: World) {
        // The world's chunk map is not safe to read from another thread, so the chunks are taken
        // here, on the client thread, for the scan thread to read.
        val chunks = ((minBounds.x / 16)..(maxBounds.x / 16)).flatMap { chunkX ->
            ((minBounds.z / 16)..(maxBounds.z / 16)).map { chunkZ -> Pair(chunkX, chunkZ) }
        }.associateWith { (chunkX, chunkZ) -> world.getChunkFromChunkCoords(chunkX, chunkZ) }
        // We will create and start a new "thread" to run the scan in the background.
        Thread {
            // --- All of this code should run on a background thread ---

            // This will hold our results temporarily.
            val foundBlocks = mutableListOf<BlockPos>()

            for (chunkX in (minBounds.x / 16)..(maxBounds.x / 16)) {
                for (chunkZ in (minBounds.z / 16)..(maxBounds.z / 16)) {
                    // The snapshot map was built over these same ranges, so getValue always finds
                    // its key.
                    val chunk = chunks.getValue(Pair(chunkX, chunkZ))
                    for (x in 0..15) {
                        for (y in minBounds.y..maxBounds.y) {
                            for (z in 0..15) {
                                // Here chunk.xPosition equals chunkX, so worldX walks the chunk's
                                // 16 columns.
                                val worldX = chunk.xPosition * 16 + x
                                val worldZ = chunk.zPosition * 16 + z

                                if (worldX < minBounds.x || worldX > maxBounds.x ||
                                    worldZ < minBounds.z || worldZ > maxBounds.z) continue

                                val blockPos = BlockPos(worldX, y, worldZ)
                                val blockState = chunk.getBlockState(blockPos)
                                val block = blockState.block
                                val meta = block.getMetaFromState(blockState)

                                if (block == targetBlock && meta == targetMeta) {
                                    foundBlocks.add(blockPos) // Add to our temporary list
                                }
                            }
                        }
                    }
                }
            }

            // --- All of this code must run on the main thread ---

            // We get the main Minecraft instance to schedule the task.
            Minecraft.getMinecraft().addScheduledTask {
                // Results from a world the player has since left are dropped.
                if (Minecraft.getMinecraft().theWorld !== world) return@addScheduledTask

                // Replacing rather than appending means a manual scan drops markers left by an
                // earlier scan or reveal.
                clear() // Clear any old markers.

                // Add the blocks our background thread found to the main list.
                renderBlockList.addAll(foundBlocks)

                // Now, you can safely use Chatterbox. This code will run on the next game tick.
                if (renderBlockList.isNotEmpty()) {
                    // Names the first match in scan order, that is, the lowest chunk X, then chunk
                    // Z, then in-chunk x, y and z.
                    val pos = renderBlockList[0]
                    Chatterbox.say(SimpleChatMsg("Found Jasper near (%d, %d, %d)".format(pos.x, pos.y, pos.z)).light_purple())
                } else {
                    Chatterbox.say("No Jasper found.")
                }
            }
        }.start() // This line tells the background thread to begin running.
    }

            /**
             * Runs once per frame after the world renders, calling RenderFuncs.drawBlockOutline
             * and drawBlockLine for each marked block with partialTicks so the drawing follows the
             * interpolated camera, and its cost grows with the list size.
             */
            @SubscribeEvent
            fun renderBlockOverlay(event: RenderWorldLastEvent) {
                val partialTicks = event.partialTicks
                val player = Minecraft.getMinecraft().thePlayer

                for (pos in renderBlockList) {
                    RenderFuncs.drawBlockOutline(player!!, pos, partialTicks)
                    RenderFuncs.drawBlockLine(pos, partialTicks)

                }
            }

    /**
     * While autogrotto is on in the Crystal Hollows, each loaded chunk is scanned, at most once per
     * SCAN_COOLDOWN_MS. Another mini server is another world, so what was scanned and found is forgotten.
     */
    @SubscribeEvent
    fun onChunkLoad(event: ChunkEvent.Load) {
        // Both gates are checked before the scoreboard is read, so outside the Crystal Hollows
        // nothing is reset or scanned.
        if (!autoDetectEnabled || !isInCrystalHollowsFromTab()) return
        val miniServerId = getMiniServerIdFromScoreboard()
        if (miniServerId != lastMiniServerId) {
            lastMiniServerId = miniServerId
            scannedChunks.clear()
            jasperCrystalsList.clear()
            pendingJasperBlocks.clear()
            hasLocatedGrotto = false
        }
        val chunkKey = Pair(event.chunk.xPosition, event.chunk.zPosition)
        val now = System.currentTimeMillis()
        val lastScan = scannedChunks[chunkKey]
        // Example: a chunk scanned at t = 0 and reloaded at t = 200000 is skipped since 200000 <
        // 330000, and reloaded at t = 400000 it is scanned again.
        if (lastScan != null && now - lastScan < SCAN_COOLDOWN_MS) return
        // The timestamp is stored before the worker starts, so reloading the chunk while its scan
        // runs does not start a second scan.
        scannedChunks[chunkKey] = now
        scanChunkForJasper(event.chunk)
    }

    /**
     * Returns true only when a trimmed, non-blank tab entry equals Info in any case and the very
     * next kept entry contains Area: Crystal Hollows, and a missing player, connection or info map
     * gives false.
     */
    private fun isInCrystalHollowsFromTab(): Boolean {
        val player = Minecraft.getMinecraft().thePlayer ?: return false
        val connection = player.sendQueue ?: return false
        val tabList = connection.playerInfoMap ?: return false

        // Entries without a display name and blank entries are removed before pairing, so a blank
        // spacer between the two lines does not break the match.
        val lines = tabList
            .mapNotNull { it.displayName?.unformattedText }
            .map { it.trim() }
            .filter { it.isNotBlank() }

        for (i in lines.indices) {
            if (lines[i].equals("Info", ignoreCase = true) && i + 1 < lines.size) {
                if (lines[i + 1].contains("Area: Crystal Hollows", ignoreCase = true)) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Unlike the full-box scans, x and z are not clipped to the box, only y is, so all 16 by 16
     * columns of any loaded chunk are read; for example, chunk x 5 (blocks 80 to 95) is scanned
     * even though it lies outside the box.
     */
    private fun scanChunkForJasper(chunk: Chunk) {
        Thread {
            val found = mutableListOf<BlockPos>()

            val baseX = chunk.xPosition * 16
            val baseZ = chunk.zPosition * 16

            for (x in 0..15) {
                for (y in minBounds.y..maxBounds.y) {
                    for (z in 0..15) {
                        val pos = BlockPos(baseX + x, y, baseZ + z)
                        val blockState = chunk.getBlockState(pos)
                        val block = blockState.block
                        val meta = block.getMetaFromState(blockState)

                        if (block == targetBlock && meta == targetMeta) {
                            found.add(pos)
                        }
                    }
                }
            }

            val jasperCount = found.size

            // A lone match is discarded and an empty chunk finds nothing; only two or more take this
            // branch.
            if (jasperCount > 1) {
                if (isRunningAutoDetect) {
                    jasperCrystalsList.addAll(found)
                    // Reset only when the mini server changes, so the reveal prompt shows once a lobby.
                    if (hasLocatedGrotto.not()) {
                        showRevealMessage()
                        hasLocatedGrotto = true
                    }
                } else {
                    pendingJasperBlocks.addAll(found)
                }
            }
            // Reports the raw count for every scanned chunk, including zero and the discarded
            // single matches.
            Chatterbox.say("Scanned Chunk, found: " + jasperCount)
        }.start()
    }


    /**
     * Prints the prompt between two divider lines, and clicking it sends /sbt reveal_grotto as a
     * chat command while hovering shows a hint.
     */
    private fun showRevealMessage() {
        Chatterbox.say(SimpleChatMsg("- - - - - - - - - - - - - - - - - - -").light_purple())

        val chatComponent = ChatComponentText("§dDetected Fairy Grotto! §7[Click to reveal]")
        val style = ChatStyle().apply {
            setColor(EnumChatFormatting.LIGHT_PURPLE)
            setUnderlined(true)
            setChatClickEvent(ClickEvent(
                ClickEvent.Action.RUN_COMMAND,
                "/sbt reveal_grotto"
            ))
            setChatHoverEvent(HoverEvent(
                HoverEvent.Action.SHOW_TEXT,
                ChatComponentText("§7Click to show block outlines.")
            ))
        }
        chatComponent.setChatStyle(style)

        Chatterbox.say(chatComponent)

        Chatterbox.say(SimpleChatMsg("- - - - - - - - - - - - - - - - - - -").light_purple())
    }

    /**
     * Folds the pending matches into jasperCrystalsList and then makes them the drawn markers, but
     * when there is nothing it only reports and leaves the current markers in place.
     */
    fun revealDetectedJasperBlocks() {
        jasperCrystalsList.addAll(pendingJasperBlocks)
        if (jasperCrystalsList.isEmpty()) {
            Chatterbox.say(SimpleChatMsg("[Grotto] No Jasper found!").light_purple())
            return
        }

        renderBlockList.clear()
        renderBlockList.addAll(jasperCrystalsList)
        Chatterbox.say(SimpleChatMsg("[Grotto] Revealed detected Fairy Grotto blocks").light_purple())

        // The emptiness check above guarantees that index 0 exists.
        val pos = renderBlockList[0]
        Chatterbox.say(SimpleChatMsg("Found Jasper near (%d, %d, %d)".format(pos.x, pos.y, pos.z)).light_purple())
    }


}
