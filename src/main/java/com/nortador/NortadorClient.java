/*
 * Client-only setup that gives the still and flowing experience fluids their textures and the
 * 0xFF43E637 colour, and puts both into the class_1921.method_23583 render layer.
 */
package com.nortador;

import com.nortador.registry.ModFluids;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandlerRegistry;
import net.fabricmc.fabric.api.client.render.fluid.v1.SimpleFluidRenderHandler;
import net.minecraft.class_1921;

@Environment(EnvType.CLIENT)
public final class NortadorClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // One handler covers both forms, so still and flowing blocks share one colour while each
        // uses its own texture.
        FluidRenderHandlerRegistry.INSTANCE.register(
                ModFluids.EXPERIENCE,
                ModFluids.FLOWING_EXPERIENCE,
                new SimpleFluidRenderHandler(
                        Nortador.id("block/experience_still"),
                        Nortador.id("block/experience_flow"),
                        0xFF43E637
                )
        );
        BlockRenderLayerMap.INSTANCE.putFluids(class_1921.method_23583(), ModFluids.EXPERIENCE, ModFluids.FLOWING_EXPERIENCE);
    }
}
