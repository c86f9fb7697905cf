// Stand-in for Minecraft 1.8.9's IBlockState.
package net.minecraft.block.state;

import net.minecraft.block.Block;

/**
 * Unlike the game's interface, this one gives only the block, with no property values.
 */
public interface IBlockState {
    Block getBlock();

    Block func_177230_c();
}
