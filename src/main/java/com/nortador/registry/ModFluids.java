/*
 * Registers the experience fluid as a still and a flowing variant, plus a class_2404 block built
 * on the still one.
 */
package com.nortador.registry;

import com.nortador.Nortador;
import com.nortador.fluid.ExperienceFluid;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2404;
import net.minecraft.class_2498;
import net.minecraft.class_3609;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public final class ModFluids {
    public static final class_3609 EXPERIENCE = class_2378.method_10230(
            class_7923.field_41173,
            Nortador.id("experience"),
            new ExperienceFluid.Still()
    );

    public static final class_3609 FLOWING_EXPERIENCE = class_2378.method_10230(
            class_7923.field_41173,
            Nortador.id("flowing_experience"),
            new ExperienceFluid.Flowing()
    );

    /**
     * Must stay below EXPERIENCE, because the constructor reads that field and static fields
     * initialize in textual order. It reuses the id "experience", but in field_41175, the registry
     * ModBlocks uses for blocks, rather than the fluid registry field_41173; unlike
     * ModBlocks.register, nothing here adds a class_1747 item for it.
     */
    public static final class_2248 EXPERIENCE_BLOCK = class_2378.method_10230(
            class_7923.field_41175,
            Nortador.id("experience"),
            new class_2404(
                    EXPERIENCE,
                    class_4970.class_2251.method_9637()
                            .method_31710(class_3620.field_16001)
                            .method_51371()
                            .method_9634()
                            .method_9632(100.0F)
                            .method_50012(class_3619.field_15971)
                            .method_42327()
                            .method_51177()
                            .method_9631(state -> 9)
                            .method_9626(class_2498.field_44608)
            )
    );

    private ModFluids() {
    }

    public static void initialize() {
    }
}
