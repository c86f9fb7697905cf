// Stand-in for Minecraft 1.8.9's Scoreboard: objectives in display slots and their scores, in the order set.
package net.minecraft.scoreboard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Scoreboard {
    private final Map<Integer, ScoreObjective> slots = new ConcurrentHashMap<>();
    private final List<Score> scores = new CopyOnWriteArrayList<>();

    public ScoreObjective getObjectiveInDisplaySlot(int slot) { return slots.get(slot); }
    public ScoreObjective func_96539_a(int slot) { return getObjectiveInDisplaySlot(slot); }
    public void setObjectiveInDisplaySlot(int slot, ScoreObjective objective) { slots.put(slot, objective); }

    /**
     * Scores come back in the order added; the game sorts them by points.
     */
    public Collection<Score> getSortedScores(ScoreObjective objective) {
        List<Score> shown = new ArrayList<>();
        for (Score score : scores) if (score.objective == objective) shown.add(score);
        return shown;
    }

    public Collection<Score> func_96534_i(ScoreObjective objective) { return getSortedScores(objective); }

    public void addScore(Score score) { scores.add(score); }
}
