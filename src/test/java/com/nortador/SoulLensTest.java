/*
 * Drives the soul lens item directly through its entity-use method against mobs and a player,
 * using a fresh world in each test. Each test then checks inventory slots, the last chat message
 * and the lens's method_7919 value. holder() always puts blanks in slot 3, and a capture is
 * expected to spend one from there and put the new imprint in slot 0. Refusals must leave the
 * blanks, slot 0 and method_7919 untouched. The last test checks the imprint item's name, tooltip
 * and method_7886 as its entity component changes.
 */
package com.nortador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nortador.registry.ModComponents;
import com.nortador.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;

class SoulLensTest {
    // On the spawn_blacklist tag.
    static final class_1299<class_1309> GIANT = ModFixture.type("giant", class_1311.field_6302, class_1309::new);

    static class_1657 holder(class_3218 world, class_1799 lens, int blanks) {
        class_1657 player = ModFixture.player(world, lens);
        // Slot 3 keeps the blanks apart from slot 0, where a capture's imprint is expected; with 0
        // blanks no stack is added.
        if (blanks > 0) player.method_31548().method_5447(3, new class_1799(ModItems.BLANK_IMPRINT, blanks));
        return player;
    }

    static void use(class_1799 lens, class_1657 player, class_1309 target) {
        // The lens stack passed in is the same one the player was built with, so its method_7919
        // value can be read afterwards.
        ModItems.SOUL_LENS.method_7847(lens, player, target, class_1268.field_5808);
    }

    @Test
    void lensCapturesAZombieIntoAnImprint() {
        class_3218 world = new class_3218();
        class_1799 lens = new class_1799(ModItems.SOUL_LENS);
        class_1657 player = holder(world, lens, 2);
        // A second stack of 2 blanks in slot 7 shows which stack is spent: slot 3 drops to 1 while
        // slot 7 stays at 2.
        player.method_31548().method_5447(7, new class_1799(ModItems.BLANK_IMPRINT, 2));
        use(lens, player, ModFixture.ZOMBIE.method_5883(world));
        class_1661 inventory = player.method_31548();
        assertEquals(1, inventory.method_5438(3).method_7947());
        assertEquals(2, inventory.method_5438(7).method_7947());
        assertTrue(inventory.method_5438(0).method_31574(ModItems.SOUL_IMPRINT));
        assertEquals("minecraft:zombie", inventory.method_5438(0).method_57824(ModComponents.IMPRINT_ENTITY));
        assertEquals("Soul imprinted: Zombie", ModFixture.lastMessage(player));
        // One capture leaves a fresh lens at 1, where refusals leave it at 0.
        assertEquals(1, lens.method_7919());
    }

    @Test
    void refusalsCostNothing() {
        class_3218 world = new class_3218();
        class_1799 lens = new class_1799(ModItems.SOUL_LENS);
        class_1657 player = holder(world, lens, 1);
        use(lens, player, new class_1657(world));
        assertEquals("This soul cannot be imprinted.", ModFixture.lastMessage(player));
        // Clearing ties the next assertion to the giant; otherwise the identical refusal line from
        // the player target would still pass it.
        player.messages.clear();
        use(lens, player, GIANT.method_5883(world));
        assertEquals("This soul cannot be imprinted.", ModFixture.lastMessage(player));
        assertEquals(1, player.method_31548().method_5438(3).method_7947());
        assertTrue(player.method_31548().method_5438(0).method_7960());
        // A second holder with no blanks shares the same lens; it gets the blank message, and
        // still nothing is spent.
        class_1657 empty = holder(world, lens, 0);
        use(lens, empty, ModFixture.ZOMBIE.method_5883(world));
        assertEquals("You need a Blank Imprint.", ModFixture.lastMessage(empty));
        assertTrue(empty.method_31548().method_5438(0).method_7960());
        assertEquals(0, lens.method_7919());
    }

    @Test
    void creativeFracturedCaptureKeepsTheBlank() {
        class_3218 world = new class_3218();
        class_1799 lens = new class_1799(ModItems.SOUL_LENS);
        class_1657 player = holder(world, lens, 1);
        // field_7477 is what the test name calls creative. With it set, a wither gives a fractured
        // imprint and the slot 3 blank stays at 1.
        player.method_31549().field_7477 = true;
        use(lens, player, ModFixture.WITHER.method_5883(world));
        assertEquals("Fractured imprint taken from Wither", ModFixture.lastMessage(player));
        assertEquals("minecraft:wither", player.method_31548().method_5438(0).method_57824(ModComponents.IMPRINT_ENTITY));
        assertEquals(1, player.method_31548().method_5438(3).method_7947());
    }

    /**
     * Collects tooltip lines as plain strings, passing null as the second and fourth arguments.
     */
    static List<String> tooltip(class_1799 stack) {
        List<class_2561> lines = new ArrayList<>();
        ModItems.SOUL_IMPRINT.method_7851(stack, null, lines, null);
        return lines.stream().map(class_2561::getString).toList();
    }

    @Test
    void imprintNameTooltipAndGlint() {
        class_1799 stack = new class_1799(ModItems.SOUL_IMPRINT);
        assertEquals("Soul Imprint", stack.method_7964().getString());
        assertEquals(List.of("Blank: no soul imprinted"), tooltip(stack));
        assertFalse(ModItems.SOUL_IMPRINT.method_7886(stack));
        // Setting an entity id changes the name, gives a three-line tooltip and turns method_7886
        // true.
        stack.method_57379(ModComponents.IMPRINT_ENTITY, "minecraft:zombie");
        assertEquals("Soul Imprint (Zombie)", stack.method_7964().getString());
        assertEquals(List.of("Zombie", "minecraft:zombie", "Sanitized: only the kind is kept, not the creature"), tooltip(stack));
        assertTrue(ModItems.SOUL_IMPRINT.method_7886(stack));
        // For t2:unknown the name falls back to the plain one and the tooltip opens with the raw
        // id.
        stack.method_57379(ModComponents.IMPRINT_ENTITY, "t2:unknown");
        assertEquals("Soul Imprint", stack.method_7964().getString());
        assertEquals("t2:unknown", tooltip(stack).getFirst());
    }
}
