/*
 * Holds six client key bindings that are created and registered with Forge in init, which
 * SkyBlockTweaks.init calls during mod initialisation. The fields are lateinit, so reading any of
 * them before init has run throws UninitializedPropertyAccessException.
 */
package com.github.valnerix.sbt

import net.minecraft.client.settings.KeyBinding
import net.minecraftforge.fml.client.registry.ClientRegistry
import org.lwjgl.input.Keyboard

object STBKeyBinds {
    lateinit var searchForChests: KeyBinding
    lateinit var clearChests: KeyBinding
    lateinit var toggleGrottoFinder: KeyBinding
    lateinit var clearGrotto: KeyBinding
    lateinit var findGemstones: KeyBinding
    lateinit var clearGemstones: KeyBinding

    fun init() {
        // The key is the default, which players can rebind in the controls menu. All
        // six bindings share the "key.categories.sbt" group.
        searchForChests = KeyBinding("key.xraySearch", Keyboard.KEY_F10, "key.categories.sbt")
        // Registering a binding puts it in the controls menu and in the saved key settings, which
        // is what allows it to be rebound there.
        ClientRegistry.registerKeyBinding(searchForChests)

        clearChests = KeyBinding("key.xrayClear", Keyboard.KEY_MINUS, "key.categories.sbt")
        ClientRegistry.registerKeyBinding(clearChests)

        toggleGrottoFinder = KeyBinding("key.toggleGrottoFinder", Keyboard.KEY_N, "key.categories.sbt")
        ClientRegistry.registerKeyBinding(toggleGrottoFinder)

        clearGrotto = KeyBinding("key.clearGrotto", Keyboard.KEY_F1, "key.categories.sbt")
        ClientRegistry.registerKeyBinding(clearGrotto)

        findGemstones = KeyBinding("key.findGemstones", Keyboard.KEY_J, "key.categories.sbt")
        ClientRegistry.registerKeyBinding(findGemstones)

        clearGemstones = KeyBinding("key.clearGemstones", Keyboard.KEY_K, "key.categories.sbt")
        ClientRegistry.registerKeyBinding(clearGemstones)
    }
}
