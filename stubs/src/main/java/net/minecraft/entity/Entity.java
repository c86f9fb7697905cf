// Stand-in for Minecraft 1.8.9's Entity: position, last tick's position, world and eye height.
package net.minecraft.entity;

import net.minecraft.util.BlockPos;
import net.minecraft.world.World;

public class Entity {
    public double x, y, z, lastX, lastY, lastZ;
    public World world;

    public Entity(World world) { this.world = world; }

    public double getPosX() { return x; }
    public double getField_70165_t() { return x; }
    public double getPosY() { return y; }
    public double getField_70163_u() { return y; }
    public double getPosZ() { return z; }
    public double getField_70161_v() { return z; }
    public double getLastTickPosX() { return lastX; }
    public double getField_70142_S() { return lastX; }
    public double getLastTickPosY() { return lastY; }
    public double getField_70137_T() { return lastY; }
    public double getLastTickPosZ() { return lastZ; }
    public double getField_70136_U() { return lastZ; }
    public World getWorldObj() { return world; }
    public World getField_70170_p() { return world; }

    /**
     * Fixed at 1.62 for every entity in this stub; the game uses 0.85 of the entity's height and
     * gives 1.62 only for a standing player.
     */
    public float getEyeHeight() { return 1.62F; }
    public float func_70047_e() { return getEyeHeight(); }

    public BlockPos getPosition() { return new BlockPos(x, y + 0.5, z); }
    public BlockPos func_180425_c() { return getPosition(); }
}
