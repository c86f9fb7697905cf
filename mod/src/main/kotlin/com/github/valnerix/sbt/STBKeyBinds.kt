package com.github.valnerix.sbt

import net.minecraft.client.settings.KeyBinding
import net.minecraftforge.fml.client.registry.ClientRegistry

/**
 * Reading any of these before init() throws UninitializedPropertyAccessException, so init() must
 * run before InputHandler receives key events.
 */
object STBKeyBinds {
    lateinit var searchForChests: KeyBinding
    lateinit var clearChests: KeyBinding
    lateinit var toggleGrottoFinder: KeyBinding
    lateinit var clearGrotto: KeyBinding
    lateinit var findGemstones: KeyBinding
    lateinit var clearGemstones: KeyBinding

    fun init() {
        // The number is the default key code, which players can rebind in the controls menu. All
        // six bindings share the "key.categories.sbt" group.
        searchForChests = KeyBinding("key.xraySearch", 68, "key.categories.sbt")
        ClientRegistry.registerKeyBinding(searchForChests)

        clearChests = KeyBinding("key.xrayClear", 12, "key.categories.sbt")
        ClientRegistry.registerKeyBinding(clearChests)

        toggleGrottoFinder = KeyBinding("key.toggleGrottoFinder", 49, "key.categories.sbt")
        ClientRegistry.registerKeyBinding(toggleGrottoFinder)

        clearGrotto = KeyBinding("key.clearGrotto", 59, "key.categories.sbt")
        ClientRegistry.registerKeyBinding(clearGrotto)

        findGemstones = KeyBinding("key.findGemstones", 36, "key.categories.sbt")
        ClientRegistry.registerKeyBinding(findGemstones)

        clearGemstones = KeyBinding("key.clearGemstones", 37, "key.categories.sbt")
        ClientRegistry.registerKeyBinding(clearGemstones)
    }
}
