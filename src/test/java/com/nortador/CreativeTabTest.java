/*
 * Checks client-facing registration after boot. It covers the creative tab's title and its entries
 * in exact order, plus the render handler, textures, tint and render layer of both experience
 * fluids.
 */
package com.nortador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.nortador.registry.ModFluids;

import java.util.List;

import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandlerRegistry;
import net.fabricmc.fabric.api.client.render.fluid.v1.SimpleFluidRenderHandler;
import net.minecraft.class_1761;
import net.minecraft.class_1921;
import net.minecraft.class_3609;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class CreativeTabTest {
    @Test
    void tabShowsTitleAndEntriesInEnglish() {
        ModFixture.boot();
        class_1761 tab = class_7923.field_44687.method_10223(Nortador.id("main"));
        // Builds the tab's entries with a fresh display context, which method_47313 then lists.
        tab.method_47306(new class_1761.class_8128());
        assertEquals("Soulworks", tab.method_7737().getString());
        // The list is compared in order, so adding, removing or reordering a tab entry needs this
        // list changed too.
        assertEquals(List.of("Soul Lens", "Soul Shard", "Blank Imprint", "Soul Imprint", "Tuning Fork",
                "Flesh Biomass", "Bone Biomass", "Verdant Biomass", "Arcane Biomass", "Impure Biomass",
                "Memory Bottle", "Resonant Residue", "Liquid Experience Bucket", "Soul Crucible", "Habitat Frame",
                "Soul Vent", "Crucible Interface", "Resonance Coil", "Containment Ward", "Biomass Macerator",
                "Experience Condenser", "Imprint Analyzer", "Ritual Arena Core"),
                tab.method_47313().stream().map(stack -> stack.method_7964().getString()).toList());
    }

    @Test
    void clientRendersBothExperienceFluidsTintedAndTranslucent() {
        ModFixture.boot();
        // The still and flowing fluids must share one handler setup.
        for (class_3609 fluid : List.of(ModFluids.EXPERIENCE, ModFluids.FLOWING_EXPERIENCE)) {
            SimpleFluidRenderHandler handler = assertInstanceOf(SimpleFluidRenderHandler.class, FluidRenderHandlerRegistry.INSTANCE.get(fluid));
            assertEquals(Nortador.id("block/experience_still"), handler.stillTexture);
            assertEquals(Nortador.id("block/experience_flow"), handler.flowingTexture);
            // The tint is ARGB with a full alpha byte. The layer must be the very instance
            // method_23583 returns, because assertSame compares identity.
            assertEquals(0xFF43E637, handler.tint);
            assertSame(class_1921.method_23583(), BlockRenderLayerMap.INSTANCE.getFluidLayer(fluid));
        }
    }
}
