// Stand-in for Minecraft 1.8.9's NetHandlerPlayClient: holds the tab list, in the order it arrived.
package net.minecraft.client.network;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetHandlerPlayClient {
    public final List<NetworkPlayerInfo> tabList = new CopyOnWriteArrayList<>();

    /**
     * Keeps arrival order; the game's map has none.
     */
    public Collection<NetworkPlayerInfo> getPlayerInfoMap() { return tabList; }
}
