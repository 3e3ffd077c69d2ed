/*
 * Tests the biomass macerator. Using a stack on the placed block consumes up to eight items and
 * puts eight biomass into inventory slot 0. Creative players keep their stack, and a non-organic
 * item gives a message and nothing else. An item in two tags maps to the first family in the order
 * bone, flesh, verdant, arcane, impure.
 */
package com.nortador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nortador.gameplay.NortadorEcology;
import com.nortador.registry.ModBlocks;
import com.nortador.registry.ModItems;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;

class BiomassMaceratorTest {
    // Each sits in two adjacent tags (src/test/resources/data/nortador/tags/item).
    static final class_1792 BONE_FLESH = ModFixture.item("t1_bone_flesh");
    static final class_1792 FLESH_VERDANT = ModFixture.item("t1_flesh_verdant");
    static final class_1792 VERDANT_ARCANE = ModFixture.item("t1_verdant_arcane");
    static final class_1792 ARCANE_IMPURE = ModFixture.item("t1_arcane_impure");

    /**
     * Gives a fresh player 20 of the item, sets the abilities' creative flag, and uses the held
     * stack on the block with the main hand. The player is returned so callers can read its hand,
     * inventory and messages.
     */
    private static class_1657 use(class_3218 world, class_2338 pos, class_1792 item, boolean creative) {
        class_1799 held = new class_1799(item, 20);
        class_1657 player = ModFixture.player(world, held);
        player.method_31549().field_7477 = creative;
        world.method_8320(pos).method_55780(held, world, player, class_1268.field_5808, ModFixture.hit(pos));
        return player;
    }

    /**
     * Checks the count left in the hand and that slot 0 holds exactly eight bone biomass.
     */
    private static void assertGot(class_1657 player, int heldCount) {
        assertEquals(heldCount, player.method_6047().method_7947());
        class_1799 out = player.method_31548().method_5438(0);
        assertSame(ModItems.BONE_BIOMASS, out.method_7909());
        assertEquals(8, out.method_7947());
    }

    @Test
    void maceratorTurnsUpToEightOrganicItemsIntoBiomass() {
        ModFixture.boot();
        class_3218 world = new class_3218();
        class_2338 pos = new class_2338(0, 64, 0);
        world.method_8652(pos, ModBlocks.BIOMASS_MACERATOR.method_9564(), 3);

        // Survival: 20 bones become 12, so eight are taken for eight biomass. Creative: the stack
        // stays at 20, but the output is still eight.
        assertGot(use(world, pos, ModFixture.BONE, false), 12);
        assertGot(use(world, pos, ModFixture.BONE, true), 20);

        // Dirt is in no organic tag, so the stack stays at 20, a message is sent and slot 0 stays
        // empty.
        class_1657 player = use(world, pos, ModFixture.DIRT, false);
        assertEquals(20, player.method_6047().method_7947());
        assertEquals("Nothing organic to macerate.", ModFixture.lastMessage(player));
        assertTrue(player.method_31548().method_5438(0).method_7960());
    }

    @Test
    void firstMatchingTagWinsInBoneFleshVerdantArcaneImpureOrder() {
        ModFixture.boot();
        // Each item sits in a tag pair that is adjacent in the order, so every line shows the
        // earlier family winning, for example bone over flesh.
        assertSame(ModItems.BONE_BIOMASS, NortadorEcology.macerate(new class_1799(BONE_FLESH)));
        assertSame(ModItems.FLESH_BIOMASS, NortadorEcology.macerate(new class_1799(FLESH_VERDANT)));
        assertSame(ModItems.VERDANT_BIOMASS, NortadorEcology.macerate(new class_1799(VERDANT_ARCANE)));
        assertSame(ModItems.ARCANE_BIOMASS, NortadorEcology.macerate(new class_1799(ARCANE_IMPURE)));
    }
}
