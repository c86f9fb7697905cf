// Stand-in for Minecraft 1.8.9's Score: one line of an objective, named by its (fake) player name.
package net.minecraft.scoreboard;

public class Score {
    final ScoreObjective objective;
    private final String playerName;

    /**
     * Holds no points, unlike the game's Score.
     */
    public Score(ScoreObjective objective, String playerName) { this.objective = objective; this.playerName = playerName; }

    public String getPlayerName() { return playerName; }
    public String func_96653_e() { return playerName; }
}
