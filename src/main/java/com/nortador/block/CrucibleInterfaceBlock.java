/*
 * A facing block that acts as a shared front end for soul crucibles on the eight horizontal
 * positions around it. Each interaction asks findCrucibles for the current neighbours and forwards
 * to them. Items are spread across crucibles in scan order, fluid containers trade experience with
 * the combined tanks, and an empty-hand use either reports status or extracts. Neighbour updates
 * refresh each crucible's power state. The same list backs the method_9572 signal (from the
 * highest instability) and a flat inventory view of four slots per crucible, so the scan order
 * fixes which crucible comes first everywhere.
 */
package com.nortador.block;

import com.mojang.serialization.MapCodec;
import com.nortador.block.entity.SoulCrucibleBlockEntity;
import com.nortador.registry.ModBlocks;
import com.nortador.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidConstants;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageUtil;
import net.fabricmc.fabric.api.transfer.v1.storage.base.CombinedStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3954;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_9062;

import org.jetbrains.annotations.Nullable;

public final class CrucibleInterfaceBlock extends class_2383 implements class_3954 {
    public static final MapCodec<CrucibleInterfaceBlock> CODEC = method_54094(CrucibleInterfaceBlock::new);

    public CrucibleInterfaceBlock(class_4970.class_2251 settings) {
        super(settings);
        // The default state faces class_2350.field_11043 until method_9605 sets the facing at
        // placement.
        method_9590(method_9595().method_11664().method_11657(field_11177, class_2350.field_11043));
    }

