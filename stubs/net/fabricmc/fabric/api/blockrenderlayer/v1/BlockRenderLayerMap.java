// Stand-in for Fabric API's BlockRenderLayerMap.
package net.fabricmc.fabric.api.blockrenderlayer.v1;

import java.util.*;
import net.minecraft.*;

public final class BlockRenderLayerMap {
    public static final BlockRenderLayerMap INSTANCE = new BlockRenderLayerMap();
    private final Map<class_3611, class_1921> fluidLayers = new HashMap<>();

    public void putFluids(class_1921 layer, class_3611... fluids) {
        for (class_3611 fluid : fluids) fluidLayers.put(fluid, layer);
    }

    /**
     * Fabric API's BlockRenderLayerMap offers no such getter.
     */
    public class_1921 getFluidLayer(class_3611 fluid) {
        return fluidLayers.get(fluid);
    }
}
