// Stand-in for Minecraft 1.8.9's CommandBase.
package net.minecraft.command;

import net.minecraft.util.BlockPos;

import java.util.List;

/**
 * Permission checks ignore the sender here, unlike Minecraft, which asks the sender.
 */
public abstract class CommandBase {
    public abstract String getCommandName();

    public abstract String getCommandUsage(ICommandSender sender);

    public abstract void processCommand(ICommandSender sender, String[] args);

    public int getRequiredPermissionLevel() { return 4; }

    /** A client's player has permission level 0. */
    public boolean canCommandSenderUseCommand(ICommandSender sender) { return getRequiredPermissionLevel() <= 0; }

    public List<String> addTabCompletionOptions(ICommandSender sender, String[] args, BlockPos pos) { return null; }
}
