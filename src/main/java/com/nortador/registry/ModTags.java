/*
 * Declares tag keys only, each built by class_6862.method_40092 from a registry key and a
 * Nortador.id path, and nothing is registered here. The first four keys are over class_1299<?>
 * through field_41266; the last five are over class_1792, the type ModItems uses for its items,
 * through field_41197. There is no initialize() method, so the keys are created the first time any
 * field of the class is read.
 */
package com.nortador.registry;

import com.nortador.Nortador;

import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public final class ModTags {
    public static final class_6862<class_1299<?>> RITUAL_ENTITIES = class_6862.method_40092(
            class_7924.field_41266,
            Nortador.id("ritual_entities")
    );

    public static final class_6862<class_1299<?>> SPAWN_BLACKLIST = class_6862.method_40092(
            class_7924.field_41266,
            Nortador.id("spawn_blacklist")
    );

    /**
     * The path here differs from the field name: BONE_MATTER_ENTITIES uses "bone_matter" and
     * ARCANE_MATTER_ENTITIES uses "arcane_matter", so searching by the field name will not find
     * the matching id.
     */
    public static final class_6862<class_1299<?>> BONE_MATTER_ENTITIES = class_6862.method_40092(
            class_7924.field_41266,
            Nortador.id("bone_matter")
    );

    public static final class_6862<class_1299<?>> ARCANE_MATTER_ENTITIES = class_6862.method_40092(
            class_7924.field_41266,
            Nortador.id("arcane_matter")
    );

    public static final class_6862<class_1792> FLESH_INPUTS = class_6862.method_40092(
            class_7924.field_41197,
            Nortador.id("flesh_inputs")
    );

    public static final class_6862<class_1792> BONE_INPUTS = class_6862.method_40092(
            class_7924.field_41197,
            Nortador.id("bone_inputs")
    );

    public static final class_6862<class_1792> VERDANT_INPUTS = class_6862.method_40092(
            class_7924.field_41197,
            Nortador.id("verdant_inputs")
    );

    public static final class_6862<class_1792> ARCANE_INPUTS = class_6862.method_40092(
            class_7924.field_41197,
            Nortador.id("arcane_inputs")
    );

    public static final class_6862<class_1792> IMPURE_INPUTS = class_6862.method_40092(
            class_7924.field_41197,
            Nortador.id("impure_inputs")
    );

    private ModTags() {
    }
}
