// Stand-in for Minecraft 1.8.9's RenderManager: the viewer's position, set before each frame.
package net.minecraft.client.renderer.entity;

public class RenderManager {
    public double viewerX, viewerY, viewerZ;

    public double getViewerPosX() { return viewerX; }
    public double getField_78730_l() { return viewerX; }
    public double getViewerPosY() { return viewerY; }
    public double getField_78731_m() { return viewerY; }
    public double getViewerPosZ() { return viewerZ; }
    public double getField_78728_n() { return viewerZ; }
}
