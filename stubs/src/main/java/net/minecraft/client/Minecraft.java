// Stand-in for Minecraft 1.8.9's client object: the player, the world, the view and the client thread's task queue.
package net.minecraft.client;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public EntityPlayerSP player;
    public WorldClient world;
    public final RenderManager renderManager = new RenderManager();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public static Minecraft getMinecraft() { return INSTANCE; }
    public static Minecraft func_71410_x() { return INSTANCE; }
    public EntityPlayerSP getThePlayer() { return player; }
    public EntityPlayerSP getField_71439_g() { return player; }
    public WorldClient getTheWorld() { return world; }
    public WorldClient getField_71441_e() { return world; }
    public Entity getRenderViewEntity() { return player; }
    public Entity func_175606_aa() { return player; }
    public RenderManager getRenderManager() { return renderManager; }
    public RenderManager func_175598_ae() { return renderManager; }

    /** Queued from any thread; run on the client thread by runScheduledTasks at the next tick. */
    public void addScheduledTask(Runnable task) { tasks.add(task); }

    /**
     * Every task waits for this call, even one queued from the client thread, which the game would
     * run at once.
     */
    public void runScheduledTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }
}
