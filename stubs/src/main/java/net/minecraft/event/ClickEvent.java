// Stand-in for Minecraft 1.8.9's ClickEvent.
package net.minecraft.event;

public class ClickEvent {
    /**
     * Only RUN_COMMAND; the game has more actions.
     */
    public enum Action { RUN_COMMAND }

    private final Action action;
    private final String value;

    public ClickEvent(Action action, String value) { this.action = action; this.value = value; }

    public Action getAction() { return action; }
    public String getValue() { return value; }
}
