// Stand-in for the game's host part: a client that loads one mod, runs 20 ticks a second and plays the
// game's part for each line typed on standard input (see the README for the lines it takes).
package net.minecraft.client.main;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.event.ClickEvent;
import net.minecraft.init.Blocks;
import net.minecraft.scoreboard.Score;
import net.minecraft.scoreboard.ScoreObjective;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.BlockPos;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IChatComponent;
import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.ChunkEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import org.lwjgl.BufferUtils;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class Main {
    public static final int WIDTH = 854, HEIGHT = 480;
    public final Minecraft mc = Minecraft.getMinecraft();
    private final Object mod;

    /** Makes the world and the player, then loads the mod: pre-init with configDir, then init. */
    public Main(String modClass, File configDir) throws Exception {
        mc.world = new WorldClient();
        mc.player = new EntityPlayerSP(mc.world);
        teleport(0, 100, 0);
        mod = Class.forName(modClass).getConstructor().newInstance();
        // Only pre-init and init reach the mod here. FML also posts construction, post-init and
        // load-complete events, so a handler for any of those never runs.
        callEventHandlers(new FMLPreInitializationEvent(configDir));
        callEventHandlers(new FMLInitializationEvent());
    }

    private void callEventHandlers(Object event) throws Exception {
        for (Method method : mod.getClass().getMethods())
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                method.invoke(mod, event);
    }

    /**
     * args[0] names the mod class here, whereas the game's main reads options such as the game
     * folder and then runs the client.
     */
    public static void main(String[] args) throws Exception {
        Main game = new Main(args[0], new File("config"));
        BlockingQueue<String> typed = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) typed.add(line);
            } catch (Exception ignored) {
            }
            typed.add("quit");
        });
        reader.setDaemon(true);
        reader.start();
        while (true) {
            long start = System.currentTimeMillis();
            game.tick();
            for (String line; (line = typed.poll()) != null; ) {
                if (line.trim().equals("quit")) game.quit();
                try {
                    game.type(line);
                } catch (Exception e) {
                    System.out.println("[ERROR] " + line + ": " + e);
                }
            }
            Thread.sleep(Math.max(0, 50 - (System.currentTimeMillis() - start)));
        }
    }

    /** One client tick: the tick event, then the tasks queued for the client thread. */
    public void tick() {
        // The event is posted once per tick, before queued tasks run. The game runs queued tasks
        // first and then posts the tick event twice, at the tick's start and at its end.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent());
        mc.runScheduledTasks();
    }

    /** Lets the mod's background scans finish and hand over their results. */
    public void finishScans() throws InterruptedException {
        while (Thread.getAllStackTraces().keySet().stream().anyMatch(t -> !t.isDaemon() && t.getName().startsWith("Thread-"))) {
            Thread.sleep(50);
            tick();
        }
        tick();
    }

    /** Lets the mod's background scans finish, then ends the game. */
    private void quit() throws InterruptedException {
        finishScans();
        System.exit(0);
    }

    public void type(String line) throws Exception {
        String[] w = line.trim().split("\\s+");
        String rest = line.trim().substring(w[0].length()).trim();
        switch (w[0]) {
            case "complete":
                System.out.println("[COMPLETE] " + String.join(" ", ClientCommandHandler.instance.getTabCompletionOptions(mc.player, rest, null)));
                break;
            case "key": pressKey(rest); break;
            case "chat": MinecraftForge.EVENT_BUS.post(new ClientChatReceivedEvent(new ChatComponentText(rest))); break;
            case "click": click(); break;
            case "tp": teleport(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3])); break;
            case "setblock": setBlock(pos(w), (Block) Blocks.class.getField(w[4]).get(null), w.length > 5 ? w[5] : "0"); break;
            case "rightclick": MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent(PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK, pos(w))); break;
            case "tablist": mc.player.sendQueue.tabList.add(new NetworkPlayerInfo(new ChatComponentText(rest))); break;
            case "sidebar": addSidebarLine(rest); break;
            case "load": MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(mc.world.getChunkFromChunkCoords(Integer.parseInt(w[1]), Integer.parseInt(w[2])))); break;
            case "login": MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(mc.player)); break;
            case "render": render(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
            default:
                if (line.startsWith("/")) ClientCommandHandler.instance.executeCommand(mc.player, line.trim());
                else System.out.println("[ERROR] unknown line: " + line);
        }
    }

    private static BlockPos pos(String[] w) {
        return new BlockPos(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
    }

    public void teleport(double x, double y, double z) {
        EntityPlayerSP p = mc.player;
        p.x = p.lastX = x;
        p.y = p.lastY = y;
        p.z = p.lastZ = z;
    }

    /** Places a block with its metadata; a chest or trapped chest gets its tile entity, in use when "open". */
    private void setBlock(BlockPos pos, Block block, String metaOrOpen) {
        boolean open = metaOrOpen.equals("open");
        mc.world.setBlockState(pos, block.getStateFromMeta(open ? 0 : Integer.parseInt(metaOrOpen)));
        if (block == Blocks.chest || block == Blocks.trapped_chest) {
            TileEntityChest chest = new TileEntityChest();
            chest.playersUsing = open ? 1 : 0;
            mc.world.setTileEntity(pos, chest);
        }
    }

    private void addSidebarLine(String text) {
        Scoreboard scoreboard = mc.world.getScoreboard();
        if (scoreboard.getObjectiveInDisplaySlot(1) == null) scoreboard.setObjectiveInDisplaySlot(1, new ScoreObjective());
        scoreboard.addScore(new Score(scoreboard.getObjectiveInDisplaySlot(1), text));
    }

    /**
     * Presses a key by its LWJGL name, or the key of the binding with that description; a binding whose key a
     * later binding took is first moved to a free key, as a player would.
     */
    public void pressKey(String name) {
        int code = Keyboard.getKeyIndex(name);
        if (code == Keyboard.KEY_NONE) {
            KeyBinding binding = ClientRegistry.keyBindings.stream()
                    .filter(b -> b.getKeyDescription().equals(name)).findFirst().orElseThrow();
            if (KeyBinding.getBinding(binding.getKeyCode()) != binding) {
                int free = 1;
                while (KeyBinding.getBinding(free) != null || Keyboard.getKeyName(free) == null) free++;
                binding.setKeyCode(free);
            }
            code = binding.getKeyCode();
        }
        KeyBinding.onTick(code);
        MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
    }

    /** Clicks the newest chat line that runs a command. */
    private void click() {
        for (int i = mc.player.chat.size() - 1; i >= 0; i--) {
            String command = clickCommand(mc.player.chat.get(i));
            if (command != null) {
                ClientCommandHandler.instance.executeCommand(mc.player, command);
                return;
            }
        }
    }

    private static String clickCommand(IChatComponent component) {
        ClickEvent click = component.getChatStyle().getChatClickEvent();
        if (click != null && click.getAction() == ClickEvent.Action.RUN_COMMAND) return click.getValue();
        for (IChatComponent sibling : component.getSiblings()) {
            String command = clickCommand(sibling);
            if (command != null) return command;
        }
        return null;
    }

    /**
     * Draws one frame from the player's eyes, looking at yaw and pitch (degrees, as the game counts them), set up
     * as the game does before it posts RenderWorldLastEvent; returns its pixels as 0xRRGGBB, bottom row first.
     */
    public int[] render(float yaw, float pitch) throws Exception {
        if (!Display.isCreated()) {
            Display.setDisplayMode(new DisplayMode(WIDTH, HEIGHT));
            Display.create();
        }
        EntityPlayerSP p = mc.player;
        p.lastX = mc.renderManager.viewerX = p.x;
        p.lastY = mc.renderManager.viewerY = p.y;
        p.lastZ = mc.renderManager.viewerZ = p.z;
        GL11.glViewport(0, 0, WIDTH, HEIGHT);
        GL11.glClearColor(0, 0, 0, 1);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        double top = 0.05 * Math.tan(Math.toRadians(35));
        GL11.glFrustum(-top * WIDTH / HEIGHT, top * WIDTH / HEIGHT, -top, top, 0.05, 1000);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0, 0, -0.1F); // the first-person camera stands a little behind the eyes
        GL11.glRotatef(pitch, 1, 0, 0);
        GL11.glRotatef(yaw + 180, 0, 1, 0);
        GL11.glTranslatef(0, -p.getEyeHeight(), 0);
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(1F));
        ByteBuffer buffer = BufferUtils.createByteBuffer(WIDTH * HEIGHT * 3);
        GL11.glPixelStorei(GL11.GL_PACK_ALIGNMENT, 1);
        GL11.glReadPixels(0, 0, WIDTH, HEIGHT, GL11.GL_RGB, GL11.GL_UNSIGNED_BYTE, buffer);
        int[] pixels = new int[WIDTH * HEIGHT];
        for (int i = 0; i < pixels.length; i++)
            pixels[i] = (buffer.get() & 0xFF) << 16 | (buffer.get() & 0xFF) << 8 | buffer.get() & 0xFF;
        Display.update();
        return pixels;
    }
}
