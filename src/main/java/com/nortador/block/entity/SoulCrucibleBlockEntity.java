/*
 * Runs a spawning crucible that holds four item slots and a tank of experience fluid, and on the
 * server side repeatedly tries to spawn the entity type named by the imprint item while it is
 * powered. tick counts down the cooldown, calls updateColony every 20 ticks and calls trySpawn
 * once the cooldown has run out. trySpawn passes through a fixed chain of checks, and each failure
 * stores a translation key in lastError that reportStatus later shows. The colony figures
 * population, adaptation, stress and instability feed back into costs, cooldown length and the
 * echo chance. Every state change goes through markDirtyAndSync, which also updates the crucible
 * interface blocks in the ring around the crucible.
 */
package com.nortador.block.entity;

import com.nortador.gameplay.NortadorEcology;
import com.nortador.registry.ModBlockEntities;
import com.nortador.registry.ModBlocks;
import com.nortador.registry.ModComponents;
import com.nortador.registry.ModItems;
import com.nortador.registry.ModTags;

import java.util.List;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.tag.convention.v2.ConventionalFluidTags;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidConstants;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.fluid.base.SingleFluidStorage;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageUtil;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_124;
import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1278;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2318;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3486;
import net.minecraft.class_3730;
import net.minecraft.class_7225;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/**
 * Items reach a slot only through slotFor, both for player use and for the class_1278 automation
 * methods at the end, so each slot holds a single kind of item.
 */
public final class SoulCrucibleBlockEntity extends class_2586 implements class_1278 {
    /**
     * The numbering matters: extractLast walks from SLOT_CATALYST down to 0, so the catalyst comes
     * out first and the imprint last.
     */
    public static final int SLOT_IMPRINT = 0;
    public static final int SLOT_BIOMASS = 1;
    public static final int SLOT_MEMORY = 2;
    public static final int SLOT_CATALYST = 3;

    private static final int INVENTORY_SIZE = 4;
    private static final int COLONY_RADIUS = 8;
    /**
     * Measured in fluid units. With Fabric's 81000 units per bucket this is four buckets.
     */
    public static final long LIQUID_XP_CAPACITY = 324000L;
    /**
     * Fluid that stands in for one memory bottle; trySpawn multiplies it by the memory cost to get
     * the tank cost.
     */
    private static final long LIQUID_XP_PER_MEMORY = ExperienceCondenserBlockEntity.MEMORY_BOTTLE_AMOUNT;
    private static final String LIQUID_XP_NBT_KEY = "LiquidExperience";

    /**
     * One entry per slot constant; the length never changes, so slot indexes 0..3 are always
     * valid.
     */
    private final class_2371<class_1799> stacks = class_2371.method_10213(INVENTORY_SIZE, class_1799.field_8037);
    /**
     * Only fluids that pass isExperienceFluid can enter or leave, and the capacity is the same for
     * every variant.
     */
    private final SingleFluidStorage liquidExperience = new SingleFluidStorage() {
        @Override
        protected long getCapacity(FluidVariant variant) {
            return LIQUID_XP_CAPACITY;
        }

        @Override
        protected boolean canInsert(FluidVariant variant) {
            return isExperienceFluid(variant);
        }

        @Override
        protected boolean canExtract(FluidVariant variant) {
            return isExperienceFluid(variant);
        }

        @Override
        protected void onFinalCommit() {
            markDirtyAndSync();
        }
    };

    /**
     * Count of entities carrying this crucible's colony tag, recomputed each updateColony and
     * raised by one right after a spawn.
     */
    private int population;
    /**
     * Rises by at most 1 per colony update, up to 1000. It lowers biomass cost, cooldown and
     * stress.
     */
    private int adaptation;
    /**
     * Kept within 0..100 by updateColony and trySpawn.
     */
    private int stress;
    /**
     * Moves one step per colony update toward a target capped at 100, and sets the echo chance in
     * trySpawn.
     */
    private int instability;
    /**
     * In ticks; reportStatus shows it in whole seconds.
     */
    private int cooldown;
    /**
     * Only used to pick every 20th tick for updateColony.
     */
    private int tickCounter;
    private int totalSpawns;
    private int echoSpawns;
    private boolean powered;
    /**
     * Cached result of hasFrame from the last colony update. It feeds stress and is persisted,
     * while trySpawn checks the frame again live.
     */
    private boolean frameValid;
    /**
     * Translation key. The ready key is the one non-error value and is drawn in a different colour
     * by reportStatus.
     */
    private String lastError = "message.nortador.status_ready";

