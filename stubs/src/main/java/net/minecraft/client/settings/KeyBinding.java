// Stand-in for Minecraft 1.8.9's KeyBinding: a press of a key goes to the last binding made on that key code.
package net.minecraft.client.settings;

import java.util.HashMap;
import java.util.Map;

public class KeyBinding {
    private static final Map<Integer, KeyBinding> HASH = new HashMap<>();
    private final String description;
    private int keyCode;
    private int pressTime;

    public KeyBinding(String description, int keyCode, String category) {
        this.description = description;
        this.keyCode = keyCode;
        HASH.put(keyCode, this);
    }

    /** Called by the game for each press of a key. */
    public static void onTick(int keyCode) {
        // The game ignores key code 0 here, but this stub counts presses for it like any other
        // code.
        KeyBinding binding = HASH.get(keyCode);
        if (binding != null) binding.pressTime++;
    }

    /** The binding that the key's presses go to, or null. */
    public static KeyBinding getBinding(int keyCode) { return HASH.get(keyCode); }

    public String getKeyDescription() { return description; }
    public int getKeyCode() { return keyCode; }

    public void setKeyCode(int keyCode) {
        // The game's setter only stores the new code, and presses follow it after a later rebuild
        // of the key table; this stub moves the binding at once.
        HASH.remove(this.keyCode, this);
        this.keyCode = keyCode;
        HASH.put(keyCode, this);
    }

    /** Takes one press, if any is left. */
    public boolean isPressed() {
        if (pressTime == 0) return false;
        pressTime--;
        return true;
    }

    public boolean func_151468_f() { return isPressed(); }
}
