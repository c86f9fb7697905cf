// Stand-in for Minecraft 1.8.9's Chunk: a 16-wide column of blocks; unset blocks are air.
package net.minecraft.world.chunk;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockPos;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Chunk {
    private final int x, z;
    private final Map<BlockPos, IBlockState> blocks = new ConcurrentHashMap<>();
    public final Map<BlockPos, TileEntity> tileEntities = new ConcurrentHashMap<>();

    public Chunk(int x, int z) { this.x = x; this.z = z; }

    public int getXPosition() { return x; }
    public int getField_76635_g() { return x; }
    public int getZPosition() { return z; }
    public int getField_76647_h() { return z; }

    public IBlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.air.getStateFromMeta(0));
    }

    public IBlockState func_177435_g(BlockPos pos) { return getBlockState(pos); }

    public void setBlockState(BlockPos pos, IBlockState state) {
        // The tile entity is removed even if the block is unchanged, and none is made for the new
        // block, unlike the game.
        tileEntities.remove(pos);
        if (state.getBlock() == Blocks.air) blocks.remove(pos);
        else blocks.put(pos, state);
    }
}
