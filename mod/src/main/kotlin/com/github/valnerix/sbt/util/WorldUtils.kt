/*
 * Returns the first score entry name from the objective in display slot 1 of the current world
 * that reads as a bracketed mini id once § codes are stripped, else null.
 */
package com.github.valnerix.sbt.util

import net.minecraft.client.Minecraft
import net.minecraft.scoreboard.ScoreObjective
import net.minecraft.scoreboard.Scoreboard

fun getMiniServerIdFromScoreboard(): String? {
    val mc = Minecraft.func_71410_x()
    // A missing world, scoreboard or objective ends the lookup with null.
    val world = mc.field_71441_e ?: return null
    val scoreboard: Scoreboard = world.func_96441_U() ?: return null
    val objective: ScoreObjective = scoreboard.func_96539_a(1) ?: return null
    val scores = scoreboard.func_96534_i(objective)


    // For example "§7[mini12A]" becomes "[mini12A]" and matches, while "[mini-1]" fails because \w
    // excludes the hyphen.
    return scores.mapNotNull { score ->
        try {
            // A name lookup that throws drops only that entry.
            score.func_96653_e()
        } catch (e: Exception) {
            null
        }
    }
        // Strip colour/format codes before matching the server id line
        .map { line -> line.replace(Regex("§."), "").trim() }
        .firstOrNull { Regex("^\\[mini\\w+]$").matches(it) }
}
