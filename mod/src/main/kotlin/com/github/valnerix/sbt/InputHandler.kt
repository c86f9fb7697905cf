/*
 * Turns key presses into feature actions: on each key input event it reads the six bindings from
 * STBKeyBinds and calls the matching chest, grotto or gemstone routine, with chat messages for
 * some of them. STBKeyBinds.init() must run before events arrive.
 */
package com.github.valnerix.sbt

import com.github.valnerix.sbt.features.ChestEsp
import com.github.valnerix.sbt.features.GemstoneFinder
import com.github.valnerix.sbt.features.GrottoFinder
import com.github.valnerix.sbt.util.Chatterbox
import com.github.valnerix.sbt.util.SimpleChatMsg

import net.minecraft.client.Minecraft
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent
import net.minecraftforge.fml.common.gameevent.InputEvent

class InputHandler {
    @SubscribeEvent
    fun onKeyInput(event: InputEvent.KeyInputEvent?) {
        // Each binding is checked on its own rather than in an else chain, so one event can
        // trigger several actions, in this order.
        if (STBKeyBinds.searchForChests.isPressed) {
            ChestEsp.highlightChests()
        }
        if (STBKeyBinds.clearChests.isPressed) {
            // This empties the found chests but leaves ChestEsp.enabled unchanged.
            ChestEsp.chestList.clear()
            Chatterbox.say(SimpleChatMsg("Chests cleared").green())
        }
        if (STBKeyBinds.toggleGrottoFinder.isPressed) {
            Chatterbox.say("Running check...")
            // The scan runs synchronously, so "Check done" only appears after it has returned.
            GrottoFinder.checkWorldForMagentaStainedGlassSync(Minecraft.getMinecraft().thePlayer.worldObj)
            Chatterbox.say("Check done")
        }
        if (STBKeyBinds.clearGrotto.isPressed) {
            GrottoFinder.clear()
            Chatterbox.say("Cleared grotto finder")
        }
        if (STBKeyBinds.findGemstones.isPressed) {
            GemstoneFinder.find()
        }
        if (STBKeyBinds.clearGemstones.isPressed) {
            GemstoneFinder.clear()
        }
    }
}