    public SoulCrucibleBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.SOUL_CRUCIBLE, pos, state);
    }

    /**
     * Ordering: the cooldown is decremented before the spawn check, so a cooldown of 1 allows a
     * spawn on this same tick.
     */
    public static void tick(class_1937 world, class_2338 pos, class_2680 state, SoulCrucibleBlockEntity crucible) {
        // Everything below casts the world to class_3218, so the other side returns here.
        if (world.method_8608()) {
            return;
        }

        if (crucible.cooldown > 0) {
            crucible.cooldown--;
        }

        crucible.tickCounter++;
        // updateColony also calls refreshPowered, so power changes are picked up at least once
        // every 20 ticks even without neighbour updates.
        if (crucible.tickCounter % 20 == 0) {
            crucible.updateColony((class_3218) world);
        }

        if (crucible.powered && crucible.cooldown <= 0) {
            crucible.trySpawn((class_3218) world);
        }
    }

    /**
     * Called from refreshPowered. A repeated value is ignored, so there is no dirty marking and no
     * extra spawn.
     */
    public void setPowered(boolean powered) {
        if (this.powered == powered) {
            return;
        }

        boolean risingEdge = powered && !this.powered;
        this.powered = powered;
        markDirtyAndSync();

        // A rising edge spawns at once instead of waiting for the next tick. trySpawn then sets
        // cooldown to at least 40, so tick cannot spawn a second time straight after.
        if (risingEdge && cooldown <= 0 && field_11863 instanceof class_3218 serverWorld) {
            trySpawn(serverWorld);
        }
    }

    /**
     * Counts as powered if the crucible's own position receives power or any of the eight
     * horizontal ring positions holding a CRUCIBLE_INTERFACE receives it.
     */
    public void refreshPowered() {
        if (field_11863 == null || field_11863.method_8608()) {
            return;
        }

        boolean receivesPower = field_11863.method_49803(field_11867);
        if (!receivesPower) {
            // The outer loop condition ends the search once the inner break has found a powered
            // interface.
            for (int dx = -1; dx <= 1 && !receivesPower; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    if (dx == 0 && dz == 0) {
                        continue;
                    }

                    class_2338 interfacePos = field_11867.method_10069(dx, 0, dz);
                    if (field_11863.method_8320(interfacePos).method_27852(ModBlocks.CRUCIBLE_INTERFACE)
                            && field_11863.method_49803(interfacePos)) {
                        receivesPower = true;
                        break;
                    }
                }
            }
        }

        setPowered(receivesPower);
    }

    /**
     * Returns true when the interaction was handled, even if nothing went in. false means the held
     * item is not something the crucible takes.
     */
    public boolean useItem(class_1657 player, class_1268 hand, class_1799 held) {
        if (held.method_31574(ModItems.TUNING_FORK)) {
            reportStatus(player);
            showStructure();
            return true;
        }

        if (!acceptsItem(held)) {
            return false;
        }

        // insertItem does not shrink held; the stack is reduced below by the amount it returns.
        int amount = insertItem(held, held.method_7947());
        if (amount <= 0) {
            player.method_7353(class_2561.method_43471("message.nortador.slot_occupied"), true);
            return true;
        }

        // When method_7337 is true the held stack is left untouched.
        if (!player.method_7337()) {
            held.method_7934(amount);
        }
        player.method_7353(class_2561.method_43469("message.nortador.inserted", amount), true);
        return true;
    }

    public boolean acceptsItem(class_1799 stack) {
        return slotFor(stack) >= 0;
    }

    /**
     * Returns how many items went in. Example: a biomass slot with 60 matching items, max stack 64
     * and maxAmount 10 gives min(10, 64 - 60) = 4. The imprint slot holds only 1.
     */
    public int insertItem(class_1799 source, int maxAmount) {
        int slot = slotFor(source);
        if (slot < 0 || maxAmount <= 0) {
            return 0;
        }

        class_1799 existing = stacks.get(slot);
        // A filled slot only takes more of a stack that method_31577 matches with it; otherwise
        // nothing is inserted.
        if (!existing.method_7960() && !class_1799.method_31577(existing, source)) {
            return 0;
        }

        int slotCapacity = slot == SLOT_IMPRINT ? 1 : Math.min(source.method_7914(), 64);
        int amount = Math.min(maxAmount, slotCapacity - existing.method_7947());
        if (amount <= 0) {
            return 0;
        }

        if (existing.method_7960()) {
            stacks.set(slot, source.method_46651(amount));
        } else {
            existing.method_7933(amount);
        }

        // Any successful insert clears the last error, since the missing supply may now be there.
        lastError = "message.nortador.status_ready";
        markDirtyAndSync();
        return amount;
    }

    /**
     * Removes the whole stack from the highest-numbered filled slot and gives it to the player;
     * only one slot is emptied per call.
     */
    public void extractLast(class_1657 player) {
        for (int slot = SLOT_CATALYST; slot >= 0; slot--) {
            class_1799 stack = stacks.get(slot);
            if (stack.method_7960()) {
                continue;
            }

            stacks.set(slot, class_1799.field_8037);
            player.method_31548().method_7398(stack);
            markDirtyAndSync();
            return;
        }

        player.method_7353(class_2561.method_43471("message.nortador.empty_crucible"), true);
    }

    /**
     * Sends five chat lines: the imprinted type, the colony figures, supplies, history, and the
     * last status key.
     */
    public void reportStatus(class_1657 player) {
        class_1299<?> type = getImprintedType();
        class_2561 mobName = type == null
                ? class_2561.method_43471("message.nortador.none")
                : type.method_5897();

        player.method_7353(class_2561.method_43469("message.nortador.status_header", mobName)
                .method_27692(class_124.field_1075), false);
        player.method_7353(class_2561.method_43469(
                "message.nortador.status_profile",
                population,
                adaptation,
                stress,
                instability
        ), false);
        // The tank is shown in experience points; capacity is converted with the same divisor as
        // getLiquidExperiencePoints.
        player.method_7353(class_2561.method_43469(
                "message.nortador.status_supplies",
                stacks.get(SLOT_BIOMASS).method_7947(),
                stacks.get(SLOT_MEMORY).method_7947(),
                getLiquidExperiencePoints(),
                LIQUID_XP_CAPACITY / ExperienceCondenserBlockEntity.FLUID_PER_EXPERIENCE,
                stacks.get(SLOT_CATALYST).method_7947()
        ), false);
        player.method_7353(class_2561.method_43469(
                "message.nortador.status_history",
                totalSpawns,
                echoSpawns,
                Math.max(0, cooldown / 20)
        ), false);
        player.method_7353(class_2561.method_43471(lastError).method_27692(
                lastError.equals("message.nortador.status_ready") ? class_124.field_1060 : class_124.field_1054
        ), false);
    }

    /**
     * Shows with particles which ring positions meet the hasFrame rule and where trySpawn would
     * place the entity.
     */
    private void showStructure() {
        if (!(field_11863 instanceof class_3218 serverWorld)) {
            return;
        }

        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                if (dx == 0 && dz == 0) {
                    continue;
                }

                class_2338 framePos = field_11867.method_10069(dx, 0, dz);
                class_2680 frameState = field_11863.method_8320(framePos);
                boolean valid = frameState.method_27852(ModBlocks.HABITAT_FRAME)
                        || frameState.method_27852(ModBlocks.SOUL_VENT)
                        || frameState.method_27852(ModBlocks.CRUCIBLE_INTERFACE);
                // Valid ring positions emit 2 of one particle and invalid ones 5 of another, just
                // above the block.
                serverWorld.method_14199(
                        valid ? class_2398.field_11211 : class_2398.field_11240,
                        framePos.method_10263() + 0.5,
                        framePos.method_10264() + 1.1,
                        framePos.method_10260() + 0.5,
                        valid ? 2 : 5,
                        0.12,
                        0.12,
                        0.12,
                        0.01
                );
            }
        }

        class_2338 spawnPos = findSpawnPos();
        serverWorld.method_14199(
                class_2398.field_22246,
                spawnPos.method_10263() + 0.5,
                spawnPos.method_10264() + 0.3,
                spawnPos.method_10260() + 0.5,
                12,
                0.3,
                0.2,
                0.3,
                0.02
        );
    }

    /**
     * Runs every 20 ticks. It refreshes power and frame state, recounts the colony and nudges
     * stress, adaptation and instability toward their targets.
     */
    private void updateColony(class_3218 serverWorld) {
        refreshPowered();
        frameValid = hasFrame();
        class_1299<?> type = getImprintedType();
        String colonyTag = colonyTag();
        // The search box extends COLONY_RADIUS horizontally and 5 vertically. Only entities
        // carrying this crucible's own tag count, so neighbouring crucibles keep separate
        // colonies.
        List<class_1297> entities = serverWorld.method_8333(
                null,
                new class_238(field_11867).method_1009(COLONY_RADIUS, 5.0D, COLONY_RADIUS),
                candidate -> candidate.method_5752().contains(colonyTag)
        );

        population = entities.size();
        int echoes = (int) entities.stream().filter(candidate -> candidate.method_5752().contains("nortador.echo")).count();
        boolean habitatGood = frameValid && type != null && habitatError(serverWorld, type, findSpawnPos()) == null;
        // Example: adaptation 400 makes 6 comfortable. Then population 8 with 1 echo and a valid
        // frame gives target 2*9 + 1*12 = 30, and stress climbs 3 or falls 2 per update toward it.
        int comfortablePopulation = 4 + adaptation / 200;
        int targetStress = Math.max(0, population - comfortablePopulation) * 9
                + echoes * 12
                + (frameValid ? 0 : 30);
        targetStress = Math.min(100, targetStress);
        if (stress < targetStress) {
            stress = Math.min(targetStress, stress + 3);
        } else if (stress > targetStress) {
            stress = Math.max(targetStress, stress - 2);
        }

        // Adaptation grows only with a living colony in a good habitat under stress 45. It decays
        // only when the habitat is bad, and otherwise stays put.
        if (population > 0 && habitatGood && stress < 45) {
            adaptation = Math.min(1000, adaptation + 1);
        } else if (!habitatGood && adaptation > 0) {
            adaptation--;
        }

        // Example: 2 coils within a radius of 2 and stress 30 give a target of 36 + 10 = 46, plus
        // 24 while impure biomass sits in the slot.
        int coilCount = countNearby(ModBlocks.RESONANCE_COIL, 2);
        int targetInstability = Math.min(100, (coilCount * 18) + (stress / 3)
                + (stacks.get(SLOT_BIOMASS).method_31574(ModItems.IMPURE_BIOMASS) ? 24 : 0));
        if (instability < targetInstability) {
            instability++;
        } else if (instability > targetInstability) {
            instability--;
        }

        // A ward within a radius of 3 puts two effects on echo colony members. Each lasts 40 ticks
        // and is renewed every 20, so they stay on while the ward remains.
        if (countNearby(ModBlocks.CONTAINMENT_WARD, 3) > 0) {
            for (class_1297 entity : entities) {
                if (entity instanceof class_1309 living && entity.method_5752().contains("nortador.echo")) {
                    living.method_6092(new class_1293(class_1294.field_5909, 40, 1, true, false));
                    living.method_6092(new class_1293(class_1294.field_5911, 40, 0, true, false));
                }
            }
        }

        markDirtyAndSync();
    }

    /**
     * Checks run in a fixed order, so the player sees the first unmet condition. Supplies are used
     * up only after the entity has actually spawned.
     */
    private void trySpawn(class_3218 serverWorld) {
        // Set first so that every early return leaves at least 40 ticks before the next try.
        cooldown = 40;
        class_1299<?> type = getImprintedType();
        if (type == null) {
            fail("message.nortador.error_imprint");
            return;
        }
        if (type.method_20210(ModTags.SPAWN_BLACKLIST)) {
            fail("message.nortador.error_blacklisted");
            return;
        }

        // The probe instance is used only for the class_1309 check and is discarded in both
        // branches.
        class_1297 probe = type.method_5883(serverWorld);
        if (!(probe instanceof class_1309)) {
            if (probe != null) {
                probe.method_31472();
            }
            fail("message.nortador.error_not_living");
            return;
        }
        probe.method_31472();

        if (!hasFrame()) {
            fail("message.nortador.error_frame");
            return;
        }
        if (NortadorEcology.isBoss(type) && countNearby(ModBlocks.RITUAL_ARENA_CORE, 4) == 0) {
            fail("message.nortador.error_arena");
            return;
        }

        class_2338 spawnPos = findSpawnPos();
        String habitatError = habitatError(serverWorld, type, spawnPos);
        if (habitatError != null) {
            fail(habitatError);
            return;
        }

        NortadorEcology.MatterFamily family = NortadorEcology.familyFor(type);
        class_1799 biomass = stacks.get(SLOT_BIOMASS);
        boolean impure = biomass.method_31574(ModItems.IMPURE_BIOMASS);
        if (!(impure || biomass.method_31574(family.item()))) {
            fail("message.nortador.error_biomass");
            return;
        }

        // Example: base cost 4 with adaptation 1000 gives 4 - 4 = 0, raised to the floor of 1.
        int biomassCost = Math.max(1, NortadorEcology.baseBiomassCost(type) - adaptation / 250);
        int memoryCost = NortadorEcology.memoryCost(type);
        long liquidExperienceCost = memoryCost * LIQUID_XP_PER_MEMORY;
        // The tank is used only when it holds the full cost; otherwise the whole cost must come
        // from memory bottles.
        boolean useLiquidExperience = liquidExperience.amount >= liquidExperienceCost;

        if (biomass.method_7947() < biomassCost) {
            fail("message.nortador.error_biomass_amount");
            return;
        }
        if (!useLiquidExperience && (!stacks.get(SLOT_MEMORY).method_31574(ModItems.MEMORY_BOTTLE)
                || stacks.get(SLOT_MEMORY).method_7947() < memoryCost)) {
            fail("message.nortador.error_memory");
            return;
        }
        // Boss types also need at least one resonant residue in the catalyst slot.
        if (NortadorEcology.isBoss(type)
                && (!stacks.get(SLOT_CATALYST).method_31574(ModItems.RESONANT_RESIDUE)
                || stacks.get(SLOT_CATALYST).method_7960())) {
            fail("message.nortador.error_catalyst");
            return;
        }

        class_243 center = class_243.method_24955(spawnPos);
        // Checks the type's dimension box, placed at the centre of the spawn block, for free
        // space.
        if (!serverWorld.method_18026(type.method_18386().method_30757(center))) {
            fail("message.nortador.error_obstructed");
            return;
        }

        class_1297 spawned = type.method_47821(
                serverWorld,
                spawnPos,
                class_3730.field_16471
        );
        if (!(spawned instanceof class_1309 living)) {
            fail("message.nortador.error_spawn_failed");
            return;
        }

        biomass.method_7934(biomassCost);
        if (useLiquidExperience) {
            // The amount was checked above, so the extract normally takes the full cost. A short
            // extract is left uncommitted and takes nothing.
            try (Transaction transaction = Transaction.openOuter()) {
                long extracted = liquidExperience.extract(liquidExperience.variant, liquidExperienceCost, transaction);
                if (extracted == liquidExperienceCost) {
                    transaction.commit();
                }
            }
        } else {
            stacks.get(SLOT_MEMORY).method_7934(memoryCost);
        }
        if (NortadorEcology.isBoss(type)) {
            stacks.get(SLOT_CATALYST).method_7934(1);
        }

        living.method_5780("nortador.spawned");
        living.method_5780(colonyTag());
        // Echo chance is (instability - 25) / 170, clamped to 0..0.45. Example: instability 76
        // gives 51/170 = 0.3, and anything at or below 25 never echoes.
        boolean echo = serverWorld.field_9229.method_43057()
                < Math.min(0.45F, Math.max(0.0F, (instability - 25) / 170.0F));
        if (echo) {
            makeEcho(living);
            echoSpawns++;
            stress = Math.min(100, stress + 16);
        } else {
            stress = Math.min(100, stress + 5);
        }
        if (impure) {
            instability = Math.min(100, instability + 14);
        }

        totalSpawns++;
        population++;
        int coils = countNearby(ModBlocks.RESONANCE_COIL, 2);
        // Example: 2 coils and adaptation 500 give 240 - 76 - 50 = 114 ticks. The result is never
        // under 40.
        cooldown = Math.max(40, 240 - coils * 38 - adaptation / 10);
        lastError = echo ? "message.nortador.status_echo" : "message.nortador.status_spawned";

        serverWorld.method_14199(
                echo ? class_2398.field_38002 : class_2398.field_22246,
                center.field_1352,
                center.field_1351 + 0.5,
                center.field_1350,
                echo ? 30 : 16,
                0.45,
                0.65,
                0.45,
                0.04
        );
        serverWorld.method_8396(
                null,
                spawnPos,
                echo ? class_3417.field_38830 : class_3417.field_23116,
                class_3419.field_15245,
                echo ? 0.45F : 0.8F,
                echo ? 1.7F : 1.15F
        );
        markDirtyAndSync();
    }

    /**
     * Tags the entity as an echo, which updateColony counts for stress and ward effects. It also
     * gives three effects with duration -1, and the second is stronger at instability 75 or more.
     */
    private void makeEcho(class_1309 entity) {
        entity.method_5780("nortador.echo");
        entity.method_6092(new class_1293(class_1294.field_5912, -1, 0, false, false, true));
        entity.method_6092(new class_1293(class_1294.field_5910, -1, instability >= 75 ? 1 : 0, false, true, true));
        entity.method_6092(new class_1293(class_1294.field_5904, -1, 0, false, true, true));
        // Replaces the name with a translated wrapper around the entity's current name.
        entity.method_5665(class_2561.method_43469("entity.nortador.echo", entity.method_5477())
                .method_27692(class_124.field_1075));
        entity.method_5880(true);
    }

    @Nullable
    private String habitatError(class_3218 serverWorld, class_1299<?> type, class_2338 spawnPos) {
        if (NortadorEcology.isAquatic(type)
                && !serverWorld.method_8316(spawnPos).method_15767(class_3486.field_15517)) {
            return "message.nortador.error_water";
        }

        int light = serverWorld.method_22339(spawnPos);
        // This type is checked for heat blocks below instead of darkness
        boolean darknessExempt = type == class_1299.field_6099;
        // Types in these two spawn groups need light of 7 or less at the spawn position, unless
        // they are the exempt type.
        if ((type.method_5891() == class_1311.field_6302 || type.method_5891() == class_1311.field_6303)
                && light > 7 && !darknessExempt) {
            return "message.nortador.error_darkness";
        }
        // This group needs light of at least 8 and one of three blocks within 2 blocks.
        if (type.method_5891() == class_1311.field_6294 && light < 8) {
            return "message.nortador.error_light";
        }
        if (type.method_5891() == class_1311.field_6294
                && !hasHabitatBlock(
                serverWorld,
                spawnPos,
                2,
                state -> state.method_27852(class_2246.field_10219)
                        || state.method_27852(class_2246.field_10359)
                        || state.method_27852(class_2246.field_28681)
        )) {
            return "message.nortador.error_verdant_habitat";
        }
        if (type == class_1299.field_6099
                && !hasHabitatBlock(
                serverWorld,
                spawnPos,
                3,
                state -> state.method_27852(class_2246.field_10092)
                        || state.method_27852(class_2246.field_10036)
                        || state.method_27852(class_2246.field_22089)
        )) {
            return "message.nortador.error_heat";
        }
        if (type == class_1299.field_6109
                && !hasHabitatBlock(serverWorld, spawnPos, 3,
                state -> state.method_27852(class_2246.field_10286) || state.method_27852(class_2246.field_10505))) {
            return "message.nortador.error_purpur";
        }
        if (type == class_1299.field_38384
                && !hasHabitatBlock(serverWorld, spawnPos, 3,
                state -> state.method_27852(class_2246.field_27159) || state.method_27852(class_2246.field_10179))) {
            return "message.nortador.error_amethyst";
        }
        return null;
    }

    /**
     * Scans the full cube of side 2*radius+1 around center, e.g. 343 positions for radius 3, and
     * stops at the first match.
     */
    private boolean hasHabitatBlock(
            class_3218 serverWorld,
            class_2338 center,
            int radius,
            Predicate<class_2680> predicate
    ) {
        for (class_2338 check : class_2338.method_10097(
                center.method_10069(-radius, -radius, -radius),
                center.method_10069(radius, radius, radius)
        )) {
            if (predicate.test(serverWorld.method_8320(check))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The frame is the ring of eight horizontal neighbours, and every one must be a frame, vent or
     * interface block. A missing world counts as no frame.
     */
    private boolean hasFrame() {
        if (field_11863 == null) {
            return false;
        }

        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                if (dx == 0 && dz == 0) {
                    continue;
                }

                class_2680 frameState = field_11863.method_8320(field_11867.method_10069(dx, 0, dz));
                if (!frameState.method_27852(ModBlocks.HABITAT_FRAME)
                        && !frameState.method_27852(ModBlocks.SOUL_VENT)
                        && !frameState.method_27852(ModBlocks.CRUCIBLE_INTERFACE)) {
                    return false;
                }
            }
        }
        return true;
    }

    // Spawn position in front of the nearest vent, or above the crucible if there is none
    private class_2338 findSpawnPos() {
        if (field_11863 != null) {
            class_2338 best = null;
            double bestDistance = Double.MAX_VALUE;
            for (class_2338 check : class_2338.method_10097(
                    field_11867.method_10069(-4, -4, -4),
                    field_11867.method_10069(4, 4, 4)
            )) {
                if (field_11863.method_8320(check).method_27852(ModBlocks.SOUL_VENT)) {
                    double distance = check.method_10262(field_11867);
                    if (distance < bestDistance) {
                        best = check.method_10062();
                        bestDistance = distance;
                    }
                }
            }

            if (best != null) {
                class_2680 ventState = field_11863.method_8320(best);
                class_2350 facing = ventState.method_11654(class_2318.field_10927);
                return best.method_10093(facing);
            }
        }

        return field_11867.method_10084();
    }

    /**
     * Counts matching blocks in the cube of side 2*radius+1 around the crucible, e.g. 125
     * positions for radius 2.
     */
    private int countNearby(class_2248 block, int radius) {
        if (field_11863 == null) {
            return 0;
        }

        int count = 0;
        for (class_2338 check : class_2338.method_10097(
                field_11867.method_10069(-radius, -radius, -radius),
                field_11867.method_10069(radius, radius, radius)
        )) {
            if (field_11863.method_8320(check).method_27852(block)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Built from the packed position, so it is unique per crucible position and survives save and
     * load without being stored.
     */
    private String colonyTag() {
        return "nortador.colony." + field_11867.method_10063();
    }

    @Nullable
    private class_1299<?> getImprintedType() {
        String value = stacks.get(SLOT_IMPRINT).method_57824(ModComponents.IMPRINT_ENTITY);
        class_2960 id = value == null ? null : class_2960.method_12829(value);
        return id != null && class_7923.field_41177.method_10250(id)
                ? class_7923.field_41177.method_10223(id)
                : null;
    }

    /**
     * Returns the one slot each accepted item belongs in, or -1 for anything else; acceptsItem and
     * method_5437 both depend on it.
     */
    private int slotFor(class_1799 stack) {
        if (stack.method_31574(ModItems.SOUL_IMPRINT)) {
            return SLOT_IMPRINT;
        }
        if (stack.method_31574(ModItems.FLESH_BIOMASS)
                || stack.method_31574(ModItems.BONE_BIOMASS)
                || stack.method_31574(ModItems.VERDANT_BIOMASS)
                || stack.method_31574(ModItems.ARCANE_BIOMASS)
                || stack.method_31574(ModItems.IMPURE_BIOMASS)) {
            return SLOT_BIOMASS;
        }
        if (stack.method_31574(ModItems.MEMORY_BOTTLE)) {
            return SLOT_MEMORY;
        }
        if (stack.method_31574(ModItems.RESONANT_RESIDUE)) {
            return SLOT_CATALYST;
        }
        return -1;
    }

    /**
     * Moves at most one bucket per use, filling the crucible first and draining into the container
     * only when nothing could be poured in. Both directions share one transaction.
     */
    public boolean interactWithFluidContainer(class_1657 player, class_1268 hand) {
        ContainerItemContext context = ContainerItemContext.forPlayerInteraction(player, hand);
        Storage<FluidVariant> itemStorage = context.find(FluidStorage.ITEM);
        if (itemStorage == null) {
            return false;
        }

        try (Transaction transaction = Transaction.openOuter()) {
            boolean filledCrucible;
            long moved = StorageUtil.move(itemStorage, liquidExperience, SoulCrucibleBlockEntity::isExperienceFluid, FluidConstants.BUCKET, transaction);
            filledCrucible = moved > 0;
            // Nothing to pour in: try filling the held container instead
            if (moved == 0) {
                moved = StorageUtil.move(liquidExperience, itemStorage, SoulCrucibleBlockEntity::isExperienceFluid, FluidConstants.BUCKET, transaction);
            }
            // Returning here closes the transaction without commit, so neither storage changes.
            if (moved == 0) {
                return false;
            }
            transaction.commit();

            if (field_11863 != null) {
                field_11863.method_8396(null, field_11867, filledCrucible ? class_3417.field_14834 : class_3417.field_15126, class_3419.field_15245, 0.8f, 1.1f);
            }
            return true;
        }
    }

    public Storage<FluidVariant> getFluidStorage() {
        return liquidExperience;
    }

    public int getLiquidExperiencePoints() {
        // Integer division rounds down, so a partly filled point is not counted.
        return (int) (liquidExperience.amount / ExperienceCondenserBlockEntity.FLUID_PER_EXPERIENCE);
    }

    public static boolean isExperienceFluid(FluidVariant variant) {
        // Blank variants are rejected before the tag check.
        return !variant.isBlank() && variant.getFluid().method_15791(ConventionalFluidTags.EXPERIENCE);
    }

    /**
     * Keeps at least 40 ticks before the next try, so a failing setup is retried on a fixed
     * interval.
     */
    private void fail(String translationKey) {
        lastError = translationKey;
        cooldown = Math.max(cooldown, 40);
        markDirtyAndSync();
    }

    /**
     * Marks the entity dirty, sends a block update so clients refresh, and notifies neighbours.
     * Each ring interface block then gets its own neighbour notification so blocks next to it also
     * see the change.
     */
    private void markDirtyAndSync() {
        method_5431();
        if (field_11863 != null) {
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
            field_11863.method_8455(field_11867, method_11010().method_26204());
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    if (dx == 0 && dz == 0) {
                        continue;
                    }

                    class_2338 interfacePos = field_11867.method_10069(dx, 0, dz);
                    class_2680 interfaceState = field_11863.method_8320(interfacePos);
                    if (interfaceState.method_27852(ModBlocks.CRUCIBLE_INTERFACE)) {
                        field_11863.method_8455(interfacePos, interfaceState.method_26204());
                    }
                }
            }
        }
    }

    public int getInstability() {
        return instability;
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);
        class_1262.method_5426(nbt, stacks, registries);
        class_2487 liquidExperienceNbt = new class_2487();
        liquidExperience.writeNbt(liquidExperienceNbt, registries);
        nbt.method_10566(LIQUID_XP_NBT_KEY, liquidExperienceNbt);
        nbt.method_10569("Population", population);
        nbt.method_10569("Adaptation", adaptation);
        nbt.method_10569("Stress", stress);
        nbt.method_10569("Instability", instability);
        nbt.method_10569("Cooldown", cooldown);
        nbt.method_10569("TotalSpawns", totalSpawns);
        nbt.method_10569("EchoSpawns", echoSpawns);
        nbt.method_10556("Powered", powered);
        nbt.method_10556("FrameValid", frameValid);
        nbt.method_10582("LastError", lastError);
    }

    /**
     * Reading replaces every field; a stored non-experience fluid is dropped and the amount is
     * clamped to LIQUID_XP_CAPACITY.
     */
    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);
        class_1262.method_5429(nbt, stacks, registries);
        if (nbt.method_10545(LIQUID_XP_NBT_KEY)) {
            liquidExperience.readNbt(nbt.method_10562(LIQUID_XP_NBT_KEY), registries);
            if (!isExperienceFluid(liquidExperience.variant)) {
                liquidExperience.variant = FluidVariant.blank();
                liquidExperience.amount = 0;
            }
            liquidExperience.amount = Math.clamp(liquidExperience.amount, 0L, LIQUID_XP_CAPACITY);
        }
        population = nbt.method_10550("Population");
        adaptation = nbt.method_10550("Adaptation");
        stress = nbt.method_10550("Stress");
        instability = nbt.method_10550("Instability");
        cooldown = nbt.method_10550("Cooldown");
        totalSpawns = nbt.method_10550("TotalSpawns");
        echoSpawns = nbt.method_10550("EchoSpawns");
        powered = nbt.method_10577("Powered");
        frameValid = nbt.method_10577("FrameValid");
        // Falls back to the ready key when no status was stored.
        lastError = nbt.method_10545("LastError") ? nbt.method_10558("LastError") : "message.nortador.status_ready";
    }

    @Override
    public class_2596<class_2602> method_38235() {
        // The update packet and initial data carry the full saved NBT, so clients see stacks, tank
        // and colony figures.
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 registries) {
        return method_38244(registries);
    }

    @Override
    public int method_5439() {
        return stacks.size();
    }

    @Override
    public boolean method_5442() {
        return stacks.stream().allMatch(class_1799::method_7960);
    }

    @Override
    public class_1799 method_5438(int slot) {
        return stacks.get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        // Only syncs when something was actually removed.
        class_1799 result = class_1262.method_5430(stacks, slot, amount);
        if (!result.method_7960()) {
            markDirtyAndSync();
        }
        return result;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 result = class_1262.method_5428(stacks, slot);
        markDirtyAndSync();
        return result;
    }

    /**
     * Stores the stack and trims its count to method_58350's limit for that stack.
     */
    @Override
    public void method_5447(int slot, class_1799 stack) {
        stacks.set(slot, stack);
        if (stack.method_7947() > method_58350(stack)) {
            stack.method_7939(method_58350(stack));
        }
        markDirtyAndSync();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return class_1263.method_49105(this, player);
    }

    @Override
    public boolean method_5437(int slot, class_1799 stack) {
        // Automation may insert only into the slot slotFor chooses, so the slot rules match player
        // insertion.
        return slotFor(stack) == slot;
    }

    @Override
    public int[] method_5494(class_2350 side) {
        // Every side exposes all four slots.
        return new int[]{SLOT_IMPRINT, SLOT_BIOMASS, SLOT_MEMORY, SLOT_CATALYST};
    }

    @Override
    public boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 dir) {
        return method_5437(slot, stack);
    }

    /**
     * Extraction is allowed from any slot and any side, including the imprint.
     */
    @Override
    public boolean method_5493(int slot, class_1799 stack, class_2350 dir) {
        return true;
    }

    @Override
    public void method_5448() {
        stacks.clear();
        markDirtyAndSync();
    }
}
