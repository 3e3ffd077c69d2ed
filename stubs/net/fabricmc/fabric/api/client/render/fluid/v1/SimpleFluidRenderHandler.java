// Stand-in for Fabric API's SimpleFluidRenderHandler.
package net.fabricmc.fabric.api.client.render.fluid.v1;

import net.minecraft.class_2960;

/**
 * Unlike Fabric API's, this supplies no sprites or colour.
 */
public class SimpleFluidRenderHandler implements FluidRenderHandler {
    public final class_2960 stillTexture;
    public final class_2960 flowingTexture;
    public final int tint;

    public SimpleFluidRenderHandler(class_2960 stillTexture, class_2960 flowingTexture, int tint) {
        this.stillTexture = stillTexture;
        this.flowingTexture = flowingTexture;
        this.tint = tint;
    }
}
