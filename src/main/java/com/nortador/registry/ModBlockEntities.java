/*
 * Builds the block-entity types for the soul crucible and the experience condenser, each bound to
 * its entity class's constructor and to one block from ModBlocks. All of this runs in static
 * initializers, so calling the empty initialize() is what triggers it, and reading the ModBlocks
 * fields forces ModBlocks to initialize first.
 */
package com.nortador.registry;

import com.nortador.Nortador;
import com.nortador.block.entity.ExperienceCondenserBlockEntity;
import com.nortador.block.entity.SoulCrucibleBlockEntity;

import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_7923;

public final class ModBlockEntities {
    public static final class_2591<SoulCrucibleBlockEntity> SOUL_CRUCIBLE = class_2378.method_10230(
            class_7923.field_41181,
            Nortador.id("soul_crucible"),
            class_2591.class_2592.method_20528(SoulCrucibleBlockEntity::new, ModBlocks.SOUL_CRUCIBLE)
                    .method_11034(null)
    );

    public static final class_2591<ExperienceCondenserBlockEntity> EXPERIENCE_CONDENSER = class_2378.method_10230(
            class_7923.field_41181,
            Nortador.id("experience_condenser"),
            class_2591.class_2592.method_20528(ExperienceCondenserBlockEntity::new, ModBlocks.EXPERIENCE_CONDENSER)
                    .method_11034(null)
    );

    private ModBlockEntities() {
    }

    public static void initialize() {
    }
}
