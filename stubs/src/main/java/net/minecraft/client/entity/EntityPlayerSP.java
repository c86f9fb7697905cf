// Stand-in for Minecraft 1.8.9's EntityPlayerSP: the client's own player and its connection.
package net.minecraft.client.entity;

import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class EntityPlayerSP extends EntityPlayer {
    /**
     * The player makes its own connection here, whereas the game passes one in when it creates the
     * player.
     */
    public NetHandlerPlayClient sendQueue = new NetHandlerPlayClient();

    public EntityPlayerSP(World world) { super(world); }
}
