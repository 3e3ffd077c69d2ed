package com.nortador;

import static org.junit.jupiter.api.Assertions.*;

import com.nortador.block.entity.SoulCrucibleBlockEntity;
import com.nortador.registry.*;

import net.fabricmc.fabric.api.transfer.v1.fluid.*;
import net.fabricmc.fabric.api.transfer.v1.item.*;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.*;

import org.junit.jupiter.api.Test;

class CrucibleInterfaceTest {
    static final class_2338 I = new class_2338(0, 0, 0), A = new class_2338(-1, 0, 0), B = new class_2338(1, 0, 0);
    static final class_2350 UP = class_2350.field_11036;

    static class_3218 world(class_2338... crucibles) {
        ModFixture.boot();
        class_3218 w = new class_3218();
        w.method_8652(I, ModBlocks.CRUCIBLE_INTERFACE.method_9564(), 3);
        for (class_2338 p : crucibles) w.method_8652(p, ModBlocks.SOUL_CRUCIBLE.method_9564(), 3);
        return w;
    }

    static SoulCrucibleBlockEntity at(class_3218 w, class_2338 p) {
        return (SoulCrucibleBlockEntity) w.method_8321(p);
    }

    static String click(class_3218 w, class_1657 p, class_1799 held) {
        p.method_6122(class_1268.field_5808, held);
        w.method_8320(I).method_55780(held, w, p, class_1268.field_5808, ModFixture.hit(I));
        return ModFixture.lastMessage(p);
    }

    static int bio(class_3218 w, class_2338 p) {
        return at(w, p).method_5438(1).method_7947();
    }

    static class_1278 inv(class_3218 w) {
        return ((class_3954) ModBlocks.CRUCIBLE_INTERFACE).method_17680(w.method_8320(I), w, I);
    }

    static class_1799 flesh(int n) {
        return new class_1799(ModItems.FLESH_BIOMASS, n);
    }

    @Test
    void interfaceWorksTheCruciblesBesideIt() {
        class_3218 w = world(A, B);
        for (int dx = -2; dx <= 0; dx++)
            for (int dz = -1; dz <= 1; dz++)
                if (dz != 0 || dx == -2) w.method_8652(new class_2338(dx, 0, dz), ModBlocks.HABITAT_FRAME.method_9564(), 3);
        w.method_8652(A.method_10069(0, 3, 0), ModBlocks.HABITAT_FRAME.method_9564(), 3);
        at(w, A).insertItem(flesh(60), 60);
        class_1657 p = ModFixture.player(w, class_1799.field_8037);
        assertEquals("Inserted 10.", click(w, p, flesh(10)));
        assertEquals(64, bio(w, A));
        assertEquals(6, bio(w, B));
        click(w, p, new class_1799(ModItems.EXPERIENCE_BUCKET));
        assertEquals(100, at(w, A).getLiquidExperiencePoints());
        assertTrue(p.method_6047().method_31574(class_1802.field_8550));
        class_1799 imprint = new class_1799(ModItems.SOUL_IMPRINT);
        imprint.method_57379(ModComponents.IMPRINT_ENTITY, "minecraft:zombie");
        click(w, p, imprint);
        w.method_8652(I.method_10074(), class_2246.field_10002.method_9564(), 3);
        assertEquals(A.method_10084(), w.method_8390(class_1309.class, new class_238(A).method_1009(4, 4, 4),
                e -> e.method_5752().contains("nortador.spawned")).getFirst().method_24515());
        assertEquals(59, bio(w, A));
    }

    @Test
    void linkOrderAndInsertionAcrossCrucibles() {
        class_2338 first = new class_2338(-1, 0, -1), second = new class_2338(1, 0, 1);
        class_3218 w = world(second, first, new class_2338(0, 1, 0), new class_2338(2, 0, 0));
        class_1657 p = ModFixture.player(w, class_1799.field_8037);
        click(w, p, new class_1799(ModItems.TUNING_FORK));
        assertEquals("Linked crucibles: 2", p.messages.getFirst().getString());
        assertEquals("Crucible at -1, 0, -1:", p.messages.get(1).getString());
        at(w, first).insertItem(flesh(60), 60);
        p.method_31549().field_7477 = true;
        class_1799 held = flesh(10);
        assertEquals("Inserted 4.", click(w, p, held));
        assertEquals(10, held.method_7947());
        at(w, second).insertItem(new class_1799(ModItems.BONE_BIOMASS, 1), 1);
        assertEquals("That slot is already occupied.", click(w, p, held));
    }

    @Test
    void combinedInventoryMapsSlotsByCrucible() {
        class_3218 w = world(A, B);
        class_1278 inv = inv(w);
        assertEquals(8, inv.method_5439());
        inv.method_5447(5, flesh(3));
        assertEquals(3, bio(w, B));
        assertTrue(inv.method_5492(5, flesh(1), UP) && !inv.method_5492(4, flesh(1), UP));
    }

    @Test
    void lookupsFindLinkedCruciblesOnly() {
        class_3218 w = world(A, B);
        FluidVariant xp = FluidVariant.of(ModFluids.EXPERIENCE);
        ItemVariant flesh = ItemVariant.of(ModItems.FLESH_BIOMASS);
        Storage<FluidVariant> tanks = FluidStorage.SIDED.find(w, I, UP);
        Storage<ItemVariant> items = ItemStorage.SIDED.find(w, I, UP);
        try (Transaction tx = Transaction.openOuter()) {
            assertEquals(81000, tanks.insert(xp, 81000, tx));
            assertEquals(70, items.insert(flesh, 70, tx));
            assertEquals(100, at(w, A).getLiquidExperiencePoints());
            assertEquals(6, bio(w, B));
            assertEquals(81000, tanks.extract(xp, 81000, tx));
            assertEquals(70, items.extract(flesh, 70, tx));
            tx.commit();
        }
        assertTrue(inv(w).method_5442());
        w = world();
        assertNull(FluidStorage.SIDED.find(w, I, UP));
        assertNull(ItemStorage.SIDED.find(w, I, UP));
        assertNull(inv(w));
        assertEquals("No soul crucible is linked.", click(w, ModFixture.player(w, class_1799.field_8037), flesh(1)));
    }

    @Test
    void comparatorReadsTheHighestInstability() {
        class_3218 w = world(A, B);
        instability(w, A, 35);
        instability(w, B, 70);
        assertEquals(10, w.method_8320(I).method_26176(w, I));
    }

    static void instability(class_3218 w, class_2338 p, int value) {
        class_2487 nbt = at(w, p).method_38244(null);
        nbt.method_10569("Instability", value);
        at(w, p).method_58690(nbt, null);
    }
}
