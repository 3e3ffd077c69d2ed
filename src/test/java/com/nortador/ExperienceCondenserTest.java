/*
 * Tests the experience condenser. It gathers nearby orbs as the world ticks and stores at most
 * 1000 XP, shown as 10 mB per point. It trades 10 XP for a memory bottle and 100 XP for an
 * experience bucket in either direction. It drops its stored XP as orbs when removed, and loads
 * from NBT with clamping. Each test seeds the stored XP by loading the legacy StoredExperience
 * key.
 */
package com.nortador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nortador.block.entity.ExperienceCondenserBlockEntity;
import com.nortador.registry.ModBlocks;
import com.nortador.registry.ModItems;

import net.minecraft.class_1268;
import net.minecraft.class_1303;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_9062;

import org.junit.jupiter.api.Test;

class ExperienceCondenserTest {
    private final class_3218 world = new class_3218();
    private final class_2338 pos = new class_2338(0, 64, 0);
    private ExperienceCondenserBlockEntity be;

    /**
     * Can run more than once in a test: the block is set anew and be is refreshed before the
     * legacy key is loaded.
     */
    private void place(int legacyXp) {
        ModFixture.boot();
        world.method_8652(pos, ModBlocks.EXPERIENCE_CONDENSER.method_9564(), 3);
        be = (ExperienceCondenserBlockEntity) world.method_8321(pos);
        class_2487 nbt = new class_2487();
        nbt.method_10569("StoredExperience", legacyXp);
        be.method_58690(nbt, null);
    }

    private class_1303 orb(double dx, int xp) {
        // Puts the orb above the block top at y 65.05, shifted dx along x from the centre.
        class_1303 orb = new class_1303(world, 0.5 + dx, 65.05, 0.5, xp);
        world.method_8649(orb);
        return orb;
    }

    private void tick(int n) {
        // Ticks the world once per loop with an always-true keep-ticking supplier.
        for (int i = 0; i < n; i++) world.method_18765(() -> true);
    }

    private int orbXp() {
        // Sums the value of every orb within 9 blocks.
        return world.method_8390(class_1303.class, new class_238(pos).method_1014(9), o -> true).stream().mapToInt(class_1303::method_5919).sum();
    }

    private class_9062 use(class_1657 player, class_1792 item, int count) {
        player.method_6122(class_1268.field_5808, new class_1799(item, count));
        return world.method_8320(pos).method_55780(player.method_6047(), world, player, class_1268.field_5808, ModFixture.hit(pos));
    }

    private boolean holds(class_1657 player, class_1792 item) {
        return player.method_6047().method_31574(item);
    }

    @Test
    void condenserGathersOrbsAndFillsAndEmptiesContainers() {
        place(0);
        // An orb 5 blocks out is still collected within 300 ticks: 7 stored, shown as 70 mB.
        orb(5, 7);
        tick(300);
        class_1657 player = ModFixture.player(world, class_1799.field_8037);
        world.method_8320(pos).method_55781(world, player, ModFixture.hit(pos));
        assertEquals("Stored: 7 / 1000 XP (70 / 10000 mB)", player.messages.get(0).getString());
        orb(0, 30);
        tick(1);
        // Worked: 7 + 30 = 37 stored. Filling one of two glass bottles takes 10, leaving 27, one
        // bottle in hand and the memory bottle in slot 0.
        assertSame(class_9062.field_47728, use(player, class_1802.field_8469, 2));
        assertEquals(27, be.getStoredExperience());
        assertEquals(1, player.method_6047().method_7947());
        assertTrue(player.method_31548().method_5438(0).method_31574(ModItems.MEMORY_BOTTLE));
        // Emptying the memory bottle adds 10 back (37). An experience bucket adds 100 (137), and
        // an empty bucket takes 100 again (37).
        use(player, ModItems.MEMORY_BOTTLE, 1);
        assertEquals(37, be.getStoredExperience());
        assertTrue(holds(player, class_1802.field_8469));
        use(player, ModItems.EXPERIENCE_BUCKET, 1);
        assertEquals(137, be.getStoredExperience());
        assertTrue(holds(player, class_1802.field_8550));
        use(player, class_1802.field_8550, 1);
        assertEquals(37, be.getStoredExperience());
        assertTrue(holds(player, ModItems.EXPERIENCE_BUCKET));
        // Removing the block drops the 37 XP as orbs.
        world.method_8650(pos, false);
        assertEquals(37, orbXp());
    }

