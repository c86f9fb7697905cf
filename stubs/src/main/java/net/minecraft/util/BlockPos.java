// Stand-in for Minecraft 1.8.9's BlockPos.
package net.minecraft.util;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) { super(x, y, z); }

    public BlockPos(double x, double y, double z) { super((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    public BlockPos add(int x, int y, int z) { return new BlockPos(getX() + x, getY() + y, getZ() + z); }
    public BlockPos func_177982_a(int x, int y, int z) { return add(x, y, z); }
    public BlockPos add(Vec3i v) { return add(v.getX(), v.getY(), v.getZ()); }
    public BlockPos func_177971_a(Vec3i v) { return add(v); }
}
