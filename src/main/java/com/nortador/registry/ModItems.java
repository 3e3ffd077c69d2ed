/*
 * Creates the mod's standalone items and registers each one under Nortador.id(name) in
 * field_41178, keeping the returned value in a public constant. The plain class_1792 items differ
 * only in their class_1793 settings, while the lens, the imprint and the bucket use their own
 * classes. The bucket reads ModFluids.EXPERIENCE, so building it initializes ModFluids before this
 * class finishes its own static setup.
 */
package com.nortador.registry;

import com.nortador.Nortador;
import com.nortador.item.SoulImprintItem;
import com.nortador.item.SoulLensItem;

import net.minecraft.class_1755;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1814;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

public final class ModItems {
    public static final class_1792 SOUL_LENS = register(
            "soul_lens",
            new SoulLensItem(new class_1792.class_1793().method_7889(1).method_7895(128))
    );

    public static final class_1792 BLANK_IMPRINT = register(
            "blank_imprint",
            new class_1792(new class_1792.class_1793())
    );

    public static final class_1792 SOUL_SHARD = register(
            "soul_shard",
            new class_1792(new class_1792.class_1793().method_7894(class_1814.field_8907))
    );

    public static final class_1792 SOUL_IMPRINT = register(
            "soul_imprint",
            new SoulImprintItem(new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8907))
    );

    public static final class_1792 TUNING_FORK = register(
            "tuning_fork",
            new class_1792(new class_1792.class_1793().method_7889(1))
    );

    /**
     * The names of these biomass items match the five input tags in ModTags (flesh, bone, verdant,
     * arcane, impure); ARCANE_BIOMASS is the only one of them that sets a method_7894 value.
     */
    public static final class_1792 FLESH_BIOMASS = register("flesh_biomass", new class_1792(new class_1792.class_1793()));
    public static final class_1792 BONE_BIOMASS = register("bone_biomass", new class_1792(new class_1792.class_1793()));
    public static final class_1792 VERDANT_BIOMASS = register("verdant_biomass", new class_1792(new class_1792.class_1793()));
    public static final class_1792 ARCANE_BIOMASS = register("arcane_biomass", new class_1792(new class_1792.class_1793().method_7894(class_1814.field_8907)));
    public static final class_1792 IMPURE_BIOMASS = register("impure_biomass", new class_1792(new class_1792.class_1793()));
    public static final class_1792 MEMORY_BOTTLE = register("memory_bottle", new class_1792(new class_1792.class_1793().method_7889(16).method_7894(class_1814.field_8907)));
    public static final class_1792 RESONANT_RESIDUE = register("resonant_residue", new class_1792(new class_1792.class_1793().method_7894(class_1814.field_8903).method_24359()));

    public static final class_1792 EXPERIENCE_BUCKET = register(
            "experience_bucket",
            new class_1755(ModFluids.EXPERIENCE, new class_1792.class_1793().method_7896(class_1802.field_8550).method_7889(1))
    );

    private ModItems() {
    }

    /**
     * Returns whatever method_10230 gives back, unlike ModBlocks.register, which returns its
     * argument; block items are not created here, because ModBlocks.register already adds them to
     * this same field_41178 registry.
     */
    private static class_1792 register(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, Nortador.id(name), item);
    }

    public static void initialize() {
    }
}
