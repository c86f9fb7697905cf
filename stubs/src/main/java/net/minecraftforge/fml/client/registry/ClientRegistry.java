// Stand-in for Forge's ClientRegistry: the game's list of key bindings.
package net.minecraftforge.fml.client.registry;

import net.minecraft.client.settings.KeyBinding;

import java.util.ArrayList;
import java.util.List;

public class ClientRegistry {
    /**
     * Forge keeps no such list; its registration adds to the game settings' key array.
     */
    public static final List<KeyBinding> keyBindings = new ArrayList<>();

    public static void registerKeyBinding(KeyBinding binding) { keyBindings.add(binding); }
}
