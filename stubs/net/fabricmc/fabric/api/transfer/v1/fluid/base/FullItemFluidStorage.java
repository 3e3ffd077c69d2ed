// Stand-in for Fabric API's FullItemFluidStorage.
package net.fabricmc.fabric.api.transfer.v1.fluid.base;

import java.util.*;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.*;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_1792;

public final class FullItemFluidStorage implements Storage<FluidVariant>, StorageView<FluidVariant> {
    private final ContainerItemContext context;
    private final class_1792 fullItem;
    private final class_1792 emptyItem;
    private final FluidVariant variant;
    private final long amount;

    /**
     * Fabric API also has a constructor taking a full-to-empty item variant mapping, which this
     * stub lacks.
     */
    public FullItemFluidStorage(ContainerItemContext context, class_1792 emptyItem, FluidVariant variant, long amount) {
        this.context = context;
        this.fullItem = context.getItemVariant().getItem();
        this.emptyItem = emptyItem;
        this.variant = variant;
        this.amount = amount;
    }

    public long insert(FluidVariant resource, long maxAmount, TransactionContext transaction) {
        return 0;
    }

    public long extract(FluidVariant resource, long maxAmount, TransactionContext transaction) {
        if (!resource.equals(variant) || maxAmount < amount || getAmount() == 0) return 0;
        return context.exchange(ItemVariant.of(emptyItem), 1, transaction) == 1 ? amount : 0;
    }

    public Iterator<StorageView<FluidVariant>> iterator() {
        return List.<StorageView<FluidVariant>>of(this).iterator();
    }

    public FluidVariant getResource() {
        return variant;
    }

    public long getAmount() {
        return context.getItemVariant().isOf(fullItem) ? amount : 0;
    }

    public long getCapacity() {
        return amount;
    }

    public boolean isResourceBlank() {
        return variant.isBlank();
    }
}
