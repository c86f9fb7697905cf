package com.github.valnerix.sbt.util

import net.minecraft.util.IChatComponent
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent
import net.minecraftforge.fml.common.gameevent.PlayerEvent

// will print all scheduled messages the next time a player joins the world
object MessageScheduler {

    @SubscribeEvent
    fun onPlayerLoggedIn(event: PlayerEvent.PlayerLoggedInEvent) {
        // Messages go out in the order they were queued, all to the player who logged in.
        val player = event.player
        for (component in components) {
            Chatterbox.say(player, component)
        }
        // Cleared so each queued message is shown only once.
        components.clear()
    }

    // queues a message until the next login
    fun sayWhenReady(component: IChatComponent) {
        components.add(component)
    }

    /**
     * The same component queued twice is shown twice.
     */
    private val components = mutableListOf<IChatComponent>()
}
