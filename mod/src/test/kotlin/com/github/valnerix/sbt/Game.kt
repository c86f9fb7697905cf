/*
 * Shared helpers that every test uses to drive the game. The first use of Game builds the client
 * with a new temporary config folder, so the mod starts once per JVM. said and waitFor share seen,
 * the count of chat lines already returned, so each line is reported only once.
 */
package com.github.valnerix.sbt

import net.minecraft.client.main.Main
import java.io.File
import java.nio.file.Files
import kotlin.test.fail

/**
 * The mod started once per test class (each runs in its own JVM) by the stand-in client, as the
 * game starts it, in a fresh working folder.
 */
object Game {
    val configDir: File = File(Files.createTempDirectory("sbt").toFile(), "config")
    val client = Main(SkyBlockTweaks::class.java.name, configDir)
    val player get() = client.mc.player

    fun type(vararg lines: String) = lines.forEach { client.type(it) }

    private var seen = 0

    /** The chat lines received since the last call, as text. */
    fun said(): List<String> = player.chat.drop(seen).map { it.unformattedText }.also { seen += it.size }

    /** Ticks until the chat holds a line with the text, for work done on other threads. */
    fun waitFor(text: String): List<String> {
        val lines = mutableListOf<String>()
        // 600 rounds of a tick plus a 50 ms sleep give work on other threads about 30 seconds
        // before the test fails.
        repeat(600) {
            client.tick()
            lines += said()
            if (lines.any { text in it }) return lines
            Thread.sleep(50)
        }
        fail("no \"$text\" in $lines")
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> field(owner: Any, name: String): T =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner) as T
}
