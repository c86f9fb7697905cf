// Stand-in for Minecraft 1.8.9's GlStateManager: passes each call on to OpenGL.
package net.minecraft.client.renderer;

import org.lwjgl.opengl.GL11;

public class GlStateManager {
    /**
     * The game's GlStateManager remembers each state and skips calls that change nothing; these
     * always call OpenGL.
     */
    public static void disableTexture2D() { GL11.glDisable(GL11.GL_TEXTURE_2D); }
    public static void func_179090_x() { disableTexture2D(); }
    public static void enableTexture2D() { GL11.glEnable(GL11.GL_TEXTURE_2D); }
    public static void func_179098_w() { enableTexture2D(); }
    public static void disableDepth() { GL11.glDisable(GL11.GL_DEPTH_TEST); }
    public static void func_179097_i() { disableDepth(); }
    public static void enableDepth() { GL11.glEnable(GL11.GL_DEPTH_TEST); }
    public static void func_179126_j() { enableDepth(); }
    public static void depthMask(boolean flag) { GL11.glDepthMask(flag); }
    public static void func_179132_a(boolean flag) { depthMask(flag); }
    public static void enableAlpha() { GL11.glEnable(GL11.GL_ALPHA_TEST); }
    public static void func_179141_d() { enableAlpha(); }
}
