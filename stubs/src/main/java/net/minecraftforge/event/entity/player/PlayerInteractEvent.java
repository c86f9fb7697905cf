// Stand-in for Forge's PlayerInteractEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.util.BlockPos;
import net.minecraftforge.fml.common.eventhandler.Event;

public class PlayerInteractEvent extends Event {
    /**
     * Only one action here; Forge's also has RIGHT_CLICK_AIR and LEFT_CLICK_BLOCK.
     */
    public enum Action { RIGHT_CLICK_BLOCK }

    public final Action action;
    public final BlockPos pos;

    public PlayerInteractEvent(Action action, BlockPos pos) { this.action = action; this.pos = pos; }
}
