// Stand-in for Minecraft 1.8.9's TileEntity.
package net.minecraft.tileentity;

public class TileEntity {
}
