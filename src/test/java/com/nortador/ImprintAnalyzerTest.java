/*
 * Uses item stacks on an imprint analyzer and reads the lines sent to the player: name, biomass
 * and memory cost, the hostile or passive rule, and any extra habitat or ritual line. Unknown or
 * missing imprint ids read as unreadable, and other items get no reply. The second part checks
 * NortadorEcology directly: matter family from tags, memory cost, and the base biomass cost and
 * aquatic flag for each spawn group.
 */
package com.nortador;

import static com.nortador.gameplay.NortadorEcology.MatterFamily.BONE;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.nortador.gameplay.NortadorEcology;
import com.nortador.registry.ModBlocks;
import com.nortador.registry.ModComponents;
import com.nortador.registry.ModItems;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_9062;

import org.junit.jupiter.api.Test;

class ImprintAnalyzerTest {
    // Both are in the test arcane_matter tag; bone_wisp is in bone_matter too.
    static final class_1299<class_1309> BONE_WISP = ModFixture.type("bone_wisp", class_1311.field_6302, class_1309::new);
    static final class_1299<class_1309> SKELETON_WISP = ModFixture.type("skeleton_wisp", class_1311.field_6302, class_1309::new);
    /**
     * Holds the interaction result of the most recent analyze call, for checks made after it.
     */
    static class_9062 result;

    /**
     * Makes a fresh world and player on every call, so the messages come from this use alone.
     */
    static List<String> analyze(class_1799 stack) {
        class_3218 world = new class_3218();
        class_2338 pos = new class_2338(0, 64, 0);
        world.method_8652(pos, ModBlocks.IMPRINT_ANALYZER.method_9564(), 3);
        class_1657 player = ModFixture.player(world, stack);
        result = world.method_8320(pos).method_55780(stack, world, player, class_1268.field_5808, ModFixture.hit(pos));
        return player.messages.stream().map(class_2561::getString).toList();
    }

    static class_1799 imprint(String id) {
        class_1799 stack = new class_1799(ModItems.SOUL_IMPRINT);
        stack.method_57379(ModComponents.IMPRINT_ENTITY, id);
        return stack;
    }

    @Test
    void analyzerReportsAZombieImprint() {
        assertEquals(List.of("Imprint analysis: Zombie", "Cost: 5 Flesh biomass, 1 memory", "Hostile soul: breeds only in darkness."),
                analyze(imprint("minecraft:zombie")));
    }

    @Test
    void habitatBossPassiveInvalidAndOtherItems() {
        assertEquals(List.of("Imprint analysis: Blaze", "Cost: 5 Arcane biomass, 2 memory", "Hostile soul: breeds only in darkness.",
                "Habitat: needs heat nearby instead of darkness."), analyze(imprint("minecraft:blaze")));
        assertEquals(List.of("Imprint analysis: Wither", "Cost: 16 Flesh biomass, 4 memory", "Hostile soul: breeds only in darkness.",
                "Ritual soul: needs an arena core and a catalyst."), analyze(imprint("minecraft:wither")));
        // Only lines two and three of the cow report are compared.
        assertEquals(List.of("Cost: 3 Verdant biomass, 1 memory", "Passive soul: mind its light and ground."),
                analyze(imprint("minecraft:cow")).subList(1, 3));
        // A made-up id and a stack with no IMPRINT_ENTITY both read as unreadable.
        assertEquals(List.of("This imprint is unreadable."), analyze(imprint("t2:made_up")));
        assertEquals(List.of("This imprint is unreadable."), analyze(new class_1799(ModItems.SOUL_IMPRINT)));
        // A non-imprint item gives no message and the fallback result field_47731.
        assertEquals(List.of(), analyze(new class_1799(ModFixture.BONE)));
        assertEquals(class_9062.field_47731, result);
    }

    @Test
    void ecologyRules() {
        // BONE_WISP is in both tags and resolves to BONE. SKELETON_WISP, in the arcane tag only
        // per the note above, is also expected as BONE.
        assertEquals(BONE, NortadorEcology.familyFor(BONE_WISP));
        assertEquals(BONE, NortadorEcology.familyFor(SKELETON_WISP));
        assertEquals(1, NortadorEcology.memoryCost(BONE_WISP));
        // Both tables are indexed by spawn-group ordinal and must cover every group. For example,
        // ordinal 0 costs 5 and is not aquatic, while ordinal 3 costs 4 and is aquatic.
        int[] costs = {5, 3, 2, 4, 2, 4, 4, 6};
        for (class_1311 group : class_1311.values()) {
            class_1299<class_1309> type = new class_1299<>(class_1309::new, group);
            assertEquals(costs[group.ordinal()], NortadorEcology.baseBiomassCost(type), group.name());
            assertEquals("FFFTTTTF".charAt(group.ordinal()) == 'T', NortadorEcology.isAquatic(type), group.name());
        }
    }
}
