// Stand-in for Minecraft 1.8.9's Block: a name and sixteen states, one for each metadata value.
package net.minecraft.block;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.BlockPos;
import net.minecraft.world.World;

public class Block {
    private final State[] states = new State[16];

    public Block() {
        for (int meta = 0; meta < 16; meta++) states[meta] = new State(this, meta);
    }

    public IBlockState getStateFromMeta(int meta) { return states[meta]; }

    public int getMetaFromState(IBlockState state) { return ((State) state).meta; }
    public int func_176201_c(IBlockState state) { return getMetaFromState(state); }

    /** A whole block's box, or null for air. */
    public AxisAlignedBB getCollisionBoundingBox(World world, BlockPos pos, IBlockState state) {
        // Here every block but air gets a whole cube, unlike the game, where the box follows the
        // block's own bounds, so a chest's box is smaller.
        return this == Blocks.air ? null
                : new AxisAlignedBB(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1);
    }

    public AxisAlignedBB func_180640_a(World world, BlockPos pos, IBlockState state) {
        return getCollisionBoundingBox(world, pos, state);
    }

    private static final class State implements IBlockState {
        final Block block;
        final int meta;

        State(Block block, int meta) { this.block = block; this.meta = meta; }

        public Block getBlock() { return block; }
        public Block func_177230_c() { return block; }
    }
}
