// Stand-in for Minecraft 1.8.9's World: chunks made on first use, read safely from other threads.
package net.minecraft.world;

import net.minecraft.block.state.IBlockState;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockPos;
import net.minecraft.world.chunk.Chunk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class World {
    private final Map<Long, Chunk> chunks = new ConcurrentHashMap<>();
    private final Scoreboard scoreboard = new Scoreboard();

    public Chunk getChunkFromChunkCoords(int x, int z) {
        // An empty chunk is made on first use; the game takes it from its chunk provider.
        return chunks.computeIfAbsent(((long) x << 32) | (z & 0xFFFFFFFFL), key -> new Chunk(x, z));
    }

    public Chunk func_72964_e(int x, int z) { return getChunkFromChunkCoords(x, z); }

    private Chunk chunkAt(BlockPos pos) { return getChunkFromChunkCoords(pos.getX() >> 4, pos.getZ() >> 4); }

    public IBlockState getBlockState(BlockPos pos) { return chunkAt(pos).getBlockState(pos); }
    public IBlockState func_180495_p(BlockPos pos) { return getBlockState(pos); }

    /** Places a block; the tile entity that stood there goes with the old block. */
    public void setBlockState(BlockPos pos, IBlockState state) { chunkAt(pos).setBlockState(pos, state); }

    public TileEntity getTileEntity(BlockPos pos) { return chunkAt(pos).tileEntities.get(pos); }
    public TileEntity func_175625_s(BlockPos pos) { return getTileEntity(pos); }
    public void setTileEntity(BlockPos pos, TileEntity tileEntity) { chunkAt(pos).tileEntities.put(pos, tileEntity); }

    public Scoreboard getScoreboard() { return scoreboard; }
    public Scoreboard func_96441_U() { return scoreboard; }
}
