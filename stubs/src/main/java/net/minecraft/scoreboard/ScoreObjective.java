// Stand-in for Minecraft 1.8.9's ScoreObjective.
package net.minecraft.scoreboard;

public class ScoreObjective {
}
