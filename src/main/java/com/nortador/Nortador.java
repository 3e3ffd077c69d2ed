/*
 * Sets up the mod at startup. It runs the registry initializers, then exposes the experience
 * condenser, soul crucible and crucible interface to Fabric's fluid and item transfer lookups. It
 * makes memory bottles fill and empty as fluid containers, builds the item group, and hooks entity
 * deaths so they can drop resonant residue and soul shards. The crucible interface holds no
 * storage of its own: both of its lookups call CrucibleInterfaceBlock.findCrucibles at query time
 * and merge whatever crucibles surround it, so the result follows the current neighbourhood.
 */
package com.nortador;

import com.nortador.block.CrucibleInterfaceBlock;
import com.nortador.block.entity.ExperienceCondenserBlockEntity;
import com.nortador.block.entity.SoulCrucibleBlockEntity;
import com.nortador.config.NortadorConfig;
import com.nortador.registry.ModBlockEntities;
import com.nortador.registry.ModBlocks;
import com.nortador.registry.ModComponents;
import com.nortador.registry.ModFluids;
import com.nortador.registry.ModItems;

import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.fluid.base.EmptyItemFluidStorage;
import net.fabricmc.fabric.api.transfer.v1.fluid.base.FullItemFluidStorage;
import net.fabricmc.fabric.api.transfer.v1.item.InventoryStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.base.CombinedStorage;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1928;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Nortador implements ModInitializer {
    public static final String MOD_ID = "soulworksmod";
    public static final String CONTENT_NAMESPACE = "nortador";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Identifiers use CONTENT_NAMESPACE ("nortador"), not MOD_ID ("soulworksmod"), which only
     * names the logger.
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(CONTENT_NAMESPACE, path);
    }

    @Override
    public void onInitialize() {
        // Registry setup runs before the rest of this method, which reads the ModBlockEntities,
        // ModBlocks, ModItems and ModFluids fields.
        NortadorConfig.initialize();
        ModComponents.initialize();
        ModFluids.initialize();
        ModItems.initialize();
        ModBlocks.initialize();
        ModBlockEntities.initialize();

        // The direction argument is ignored, so every side of a condenser or crucible exposes the
        // same single fluid storage.
        FluidStorage.SIDED.registerForBlockEntity((condenser, direction) -> condenser.getFluidStorage(), ModBlockEntities.EXPERIENCE_CONDENSER);
        FluidStorage.SIDED.registerForBlockEntity((crucible, direction) -> crucible.getFluidStorage(), ModBlockEntities.SOUL_CRUCIBLE);
        // Merges the fluid storages of the crucibles next to the interface into one. With no
        // neighbouring crucible it returns null, so the lookup reports no storage rather than an
        // empty one.
        FluidStorage.SIDED.registerForBlocks((world, pos, state, blockEntity, direction) -> {
            List<Storage<FluidVariant>> tanks = CrucibleInterfaceBlock.findCrucibles(world, pos).stream()
                    .map(SoulCrucibleBlockEntity::getFluidStorage)
                    .toList();
            return tanks.isEmpty() ? null : new CombinedStorage<>(tanks);
        }, ModBlocks.CRUCIBLE_INTERFACE);
        // Does the same merge for items. The direction is passed on so InventoryStorage.of can
        // apply per-side rules if the crucible has them. The cast widens each InventoryStorage so
        // that toList yields the List<Storage<ItemVariant>> that CombinedStorage takes.
        ItemStorage.SIDED.registerForBlocks((world, pos, state, blockEntity, direction) -> {
            List<Storage<ItemVariant>> inventories = CrucibleInterfaceBlock.findCrucibles(world, pos).stream()
                    .map(crucible -> (Storage<ItemVariant>) InventoryStorage.of(crucible, direction))
                    .toList();
            return inventories.isEmpty() ? null : new CombinedStorage<>(inventories);
        }, ModBlocks.CRUCIBLE_INTERFACE);
        // An empty class_1802.field_8469 stack accepts exactly MEMORY_BOTTLE_AMOUNT of experience
        // and becomes a MEMORY_BOTTLE; a smaller offer inserts nothing.
        FluidStorage.combinedItemApiProvider(class_1802.field_8469).register(context -> new EmptyItemFluidStorage(
                context,
                ModItems.MEMORY_BOTTLE,
                ModFluids.EXPERIENCE,
                ExperienceCondenserBlockEntity.MEMORY_BOTTLE_AMOUNT
        ));
        // The reverse direction: a MEMORY_BOTTLE gives up its whole MEMORY_BOTTLE_AMOUNT at once
        // and becomes a class_1802.field_8469 stack. Any other item returns null, so other
        // providers can answer for it.
        FluidStorage.GENERAL_COMBINED_PROVIDER.register(context -> context.getItemVariant().isOf(ModItems.MEMORY_BOTTLE)
                ? new FullItemFluidStorage(context, class_1802.field_8469, FluidVariant.of(ModFluids.EXPERIENCE), ExperienceCondenserBlockEntity.MEMORY_BOTTLE_AMOUNT)
                : null
        );

        // Registers the item group as nortador:main; entries appear in the order they are added
        // below.
        class_2378.method_10230(class_7923.field_44687, id("main"), FabricItemGroup.builder()
                .method_47321(class_2561.method_43471("itemGroup.nortador.main"))
                .method_47320(() -> new class_1799(ModBlocks.SOUL_CRUCIBLE))
                .method_47317((context, entries) -> {
                    entries.method_45421(ModItems.SOUL_LENS);
                    entries.method_45421(ModItems.SOUL_SHARD);
                    entries.method_45421(ModItems.BLANK_IMPRINT);
                    entries.method_45421(ModItems.SOUL_IMPRINT);
                    entries.method_45421(ModItems.TUNING_FORK);
                    entries.method_45421(ModItems.FLESH_BIOMASS);
                    entries.method_45421(ModItems.BONE_BIOMASS);
                    entries.method_45421(ModItems.VERDANT_BIOMASS);
                    entries.method_45421(ModItems.ARCANE_BIOMASS);
                    entries.method_45421(ModItems.IMPURE_BIOMASS);
                    entries.method_45421(ModItems.MEMORY_BOTTLE);
                    entries.method_45421(ModItems.RESONANT_RESIDUE);
                    entries.method_45421(ModItems.EXPERIENCE_BUCKET);
                    entries.method_45421(ModBlocks.SOUL_CRUCIBLE);
                    entries.method_45421(ModBlocks.HABITAT_FRAME);
                    entries.method_45421(ModBlocks.SOUL_VENT);
                    entries.method_45421(ModBlocks.CRUCIBLE_INTERFACE);
                    entries.method_45421(ModBlocks.RESONANCE_COIL);
                    entries.method_45421(ModBlocks.CONTAINMENT_WARD);
                    entries.method_45421(ModBlocks.BIOMASS_MACERATOR);
                    entries.method_45421(ModBlocks.EXPERIENCE_CONDENSER);
                    entries.method_45421(ModBlocks.IMPRINT_ANALYZER);
                    entries.method_45421(ModBlocks.RITUAL_ARENA_CORE);
                })
                .method_47324());

        // Runs on each living-entity death. The residue drop is independent of the shard drops,
        // while a lens-triggered shard ends the handler, so one death yields at most one soul
        // shard.
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            // Nothing drops at all when method_8355 reports class_1928.field_19391 as false.
            if (!entity.method_37908().method_8450().method_8355(class_1928.field_19391)) {
                return;
            }
            // Entities whose method_5752 set contains "nortador.echo" drop residue: one or two
            // when source.method_5529() is a class_1657, otherwise exactly one.
            if (entity.method_5752().contains("nortador.echo")) {
                int count = source.method_5529() instanceof class_1657
                        ? 1 + entity.method_59922().method_43048(2)
                        : 1;
                entity.method_5775(new class_1799(ModItems.RESONANT_RESIDUE, count));
            }
            class_1297 attacker = source.method_5529();
            // Makes a 25% roll when the class_1657 attacker holds a SOUL_LENS in either of the two
            // checked hands. On success the shard drops and the nearSculk scan is skipped.
            if (attacker instanceof class_1657 player
                    && (player.method_6047().method_31574(ModItems.SOUL_LENS)
                    || player.method_6079().method_31574(ModItems.SOUL_LENS))
                    && entity.method_59922().method_43057() < 0.25F) {
                entity.method_5775(new class_1799(ModItems.SOUL_SHARD));
                return;
            }
            boolean nearSculk = false;
            // Scans the 5×5×5 cube centred on the entity's block (125 positions) and stops at the
            // first class_2246.field_37568 or field_37570 block.
            for (class_2338 check : class_2338.method_10097(
                    entity.method_24515().method_10069(-2, -2, -2),
                    entity.method_24515().method_10069(2, 2, 2))) {
                if (entity.method_37908().method_8320(check).method_27852(class_2246.field_37568)
                        || entity.method_37908().method_8320(check).method_27852(class_2246.field_37570)) {
                    nearSculk = true;
                    break;
                }
            }
            // This separate 15% roll is reached only when the lens branch dropped nothing. With a
            // lens held near such blocks, the overall shard chance is 25% + 75% × 15% = 36.25%.
            if (nearSculk && entity.method_59922().method_43057() < 0.15F) {
                entity.method_5775(new class_1799(ModItems.SOUL_SHARD));
            }
        });
        LOGGER.info("soulworksmod has awakened.");
    }
}
