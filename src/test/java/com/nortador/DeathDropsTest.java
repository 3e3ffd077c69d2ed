/*
 * Kills a seeded zombie at a fixed spot and lists its dropped items to test death drops.
 * Echo-tagged mobs drop resonant residue, and more of it when a player is the killer. A roll on
 * the mob's random can add one soul shard when the killer holds a soul lens in either hand, or
 * when certain blocks are placed close by. Turning off game rule field_19391 removes all these
 * drops.
 */
package com.nortador;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.nortador.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class DeathDropsTest {
    // Seeds of the dying entity's random: first floats 0.097 then 0.028; 0.731; 0.230.
    static final long LOW = 4104, HIGH = 2, MID = 6720;
    static final class_2338 AT = new class_2338(0, 64, 0);

    /**
     * Spawns the mob at the block centre, tags it as echo when asked, seeds its random and kills
     * it with a damage source whose attacker may be null. Each dropped stack within 8 blocks of AT
     * becomes "count path" and is then discarded, so the next death in the same world starts
     * clean.
     */
    private static List<String> die(class_3218 world, class_1657 killer, boolean echo, long seed) {
        class_1309 mob = ModFixture.ZOMBIE.method_5883(world);
        mob.method_5814(0.5, 64, 0.5);
        if (echo) mob.method_5780("nortador.echo");
        mob.method_59922().method_43052(seed);
        mob.method_6078(new class_1282(killer));
        List<String> drops = new ArrayList<>();
        for (class_1542 item : world.method_8390(class_1542.class, new class_238(AT).method_1014(8), e -> true)) {
            drops.add(item.method_6983().method_7947() + " " + class_7923.field_41178.method_10221(item.method_6983().method_7909()).method_12832());
            item.method_31472();
        }
        return drops;
    }

    private static class_1657 seer(class_3218 world) {
        return ModFixture.player(world, new class_1799(ModItems.SOUL_LENS));
    }

    @Test
    void deathsDropResidueAndShards() {
        ModFixture.boot();
        class_3218 world = new class_3218();
        class_1657 player = ModFixture.player(world, class_1799.field_8037);
        // Echo with a player killer drops 2 residue; with no killer it drops 1.
        assertEquals(List.of("2 resonant_residue"), die(world, player, true, 1));
        assertEquals(List.of("1 resonant_residue"), die(world, null, true, 1));
        // With the lens, LOW's first float 0.097 yields a shard and HIGH's 0.731 does not.
        assertEquals(List.of("1 soul_shard"), die(world, seer(world), false, LOW));
        assertEquals(List.of(), die(world, seer(world), false, HIGH));
        // field_37568 one block away gives a shard at LOW without any lens.
        world.method_8652(AT.method_10069(1, 0, 0), class_2246.field_37568.method_9564(), 3);
        assertEquals(List.of("1 soul_shard"), die(world, null, false, LOW));
        // With the rule off, an echo death with a lens at LOW drops nothing.
        world.method_8450().method_20746(class_1928.field_19391).method_20758(false, null);
        assertEquals(List.of(), die(world, seer(world), true, LOW));
    }

    @Test
    void echoCountsAndLensInEitherHand() {
        ModFixture.boot();
        class_3218 world = new class_3218();
        // Residue varies with the seed: seed 4096 gives 1 where seed 1 gave 2.
        assertEquals(List.of("1 resonant_residue"), die(world, ModFixture.player(world, class_1799.field_8037), true, 4096));
        class_1657 offHand = ModFixture.player(world, class_1799.field_8037);
        // The lens counts in the off hand as well.
        offHand.method_6122(class_1268.field_5810, new class_1799(ModItems.SOUL_LENS));
        assertEquals(List.of("2 resonant_residue", "1 soul_shard"), die(world, offHand, true, 12));
    }

    @Test
    void lensRollsFirstAndOnlyOneShardDrops() {
        ModFixture.boot();
        class_3218 world = new class_3218();
        // MID's 0.230 passes the lens roll. With field_37570 placed and no lens, the same seed
        // drops nothing.
        assertEquals(List.of("1 soul_shard"), die(world, seer(world), false, MID));
        world.method_8652(AT.method_10069(-2, 2, 0), class_2246.field_37570.method_9564(), 3);
        assertEquals(List.of(), die(world, null, false, MID));
        // At LOW both the lens and the block can pass, yet still only a single shard drops.
        assertEquals(List.of("1 soul_shard"), die(world, seer(world), false, LOW));
        assertEquals(List.of("1 soul_shard"), die(world, null, false, LOW));
        world.method_8650(AT.method_10069(-2, 2, 0), false);
        // field_37568 three blocks away, unlike one block away, yields nothing at LOW.
        world.method_8652(AT.method_10069(3, 0, 0), class_2246.field_37568.method_9564(), 3);
        assertEquals(List.of(), die(world, null, false, LOW));
    }
}
