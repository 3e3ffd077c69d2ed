/*
 * Reads the entity id stored on a held SOUL_IMPRINT and reports that entity type in chat. The
 * server resolves the IMPRINT_ENTITY string through the entity-type registry. It then prints a
 * header, a cost line, a habitat category, an optional special-habitat line gated by
 * NortadorConfig and a boss line, taking the figures from NortadorEcology. Any other held item
 * gets field_47731, and an imprint gets field_47728 on both sides.
 */
package com.nortador.block;

import com.nortador.config.NortadorConfig;
import com.nortador.gameplay.NortadorEcology;
import com.nortador.registry.ModComponents;
import com.nortador.registry.ModItems;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_7923;
import net.minecraft.class_9062;

public final class ImprintAnalyzerBlock extends class_2248 {
    public ImprintAnalyzerBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (!stack.method_31574(ModItems.SOUL_IMPRINT)) {
            return class_9062.field_47731;
        }

        // Only the server reads the component and sends messages; the client just returns
        // field_47728 below.
        if (!world.method_8608()) {
            String imprintId = stack.method_57824(ModComponents.IMPRINT_ENTITY);
            // A missing component, an id that does not parse or one not in the registry leads to
            // the invalid-imprint message.
            class_2960 id = imprintId == null ? null : class_2960.method_12829(imprintId);
            class_1299<?> type = id == null || !class_7923.field_41177.method_10250(id) ? null : class_7923.field_41177.method_10223(id);
            if (type == null) {
                player.method_7353(class_2561.method_43471("message.nortador.invalid_imprint").method_27692(class_124.field_1061), false);
            } else {
                NortadorEcology.MatterFamily family = NortadorEcology.familyFor(type);
                player.method_7353(class_2561.method_43469("message.nortador.analysis_header", type.method_5897()).method_27692(class_124.field_1075), false);
                // Translation arguments come in this order: base biomass cost, the family's own
                // translation key as a nested text, then memory cost.
                player.method_7353(class_2561.method_43469("message.nortador.analysis_cost", NortadorEcology.baseBiomassCost(type), class_2561.method_43471(family.translationKey()), NortadorEcology.memoryCost(type)), false);
                // Aquatic is checked first, so an aquatic type in the field_6302 spawn group still
                // gets the aquatic line. Only non-aquatic field_6302 types get the hostile line,
                // and every other type gets the passive one.
                player.method_7353(class_2561.method_43471(NortadorEcology.isAquatic(type) ? "message.nortador.analysis_aquatic" : type.method_5891() == class_1311.field_6302 ? "message.nortador.analysis_hostile" : "message.nortador.analysis_passive").method_27692(class_124.field_1080), false);
                if (NortadorConfig.showSpecialHabitatBlocksInAnalyzer()) {
                    String specialHabitatKey = specialHabitatKey(type);
                    if (specialHabitatKey != null) {
                        player.method_7353(class_2561.method_43471(specialHabitatKey).method_27692(class_124.field_1054), false);
                    }
                }
                // The boss line does not depend on the config flag and comes after any
                // special-habitat line.
                if (NortadorEcology.isBoss(type)) {
                    player.method_7353(class_2561.method_43471("message.nortador.analysis_boss").method_27692(class_124.field_1076), false);
                }
            }
        }
        return class_9062.field_47728;
    }

    /**
     * Maps exactly three entity types to their own message keys and returns null for every other
     * type, which suppresses the extra line.
     */
    private static String specialHabitatKey(class_1299<?> type) {
        if (type == class_1299.field_6109) {
            return "message.nortador.analysis_shulker";
        }
        if (type == class_1299.field_6099) {
            return "message.nortador.analysis_blaze";
        }
        if (type == class_1299.field_38384) {
            return "message.nortador.analysis_allay";
        }
        return null;
    }
}