    @Override
    protected MapCodec<? extends class_2383> method_53969() {
        return CODEC;
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        return method_9564().method_11657(field_11177, context.method_8042().method_10153());
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11177);
    }

    @Override
    protected class_9062 method_55765(
            class_1799 stack,
            class_2680 state,
            class_1937 world,
            class_2338 pos,
            class_1657 player,
            class_1268 hand,
            class_3965 hit
    ) {
        List<SoulCrucibleBlockEntity> crucibles = findCrucibles(world, pos);
        // With no crucible around, the method returns field_47728 on both sides, and only the
        // server sends the unlinked notice.
        if (crucibles.isEmpty()) {
            if (!world.method_8608()) {
                player.method_7353(class_2561.method_43471("message.nortador.interface_unlinked"), true);
            }
            return class_9062.field_47728;
        }
        // From here on only the server acts; the client returns the same result without changing
        // anything.
        if (world.method_8608()) {
            return class_9062.field_47728;
        }
        // The tuning fork goes to every linked crucible in turn, each preceded by a line naming
        // its position, and the same stack is passed to each.
        if (stack.method_31574(ModItems.TUNING_FORK)) {
            player.method_7353(class_2561.method_43469("message.nortador.interface_links", crucibles.size()), false);
            for (SoulCrucibleBlockEntity crucible : crucibles) {
                sendTargetLabel(player, crucible);
                crucible.useItem(player, hand, stack);
            }
            return class_9062.field_47728;
        }
        // Only the first crucible decides whether the item is accepted. Insertion then walks the
        // list, asking each crucible for up to the remaining count.
        if (crucibles.getFirst().acceptsItem(stack)) {
            int remaining = stack.method_7947();
            int inserted = 0;
            for (SoulCrucibleBlockEntity crucible : crucibles) {
                int moved = crucible.insertItem(stack, remaining);
                inserted += moved;
                remaining -= moved;
                // Stops once everything is placed, or, for method_7337 players, after the first
                // crucible that took anything. Example: with 10 items, if the first crucible takes
                // 4 and the second takes 6, remaining reaches 0, inserted is 10 and the stack
                // shrinks by 10.
                if (remaining <= 0 || (player.method_7337() && moved > 0)) {
                    break;
                }
            }
            if (inserted > 0) {
                if (!player.method_7337()) {
                    stack.method_7934(inserted);
                }
                player.method_7353(class_2561.method_43469("message.nortador.inserted", inserted), true);
            } else {
                player.method_7353(class_2561.method_43471("message.nortador.slot_occupied"), true);
            }
            return class_9062.field_47728;
        }
        // Anything else is tried as a fluid container; when that moves nothing, the use returns
        // field_47731 instead of field_47728.
        return interactWithFluidContainer(world, pos, player, hand, crucibles)
                ? class_9062.field_47728
                : class_9062.field_47731;
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        List<SoulCrucibleBlockEntity> crucibles = findCrucibles(world, pos);
        if (crucibles.isEmpty()) {
            if (!world.method_8608()) {
                player.method_7353(class_2561.method_43471("message.nortador.interface_unlinked"), true);
            }
            return class_1269.field_5812;
        }
        if (!world.method_8608()) {
            // While method_5715 is true, extractLast runs on the first crucible whose method_5442
            // is false and then stops. If every crucible reports true, the empty message is shown
            // instead.
            if (player.method_5715()) {
                for (SoulCrucibleBlockEntity crucible : crucibles) {
                    if (!crucible.method_5442()) {
                        crucible.extractLast(player);
                        return class_1269.field_5812;
                    }
                }
                player.method_7353(class_2561.method_43471("message.nortador.empty_crucible"), true);
            } else {
                // Otherwise every linked crucible reports its status, each after its position
                // line.
                player.method_7353(class_2561.method_43469("message.nortador.interface_links", crucibles.size()), false);
                for (SoulCrucibleBlockEntity crucible : crucibles) {
                    sendTargetLabel(player, crucible);
                    crucible.reportStatus(player);
                }
            }
        }
        return class_1269.field_5812;
    }

    @Override
    protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
        super.method_9612(state, world, pos, sourceBlock, sourcePos, notify);
        if (world.method_8608()) {
            return;
        }
        // Any neighbour change re-evaluates power on every adjacent crucible, on the server side
        // only.
        for (SoulCrucibleBlockEntity crucible : findCrucibles(world, pos)) {
            crucible.refreshPowered();
        }
    }

    @Override
    protected boolean method_9498(class_2680 state) {
        return true;
    }

    @Override
    protected int method_9572(class_2680 state, class_1937 world, class_2338 pos) {
        // Takes the highest instability among the neighbours, divides it by 7 and caps the result
        // at 15. For example, 50 gives 7, 104 gives 14, anything from 105 gives 15, and no
        // crucibles gives 0.
        int highestInstability = 0;
        for (SoulCrucibleBlockEntity crucible : findCrucibles(world, pos)) {
            highestInstability = Math.max(highestInstability, crucible.getInstability());
        }
        return Math.min(15, highestInstability / 7);
    }

    @Nullable
    @Override
    public class_1278 method_17680(class_2680 state, class_1936 world, class_2338 pos) {
        List<SoulCrucibleBlockEntity> crucibles = findCrucibles(world, pos);
        return crucibles.isEmpty() ? null : new LinkedCrucibleInventory(crucibles);
    }

    /**
     * Checks the eight horizontal neighbours at the same height, with dx as the outer loop and dz
     * as the inner, both from -1. The order is therefore fixed: (-1,-1), (-1,0), (-1,1), (0,-1),
     * (0,1), (1,-1), (1,0), (1,1). A position counts only if its block is SOUL_CRUCIBLE and its
     * block entity is a SoulCrucibleBlockEntity. The list can hold up to eight; the capacity of
     * four is only the starting size.
     */
    public static List<SoulCrucibleBlockEntity> findCrucibles(class_1936 world, class_2338 interfacePos) {
        List<SoulCrucibleBlockEntity> crucibles = new ArrayList<>(4);
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                if (dx == 0 && dz == 0) {
                    continue;
                }
                class_2338 check = interfacePos.method_10069(dx, 0, dz);
                if (!world.method_8320(check).method_27852(ModBlocks.SOUL_CRUCIBLE)) {
                    continue;
                }
                if (world.method_8321(check) instanceof SoulCrucibleBlockEntity crucible) {
                    crucibles.add(crucible);
                }
            }
        }
        return crucibles;
    }

    /**
     * Sends one message with the crucible's block coordinates, placed before each per-crucible
     * message so output from several crucibles can be told apart.
     */
    private static void sendTargetLabel(class_1657 player, SoulCrucibleBlockEntity crucible) {
        class_2338 target = crucible.method_11016();
        player.method_7353(class_2561.method_43469(
                "message.nortador.interface_target",
                target.method_10263(), target.method_10264(), target.method_10260()
        ), false);
    }

    /**
     * Moves up to one bucket of experience fluid between the held item and the combined crucible
     * tanks. It fills the crucibles first and drains them only when the item gave nothing, then
     * returns whether anything moved.
     */
    private static boolean interactWithFluidContainer(
            class_1937 world,
            class_2338 interfacePos,
            class_1657 player,
            class_1268 hand,
            List<SoulCrucibleBlockEntity> crucibles
    ) {
        ContainerItemContext context = ContainerItemContext.forPlayerInteraction(player, hand);
        Storage<FluidVariant> itemStorage = context.find(FluidStorage.ITEM);
        if (itemStorage == null) {
            return false;
        }

        List<Storage<FluidVariant>> tanks = crucibles.stream()
                .map(SoulCrucibleBlockEntity::getFluidStorage)
                .toList();
        Storage<FluidVariant> combined = new CombinedStorage<>(tanks);
        boolean filledCrucibles;

        try (Transaction transaction = Transaction.openOuter()) {
            long moved = StorageUtil.move(itemStorage, combined, SoulCrucibleBlockEntity::isExperienceFluid, FluidConstants.BUCKET, transaction);
            filledCrucibles = moved > 0L;
            if (moved == 0L) {
                moved = StorageUtil.move(combined, itemStorage, SoulCrucibleBlockEntity::isExperienceFluid, FluidConstants.BUCKET, transaction);
            }
            // Returning before commit lets the try-with-resources close the transaction
            // uncommitted, which aborts it, so a failed attempt changes nothing.
            if (moved == 0L) {
                return false;
            }
            transaction.commit();
        }

        // The sound depends on the direction of the move: field_14834 when the crucibles were
        // filled, field_15126 when they were drained.
        world.method_8396(
                null,
                interfacePos,
                filledCrucibles ? class_3417.field_14834 : class_3417.field_15126,
                class_3419.field_15245,
                0.8F,
                1.1F
        );
        return true;
    }

    /**
     * Presents the linked crucibles as one flat sided inventory with four slots per crucible, in
     * findCrucibles order; flat slot 9 maps to crucible index 2, local slot 1. Each call delegates
     * to the crucible that owns the slot, so a slot past the end throws from the list lookup.
     */
    private static final class LinkedCrucibleInventory implements class_1278 {
        private static final int SLOTS_PER_CRUCIBLE = 4;

        private final List<SoulCrucibleBlockEntity> crucibles;

        private LinkedCrucibleInventory(List<SoulCrucibleBlockEntity> crucibles) {
            // A snapshot: the view keeps the crucibles found when it was built, even if the
            // neighbours later change.
            this.crucibles = List.copyOf(crucibles);
        }

        private SoulCrucibleBlockEntity crucibleFor(int slot) {
            return crucibles.get(slot / SLOTS_PER_CRUCIBLE);
        }

        private int localSlot(int slot) {
            return slot % SLOTS_PER_CRUCIBLE;
        }

        @Override
        public int method_5439() {
            return crucibles.size() * SLOTS_PER_CRUCIBLE;
        }

        @Override
        public boolean method_5442() {
            // True only when method_5442 is true for every crucible, whereas method_5443 below
            // needs just one crucible to agree.
            return crucibles.stream().allMatch(SoulCrucibleBlockEntity::method_5442);
        }

        @Override
        public class_1799 method_5438(int slot) {
            return crucibleFor(slot).method_5438(localSlot(slot));
        }

        @Override
        public class_1799 method_5434(int slot, int amount) {
            return crucibleFor(slot).method_5434(localSlot(slot), amount);
        }

        @Override
        public class_1799 method_5441(int slot) {
            return crucibleFor(slot).method_5441(localSlot(slot));
        }

        @Override
        public void method_5447(int slot, class_1799 stack) {
            crucibleFor(slot).method_5447(localSlot(slot), stack);
        }

        @Override
        public void method_5431() {
            crucibles.forEach(class_2586::method_5431);
        }

        @Override
        public boolean method_5443(class_1657 player) {
            return crucibles.stream().anyMatch(crucible -> crucible.method_5443(player));
        }

        @Override
        public void method_5448() {
            crucibles.forEach(SoulCrucibleBlockEntity::method_5448);
        }

        @Override
        public boolean method_5437(int slot, class_1799 stack) {
            return crucibleFor(slot).method_5437(localSlot(slot), stack);
        }

        @Override
        public int[] method_5494(class_2350 side) {
            // Every flat slot is offered to every side; the per-slot checks below still pass the
            // direction to the crucible that owns the slot.
            int[] slots = new int[method_5439()];
            for (int slot = 0; slot < slots.length; slot++) {
                slots[slot] = slot;
            }
            return slots;
        }

        @Override
        public boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 dir) {
            return crucibleFor(slot).method_5492(localSlot(slot), stack, dir);
        }

        @Override
        public boolean method_5493(int slot, class_1799 stack, class_2350 dir) {
            return crucibleFor(slot).method_5493(localSlot(slot), stack, dir);
        }
    }
}
