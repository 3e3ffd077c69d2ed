// Stand-in for Fabric API's EmptyItemFluidStorage.
package net.fabricmc.fabric.api.transfer.v1.fluid.base;

import java.util.*;
import java.util.function.Function;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.*;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.*;

public final class EmptyItemFluidStorage implements Storage<FluidVariant> {
    private final ContainerItemContext context;
    private final class_1792 emptyItem;
    private final Function<FluidVariant, class_1792> fullItem;
    private final long amount;

    public EmptyItemFluidStorage(ContainerItemContext context, class_1792 fullItem, class_3611 fluid, long amount) {
        this(context, variant -> variant.getFluid() == fluid ? fullItem : null, amount);
    }

    // fullItem gives the filled item for a fluid, or null where this container takes none of it.
    public EmptyItemFluidStorage(ContainerItemContext context, Function<FluidVariant, class_1792> fullItem, long amount) {
        this.context = context;
        this.emptyItem = context.getItemVariant().getItem();
        this.fullItem = fullItem;
        this.amount = amount;
    }

    public long insert(FluidVariant resource, long maxAmount, TransactionContext transaction) {
        // A blank resource or a negative maxAmount gives 0 here, where Fabric API's version throws
        // an exception for either.
        class_1792 full = resource.isBlank() ? null : fullItem.apply(resource);
        if (full == null || maxAmount < amount || !context.getItemVariant().isOf(emptyItem)) return 0;
        return context.exchange(ItemVariant.of(full), 1, transaction) == 1 ? amount : 0;
    }

    public long extract(FluidVariant resource, long maxAmount, TransactionContext transaction) {
        return 0;
    }

    public Iterator<StorageView<FluidVariant>> iterator() {
        return Collections.emptyIterator();
    }
}
