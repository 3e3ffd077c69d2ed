/*
 * Tests the crucible interface at the origin against soul crucibles placed around it. It covers
 * item and bucket use forwarded to linked crucibles, spawning from an imprint once a block is set
 * below the interface, and the link report from a tuning fork. It also checks slot mapping in the
 * combined inventory, Fabric item and fluid storage lookups, and a comparator that reads the
 * highest instability. With no crucible linked, each lookup and the inventory give null, and a
 * click reports that nothing is linked.
 */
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
    /**
     * FIRST and SECOND sit on either side of the interface along the x axis.
     */
    static final class_2338 INTERFACE = new class_2338(0, 0, 0), FIRST = new class_2338(-1, 0, 0), SECOND = new class_2338(1, 0, 0);
    static final class_2350 UP = class_2350.field_11036;

    /**
     * Boots the mod, then places the interface before any crucible at the given positions.
     */
    static class_3218 world(class_2338... crucibles) {
        ModFixture.boot();
        class_3218 world = new class_3218();
        world.method_8652(INTERFACE, ModBlocks.CRUCIBLE_INTERFACE.method_9564(), 3);
        for (class_2338 pos : crucibles) world.method_8652(pos, ModBlocks.SOUL_CRUCIBLE.method_9564(), 3);
        return world;
    }

    static SoulCrucibleBlockEntity at(class_3218 world, class_2338 pos) {
        return (SoulCrucibleBlockEntity) world.method_8321(pos);
    }

    /**
     * Puts the stack in the main hand, uses it on the interface and returns the newest message.
     */
    static String click(class_3218 world, class_1657 player, class_1799 held) {
        player.method_6122(class_1268.field_5808, held);
        world.method_8320(INTERFACE).method_55780(held, world, player, class_1268.field_5808, ModFixture.hit(INTERFACE));
        return ModFixture.lastMessage(player);
    }

    static int biomass(class_3218 world, class_2338 pos) {
        // Reads the count in crucible slot 1, where these tests find the biomass.
        return at(world, pos).method_5438(1).method_7947();
    }

    static class_1278 inventory(class_3218 world) {
        // Asks the interface block for its combined inventory, which is null when no crucible is
        // linked.
        return ((class_3954) ModBlocks.CRUCIBLE_INTERFACE).method_17680(world.method_8320(INTERFACE), world, INTERFACE);
    }

    static class_1799 flesh(int count) {
        return new class_1799(ModItems.FLESH_BIOMASS, count);
    }

    @Test
    void interfaceWorksTheCruciblesBesideIt() {
        class_3218 world = world(FIRST, SECOND);
        // Sets frames at every x from -2 to 0 with z of -1 or 1, plus (-2, 0, 0). That leaves only
        // FIRST and the interface itself unframed on this layer.
        for (int dx = -2; dx <= 0; dx++)
            for (int dz = -1; dz <= 1; dz++)
                if (dz != 0 || dx == -2) world.method_8652(new class_2338(dx, 0, dz), ModBlocks.HABITAT_FRAME.method_9564(), 3);
        world.method_8652(FIRST.method_10069(0, 3, 0), ModBlocks.HABITAT_FRAME.method_9564(), 3);
        // Worked: FIRST holds 60 and caps at 64, so of the 10 inserted it takes 4 and SECOND gets
        // the other 6.
        at(world, FIRST).insertItem(flesh(60), 60);
        class_1657 player = ModFixture.player(world, class_1799.field_8037);
        assertEquals("Inserted 10.", click(world, player, flesh(10)));
        assertEquals(64, biomass(world, FIRST));
        assertEquals(6, biomass(world, SECOND));
        // A liquid experience bucket adds 100 points to FIRST's tank and leaves the hand holding
        // the bucket item field_8550.
        click(world, player, new class_1799(ModItems.EXPERIENCE_BUCKET));
        assertEquals(100, at(world, FIRST).getLiquidExperiencePoints());
        assertTrue(player.method_6047().method_31574(class_1802.field_8550));
        class_1799 imprint = new class_1799(ModItems.SOUL_IMPRINT);
        imprint.method_57379(ModComponents.IMPRINT_ENTITY, "minecraft:zombie");
        click(world, player, imprint);
        // After the zombie imprint is given, placing field_10002 under the interface spawns a
        // tagged entity on top of FIRST. It also takes 5 biomass from FIRST, dropping it from 64
        // to 59.
        world.method_8652(INTERFACE.method_10074(), class_2246.field_10002.method_9564(), 3);
        assertEquals(FIRST.method_10084(), world.method_8390(class_1309.class, new class_238(FIRST).method_1009(4, 4, 4),
                e -> e.method_5752().contains("nortador.spawned")).getFirst().method_24515());
        assertEquals(59, biomass(world, FIRST));
    }

    @Test
    void linkOrderAndInsertionAcrossCrucibles() {
        class_2338 first = new class_2338(-1, 0, -1), second = new class_2338(1, 0, 1);
        // Four crucibles are placed, but the fork reports only 2 linked. Placement starts with
        // second, yet the report lists (-1, 0, -1) first.
        class_3218 world = world(second, first, new class_2338(0, 1, 0), new class_2338(2, 0, 0));
        class_1657 player = ModFixture.player(world, class_1799.field_8037);
        click(world, player, new class_1799(ModItems.TUNING_FORK));
        assertEquals("Linked crucibles: 2", player.messages.getFirst().getString());
        assertEquals("Crucible at -1, 0, -1:", player.messages.get(1).getString());
        at(world, first).insertItem(flesh(60), 60);
        // Creative: the inserted count is reported, but the held stack of 10 is left whole.
        player.method_31549().field_7477 = true;
        class_1799 held = flesh(10);
        assertEquals("Inserted 4.", click(world, player, held));
        assertEquals(10, held.method_7947());
        // A bone biomass in second's slot makes the next flesh insert report the slot as occupied.
        at(world, second).insertItem(new class_1799(ModItems.BONE_BIOMASS, 1), 1);
        assertEquals("That slot is already occupied.", click(world, player, held));
    }

    @Test
    void combinedInventoryMapsSlotsByCrucible() {
        class_3218 world = world(FIRST, SECOND);
        class_1278 inventory = inventory(world);
        // 8 slots for two crucibles is 4 each. So slot 5 is SECOND's slot 1 (5 - 4), and slot 4 is
        // SECOND's slot 0, which refuses flesh.
        assertEquals(8, inventory.method_5439());
        inventory.method_5447(5, flesh(3));
        assertEquals(3, biomass(world, SECOND));
        assertTrue(inventory.method_5492(5, flesh(1), UP) && !inventory.method_5492(4, flesh(1), UP));
    }

    @Test
    void lookupsFindLinkedCruciblesOnly() {
        class_3218 world = world(FIRST, SECOND);
        FluidVariant xp = FluidVariant.of(ModFluids.EXPERIENCE);
        ItemVariant flesh = ItemVariant.of(ModItems.FLESH_BIOMASS);
        Storage<FluidVariant> tanks = FluidStorage.SIDED.find(world, INTERFACE, UP);
        Storage<ItemVariant> items = ItemStorage.SIDED.find(world, INTERFACE, UP);
        try (Transaction transaction = Transaction.openOuter()) {
            // 81000 droplets, one Fabric bucket, becomes 100 points in FIRST, and the 70 flesh
            // splits as 64 in FIRST and 6 in SECOND. Both are extracted again before commit, so
            // the inventory ends empty.
            assertEquals(81000, tanks.insert(xp, 81000, transaction));
            assertEquals(70, items.insert(flesh, 70, transaction));
            assertEquals(100, at(world, FIRST).getLiquidExperiencePoints());
            assertEquals(6, biomass(world, SECOND));
            assertEquals(81000, tanks.extract(xp, 81000, transaction));
            assertEquals(70, items.extract(flesh, 70, transaction));
            transaction.commit();
        }
        assertTrue(inventory(world).method_5442());
        // A world with only the interface: the lookups and the inventory give null, and a click
        // reports no link.
        world = world();
        assertNull(FluidStorage.SIDED.find(world, INTERFACE, UP));
        assertNull(ItemStorage.SIDED.find(world, INTERFACE, UP));
        assertNull(inventory(world));
        assertEquals("No soul crucible is linked.", click(world, ModFixture.player(world, class_1799.field_8037), flesh(1)));
    }

    @Test
    void comparatorReadsTheHighestInstability() {
        class_3218 world = world(FIRST, SECOND);
        // 35 / 7 = 5 and 70 / 7 = 10, and the interface outputs the larger value, 10.
        instability(world, FIRST, 35);
        instability(world, SECOND, 70);
        assertEquals(10, world.method_8320(INTERFACE).method_26176(world, INTERFACE));
    }

    /**
     * Sets a crucible's instability by saving its NBT, overwriting the Instability key and loading
     * it back.
     */
    static void instability(class_3218 world, class_2338 pos, int value) {
        class_2487 nbt = at(world, pos).method_38244(null);
        nbt.method_10569("Instability", value);
        at(world, pos).method_58690(nbt, null);
    }
}
