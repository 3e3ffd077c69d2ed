/*
 * Creates the mod's machine blocks and registers each one twice under the same id: once as a
 * block, and once wrapped in a class_1747 in the registry that ModItems also uses, so every block
 * here gets a matching item entry. All blocks start from the shared base in machineSettings() and
 * chain their own values onto it. Fields initialize in declaration order the first time the class
 * is touched, which the empty initialize() triggers.
 */
package com.nortador.registry;

import com.nortador.Nortador;
import com.nortador.block.BiomassMaceratorBlock;
import com.nortador.block.CrucibleInterfaceBlock;
import com.nortador.block.ExperienceCondenserBlock;
import com.nortador.block.ImprintAnalyzerBlock;
import com.nortador.block.SoulCrucibleBlock;
import com.nortador.block.SoulVentBlock;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public final class ModBlocks {
    public static final class_2248 SOUL_CRUCIBLE = register(
            "soul_crucible",
            new SoulCrucibleBlock(machineSettings().method_9631(state -> 7))
    );

    public static final class_2248 HABITAT_FRAME = register(
            "habitat_frame",
            new class_2248(machineSettings().method_9629(2.5F, 6.0F))
    );

    public static final class_2248 SOUL_VENT = register(
            "soul_vent",
            new SoulVentBlock(machineSettings().method_9629(2.0F, 6.0F).method_9631(state -> 4))
    );

    public static final class_2248 CRUCIBLE_INTERFACE = register(
            "crucible_interface",
            new CrucibleInterfaceBlock(machineSettings().method_9629(2.5F, 6.0F).method_9631(state -> 5))
    );

    public static final class_2248 RESONANCE_COIL = register(
            "resonance_coil",
            new class_2248(machineSettings().method_9629(3.0F, 8.0F).method_9631(state -> 10))
    );

    public static final class_2248 CONTAINMENT_WARD = register(
            "containment_ward",
            new class_2248(machineSettings().method_9629(3.5F, 10.0F).method_9631(state -> 6))
    );

    public static final class_2248 BIOMASS_MACERATOR = register(
            "biomass_macerator",
            new BiomassMaceratorBlock(machineSettings().method_9629(3.0F, 8.0F))
    );

    public static final class_2248 EXPERIENCE_CONDENSER = register(
            "experience_condenser",
            new ExperienceCondenserBlock(machineSettings().method_9629(3.0F, 8.0F).method_9631(state -> 8))
    );

    public static final class_2248 IMPRINT_ANALYZER = register(
            "imprint_analyzer",
            new ImprintAnalyzerBlock(machineSettings().method_9629(3.0F, 8.0F).method_9631(state -> 5))
    );

    public static final class_2248 RITUAL_ARENA_CORE = register(
            "ritual_arena_core",
            new class_2248(machineSettings().method_9629(5.0F, 1200.0F).method_9631(state -> 12))
    );

    private ModBlocks() {
    }

    /**
     * Starts again from method_9637() on every call, so values chained for one block do not carry
     * into the next; SOUL_CRUCIBLE is the only block that adds no method_9629 pair to this base.
     */
    private static class_4970.class_2251 machineSettings() {
        return class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_33532)
                .method_9626(class_2498.field_29033)
                .method_29292();
    }

    /**
     * Both calls use Nortador.id(name), so a name like "soul_vent" gives the block and its item
     * the same id in their two registries; the block argument itself is returned, not a
     * registration result, so each field holds the exact instance passed in.
     */
    private static class_2248 register(String name, class_2248 block) {
        class_2378.method_10230(class_7923.field_41175, Nortador.id(name), block);
        class_2378.method_10230(class_7923.field_41178, Nortador.id(name), new class_1747(block, new class_1792.class_1793()));
        return block;
    }

    public static void initialize() {
    }
}