    @Test
    void partialOrbsFullCondenserAndFailedTransfersChangeNothing() {
        place(5);
        class_1657 player = ModFixture.player(world, class_1799.field_8037);
        // With 5 stored, a bottle needs 10: a message is sent, no bottle is taken and slot 0 stays
        // empty. An empty bucket is then refused with field_47731, and 5 stays stored.
        use(player, class_1802.field_8469, 3);
        assertEquals("Only 5 XP stored; a memory bottle needs 10.", ModFixture.lastMessage(player));
        assertEquals(3, player.method_6047().method_7947());
        assertTrue(player.method_31548().method_5438(0).method_7960());
        assertSame(class_9062.field_47731, use(player, class_1802.field_8550, 1));
        assertTrue(holds(player, class_1802.field_8550));
        assertEquals(5, be.getStoredExperience());
        place(995);
        class_1303 big = orb(3, 10);
        orb(0, 5);
        class_1303 small = orb(-3, 1);
        // From 995, the centre orb of 5 fills it to 1000. The orbs of 10 and 1 stay whole and
        // unmoved at x 3.5 and -2.5, so 11 XP remains in the world.
        tick(20);
        assertEquals(1000, be.getStoredExperience());
        assertEquals(11, orbXp());
        assertEquals(3.5, big.method_23317());
        assertEquals(-2.5, small.method_23317());
        // A full condenser refuses a memory bottle and leaves both bottles in hand.
        assertSame(class_9062.field_47731, use(player, ModItems.MEMORY_BOTTLE, 2));
        assertEquals(2, player.method_6047().method_7947());
        assertEquals(1000, be.getStoredExperience());
    }

    @Test
    void mergedOrbStoresEveryOrbItHolds() {
        place(0);
        // field_27009 marks the orb as three merged orbs of 7, so one tick stores 21.
        orb(0, 7).field_27009 = 3;
        tick(1);
        assertEquals(21, be.getStoredExperience());
    }

    @Test
    void comparatorReadsZeroOnlyWhenEmpty() {
        // Pairs of stored XP and comparator level: empty reads 0, a single point reads 1, 999
        // reads 14 and full reads 15.
        for (int[] c : new int[][] {{0, 0}, {1, 1}, {999, 14}, {1000, 15}}) {
            place(c[0]);
            assertEquals(c[1], world.method_8320(pos).method_26176(world, pos));
        }
    }

    @Test
    void nbtKeepsLiquidDropsUnknownFluidsAndClamps() {
        place(250);
        assertEquals(250, be.getStoredExperience());
        // NBT saved from 250 stored. place(5000) shows the legacy key clamped to 1000, and
        // reloading the save gives 250 back.
        class_2487 nbt = be.method_38244(null);
        place(5000);
        assertEquals(1000, be.getStoredExperience());
        be.method_58690(nbt, null);
        assertEquals(250, be.getStoredExperience());
        // With the legacy key at 250 and the ExperienceFluid amount far above capacity, the fluid
        // compound wins and is clamped to 1000.
        nbt.method_10569("StoredExperience", 250);
        nbt.method_10562("ExperienceFluid").method_10544("amount", 10_000_000);
        be.method_58690(nbt, null);
        assertEquals(1000, be.getStoredExperience());
        // With an unknown fluid variant the stored amount drops to 0, and the legacy 250 is not
        // used.
        nbt.method_10562("ExperienceFluid").method_10582("variant", "minecraft:water");
        be.method_58690(nbt, null);
        assertEquals(0, be.getStoredExperience());
    }
}
