// Stand-in for Forge's ClientCommandHandler: runs typed client commands and completes their words.
package net.minecraftforge.client;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.util.BlockPos;
import net.minecraft.util.ChatComponentText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ClientCommandHandler {
    public static final ClientCommandHandler instance = new ClientCommandHandler();
    private final Map<String, CommandBase> commands = new TreeMap<>();

    public void registerCommand(CommandBase command) { commands.put(command.getCommandName(), command); }

    /** Runs "/name args"; returns 0 when no client command has that name. */
    public int executeCommand(ICommandSender sender, String message) {
        String[] words = message.substring(message.startsWith("/") ? 1 : 0).split(" ");
        CommandBase command = commands.get(words[0]);
        if (command == null) return 0;
        // Exceptions from the command propagate from here; Forge's handler catches them and
        // reports them in chat.
        if (command.canCommandSenderUseCommand(sender))
            command.processCommand(sender, Arrays.copyOfRange(words, 1, words.length));
        else
            sender.addChatMessage(new ChatComponentText("You do not have permission to use this command."));
        return 1;
    }

    public List<String> getTabCompletionOptions(ICommandSender sender, String input, BlockPos pos) {
        String[] words = input.substring(input.startsWith("/") ? 1 : 0).split(" ", -1);
        if (words.length == 1) {
            List<String> names = new ArrayList<>();
            for (String name : commands.keySet()) if (name.startsWith(words[0])) names.add("/" + name);
            return names;
        }
        CommandBase command = commands.get(words[0]);
        List<String> options = command == null ? null
                : command.addTabCompletionOptions(sender, Arrays.copyOfRange(words, 1, words.length), pos);
        return options == null ? new ArrayList<>() : options;
    }
}
