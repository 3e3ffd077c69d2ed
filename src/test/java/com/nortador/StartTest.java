/*
 * Boots the mod through ModFixture and checks how many nortador entries land in each class_7923
 * registry.
 */
package com.nortador;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Set;

import net.minecraft.class_2378;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class StartTest {
    /**
     * Counts only ids in the nortador namespace, so entries from other namespaces don't change the
     * totals.
     */
    private static long ours(class_2378<?> registry) {
        return registry.method_10235().stream().filter(id -> id.method_12836().equals("nortador")).count();
    }

    @Test
    void loaderEntrypointsRegisterTheModsContent() {
        ModFixture.boot();
        assertEquals(11, ours(class_7923.field_41175));
        assertEquals(23, ours(class_7923.field_41178));
        assertEquals(2, ours(class_7923.field_41173));
        // These three compare whole key sets, so any extra id, from any namespace, fails.
        assertEquals(Set.of(Nortador.id("soul_crucible"), Nortador.id("experience_condenser")), class_7923.field_41181.method_10235());
        assertEquals(Set.of(Nortador.id("imprint_entity")), class_7923.field_49658.method_10235());
        assertEquals(Set.of(Nortador.id("main")), class_7923.field_44687.method_10235());
    }
}
