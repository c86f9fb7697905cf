/*
 * Counts client ticks from construction and runs the function once, on the tick where the count
 * reaches zero, then removes itself from the Forge event bus.
 */
package com.github.valnerix.sbt.util

import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent
import net.minecraftforge.fml.common.gameevent.TickEvent

class DelayedFunction(
    private val function: () -> Unit,
    private val delayTicks: Int
) {
    private var ticksLeft: Int = delayTicks

    init {
        MinecraftForge.EVENT_BUS.register(this)
    }

    @SubscribeEvent
    fun onClientTick(event: TickEvent.ClientTickEvent) {
        // With a delay of 0 or less, the function never runs.
        if (ticksLeft > 0) {
            ticksLeft -= 1
            if (ticksLeft == 0) {
                function()
                MinecraftForge.EVENT_BUS.unregister(this)
            }
        }
    }
}
