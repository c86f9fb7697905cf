// Stand-in for Minecraft 1.8.9's NetworkPlayerInfo: one tab-list entry.
package net.minecraft.client.network;

import net.minecraft.util.IChatComponent;

public class NetworkPlayerInfo {
    private final IChatComponent displayName;

    public NetworkPlayerInfo(IChatComponent displayName) { this.displayName = displayName; }

    public IChatComponent getDisplayName() { return displayName; }
}
