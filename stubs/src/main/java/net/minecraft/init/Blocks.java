// Stand-in for Minecraft 1.8.9's Blocks: the blocks the mod and the stand-in client use, under both names.
package net.minecraft.init;

import net.minecraft.block.Block;

public class Blocks {
    public static final Block air = new Block(), field_150350_a = air;
    public static final Block stone = new Block();
    public static final Block stained_glass = new Block(), field_150399_cn = stained_glass;
    public static final Block stained_glass_pane = new Block(), field_150397_co = stained_glass_pane;
    public static final Block chest = new Block(), field_150486_ae = chest;
    public static final Block trapped_chest = new Block(), field_150447_bR = trapped_chest;
    public static final Block ender_chest = new Block(), field_150477_bB = ender_chest;
}
