// Stand-in for Fabric API's SingleFluidStorage.
package net.fabricmc.fabric.api.transfer.v1.fluid.base;

import java.util.*;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.*;
import net.fabricmc.fabric.api.transfer.v1.transaction.*;
import net.minecraft.*;

public abstract class SingleFluidStorage extends SnapshotParticipant<Map.Entry<FluidVariant, Long>> implements Storage<FluidVariant>, StorageView<FluidVariant> {
    public FluidVariant variant = FluidVariant.blank();
    public long amount;

    protected abstract long getCapacity(FluidVariant variant);

    protected boolean canInsert(FluidVariant variant) {
        return true;
    }

    protected boolean canExtract(FluidVariant variant) {
        return true;
    }

    /**
     * Returns 0 for a blank resource, while Fabric API's insert and extract throw on a blank
     * resource or a negative amount.
     */
    public long insert(FluidVariant resource, long maxAmount, TransactionContext transaction) {
        if (resource.isBlank() || !canInsert(resource) || !variant.isBlank() && !variant.equals(resource)) return 0;
        long inserted = Math.min(maxAmount, getCapacity(resource) - amount);
        if (inserted <= 0) return 0;
        updateSnapshots(transaction);
        variant = resource;
        amount += inserted;
        return inserted;
    }

    public long extract(FluidVariant resource, long maxAmount, TransactionContext transaction) {
        if (resource.isBlank() || !resource.equals(variant) || !canExtract(resource)) return 0;
        long extracted = Math.min(maxAmount, amount);
        if (extracted <= 0) return 0;
        updateSnapshots(transaction);
        amount -= extracted;
        if (amount == 0) variant = FluidVariant.blank();
        return extracted;
    }

    public Iterator<StorageView<FluidVariant>> iterator() {
        return List.<StorageView<FluidVariant>>of(this).iterator();
    }

    public FluidVariant getResource() {
        return variant;
    }

    public long getAmount() {
        return amount;
    }

    public long getCapacity() {
        return getCapacity(variant);
    }

    public boolean isResourceBlank() {
        return variant.isBlank();
    }

    protected Map.Entry<FluidVariant, Long> createSnapshot() {
        return Map.entry(variant, amount);
    }

    protected void readSnapshot(Map.Entry<FluidVariant, Long> snapshot) {
        variant = snapshot.getKey();
        amount = snapshot.getValue();
    }

    /**
     * Stores the fluid id as a string, where Fabric API encodes the whole variant with its codec,
     * so the saved data differs in form.
     */
    public void writeNbt(class_2487 nbt, class_7225.class_7874 registries) {
        nbt.method_10582("variant", String.valueOf(class_7923.field_41173.method_10221(variant.getFluid())));
        nbt.method_10544("amount", amount);
    }

    public void readNbt(class_2487 nbt, class_7225.class_7874 registries) {
        class_2960 id = class_2960.method_12829(nbt.method_10558("variant"));
        variant = FluidVariant.of(id == null ? null : class_7923.field_41173.method_10223(id));
        amount = variant.isBlank() ? 0 : nbt.method_10537("amount");
    }
}
