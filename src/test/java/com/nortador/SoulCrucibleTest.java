/*
 * Builds soul crucibles at positions along x in one shared world and feeds them stacks by using
 * the block with a held item. It then checks the chat messages the crucible sends to a single
 * player. Each test places its crucibles far enough apart that their 3 by 3 frames don't overlap,
 * so several setups can share the world. Helpers read the player's message list from the end, so
 * every assertion depends on how many lines the last use added. The tests read an empty-hand
 * report as four lines: a population line, supplies, spawns and cooldown, and the last outcome.
 */
package com.nortador;

import static com.nortador.registry.ModBlocks.*;
import static com.nortador.registry.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.nortador.registry.ModComponents;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class SoulCrucibleTest {
    class_3218 world = new class_3218();
    /**
     * One player serves every crucible in a test, so its message list keeps growing across them.
     */
    class_1657 player = ModFixture.player(world, class_1799.field_8037);

    static class_1799 stack(class_1792 item, int count) { return new class_1799(item, count); }
    static class_2338 at(int x) { return new class_2338(x, 64, 0); }
    void set(class_2338 pos, class_2248 block) { world.method_8652(pos, block.method_9564(), 3); }
    /**
     * line(1) is the newest message and line(n) the nth from the end.
     */
    String line(int back) { return player.messages.get(player.messages.size() - back).getString(); }
    /**
     * Places class_2246.field_10002 at at(x).method_10074(), then uses the crucible empty-handed.
     * The placed block stays, so later ticks and uses still see it.
     */
    String power(int x) { set(at(x).method_10074(), class_2246.field_10002); return use(x, null); }
    /**
     * Joins the four newest lines after an empty-hand use, oldest first.
     */
    String status(int x) { use(x, null); return line(4) + line(3) + line(2) + line(1); }
    /**
     * Takes the first entity found in the box around at(x) grown by 2; the filter accepts every
     * entity.
     */
    class_1297 mob(int x) { return world.method_8333(player, new class_238(at(x)).method_1014(2), e -> true).getFirst(); }
    void tick(int ticks) { for (int i = 0; i < ticks; i++) world.method_18765(() -> true); }
    /**
     * Full zombie recipe. spawnsTheImprintedZombie shows one spawn takes 5 flesh and 1 bottle: 10
     * and 2 leave 5 and 1.
     */
    static class_1799[] zombie(int flesh, int bottles) { return new class_1799[]{imprint("zombie"), stack(FLESH_BIOMASS, flesh), stack(MEMORY_BOTTLE, bottles)}; }

    static class_1799 imprint(String mob) {
        var imprint = new class_1799(SOUL_IMPRINT);
        imprint.method_57379(ModComponents.IMPRINT_ENTITY, "minecraft:" + mob);
        return imprint;
    }

    void load(int x, String key, int value) {
        // Reads the block entity's saved data, sets one int key and loads it back, so a test can
        // force values such as Adaptation or Instability.
        var nbt = world.method_8321(at(x)).method_38244(null);
        nbt.method_10569(key, value);
        world.method_8321(at(x)).method_58690(nbt, null);
    }

    void crucible(int x, boolean frame, boolean dark, class_1799... in) {
        // The frame covers x-1..x+1 and offsets -1..1 in the third coordinate, including the
        // crucible's own spot. The next line overwrites that spot, so swapping the two would leave
        // no crucible.
        for (int i = 0; frame && i < 9; i++) set(at(x + i / 3 - 1).method_10069(0, 0, i % 3 - 1), HABITAT_FRAME);
        set(at(x), SOUL_CRUCIBLE);
        // With dark set, a frame block at offset (0, 4, 0) is added; fails() omits it to provoke
        // the darkness and verdant_habitat errors.
        if (dark) set(at(x).method_10069(0, 4, 0), HABITAT_FRAME);
        for (class_1799 stack : in) use(x, stack);
    }

    String use(int x, class_1799 held) {
        // A null held stack stands for an empty hand: class_1799.field_8037 goes in the hand and
        // method_55781 is called instead of method_55780.
        player.method_6122(class_1268.field_5808, held == null ? class_1799.field_8037 : held);
        if (held == null) world.method_8320(at(x)).method_55781(world, player, ModFixture.hit(at(x)));
        else world.method_8320(at(x)).method_55780(held, world, player, class_1268.field_5808, ModFixture.hit(at(x)));
        return line(1);
    }

    @Test
    void spawnsTheImprintedZombie() {
        crucible(0, true, true, zombie(10, 2));
        power(0);
        assertSame(ModFixture.ZOMBIE, mob(0).method_5864());
        // Besides the generic spawn tag, the mob carries a colony tag built from the crucible
        // position's method_10063 value; the set must match exactly.
        assertEquals(java.util.Set.of("nortador.spawned", "nortador.colony." + at(0).method_10063()), mob(0).method_5752());
        use(0, stack(TUNING_FORK, 1));
        // The fork's report ends with supplies, then spawn count and cooldown, then the last
        // outcome.
        assertEquals("Biomass 5 | Memory 1 | Liquid XP 0 / 400 | Catalyst 0Spawns 1 (echoes 0) | Cooldown 12sA creature took form.", line(3) + line(2) + line(1));
    }

    void fails(int x, String key, class_1799... in) {
        // The frame is left out only for the frame error, and the cover only for darkness and
        // verdant_habitat, so each case trips its own check.
        crucible(x, !key.equals("frame"), !key.matches("darkness|verdant_habitat"), in);
        use(x, null);
        // Supplies line from the report before powering, joined with the spawns line and 2s
        // cooldown a failed attempt is expected to show.
        String kept = line(3) + "Spawns 0 (echoes 0) | Cooldown 2s";
        assertEquals(class_2561.method_43471("message.nortador.error_" + key).getString(), power(x));
        // Equal supplies after the failure mean nothing was consumed.
        assertEquals(kept, line(3) + line(2));
    }

    @Test
    void failuresKeepTheSupplies() {
        fails(0, "frame", zombie(10, 2));
        // A wither imprint alone fails on the arena before any supply check.
        fails(8, "arena", imprint("wither"));
        fails(12, "darkness", zombie(10, 2));
        // Ten bone biomass is the wrong kind for a zombie, while 4 flesh below is too little,
        // since a spawn takes 5.
        fails(16, "biomass", imprint("zombie"), stack(BONE_BIOMASS, 10));
        fails(20, "biomass_amount", zombie(4, 2));
        fails(24, "memory", zombie(10, 0));
        set(at(28).method_10084(), HABITAT_FRAME);
        fails(28, "obstructed", zombie(10, 2));
        // A cow imprint with nothing else gives the habitat error, so that check runs before the
        // biomass and memory checks.
        fails(36, "verdant_habitat", imprint("cow"));
        set(at(42), class_2246.field_28681);
        crucible(40, true, false, imprint("cow"), stack(VERDANT_BIOMASS, 3), stack(MEMORY_BOTTLE, 1));
        assertEquals("A creature took form.", power(40));
    }

    @Test
    void costRules() {
        crucible(0, true, true, zombie(10, 2));
        // Adaptation is forced to 1000 before the spawn. The report below shows 9 biomass and 2
        // memory, against the 5 and 1 a plain zombie spawn leaves.
        load(0, "Adaptation", 1000);
        for (int i = 0; i < 5; i++) use(0, stack(EXPERIENCE_BUCKET, 1));
        power(0);
        use(0, stack(class_1802.field_8469, 1));
        assertTrue(status(0).contains("Biomass 9 | Memory 2 | Liquid XP 380 / 400"));
        crucible(10, true, true, imprint("wither"), stack(FLESH_BIOMASS, 16), stack(MEMORY_BOTTLE, 4));
        set(at(13), RITUAL_ARENA_CORE);
        assertEquals("A ritual soul needs Resonant Residue as catalyst.", power(10));
        use(10, stack(RESONANT_RESIDUE, 2));
        // There is no second power call: the block placed by power(10) is still there, and 40
        // ticks use all 16 biomass and 4 memory but only one of the two residue.
        tick(40);
        assertTrue(status(10).contains("Biomass 0 | Memory 0 | Liquid XP 0 / 400 | Catalyst 1"));
    }

    @Test
    void colonyUpdateAndNbtRoundTrip() {
        crucible(0, true, true, zombie(10, 2));
        use(0, stack(EXPERIENCE_BUCKET, 1));
        use(0, stack(RESONANT_RESIDUE, 1));
        load(0, "Instability", 100);
        world.field_9229.method_43052(-1);
        power(0);
        set(at(3), CONTAINMENT_WARD);
        tick(20);
        assertEquals(1, ((class_1309) mob(0)).method_6088().get(class_1294.field_5909).method_5578());
        // A bare crucible at x 20 takes the saved data of the one at 0. Equal reports show every
        // reported value survives the write and read, including Instability, forced to 100 and now
        // 99.
        crucible(20, false, false);
        world.method_8321(at(20)).method_58690(world.method_8321(at(0)).method_38244(null), null);
        assertTrue(status(0).startsWith("Population 1 | Adaptation 1 | Stress 14 | Instability 99"));
        assertEquals(status(0), status(20));
    }

    @Test
    void slotRulesAndSneakingTakeBack() {
        crucible(0, true, true, zombie(10, 1));
        use(0, stack(RESONANT_RESIDUE, 1));
        // Slot 0 already holds the zombie imprint, and a second imprint is refused rather than
        // swapped in.
        assertEquals("That slot is already occupied.", use(0, imprint("cow")));
        var slots = (class_1278) world.method_8321(at(0));
        // Only slot 0 accepts an imprint through method_5492, even while full, so that check looks
        // at the item kind, not at free room.
        for (int slot = 0; slot < 4; slot++) assertEquals(slot == 0, slots.method_5492(slot, imprint("cow"), null));
        // method_5660(true) sets what the test name calls sneaking. Each empty-hand use then
        // returns one stack, highest slot first.
        player.method_5660(true);
        for (int slot = 3; slot >= 0; slot--) {
            assertFalse(slots.method_5438(slot).method_7960());
            use(0, null);
            assertTrue(slots.method_5438(slot).method_7960());
        }
        assertEquals("The crucible is empty.", use(0, null));
    }
}
