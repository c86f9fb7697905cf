// Stand-in for Minecraft 1.8.9's TileEntityChest: how many players have it open.
package net.minecraft.tileentity;

public class TileEntityChest extends TileEntity {
    public int playersUsing;

    public int getNumPlayersUsing() { return playersUsing; }
    public int getField_145987_o() { return playersUsing; }
}
