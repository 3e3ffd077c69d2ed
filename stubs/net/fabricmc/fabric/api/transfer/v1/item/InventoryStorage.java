// Stand-in for Fabric API's InventoryStorage.
package net.fabricmc.fabric.api.transfer.v1.item;

import java.util.*;
import java.util.stream.IntStream;
import net.fabricmc.fabric.api.transfer.v1.storage.*;
import net.fabricmc.fabric.api.transfer.v1.transaction.*;
import net.minecraft.*;

/**
 * Implements Storage directly, whereas Fabric's InventoryStorage is a slotted storage whose
 * getSlots gives one storage per slot.
 */
public final class InventoryStorage extends SnapshotParticipant<List<class_1799>> implements Storage<ItemVariant> {
    private final class_1263 inventory;
    private final class_1278 sided;
    private final class_2350 side;
    private final int[] slots;

    private InventoryStorage(class_1263 inventory, class_2350 side) {
        this.inventory = inventory;
        this.sided = side != null && inventory instanceof class_1278 s ? s : null;
        this.side = side;
        this.slots = sided != null ? sided.method_5494(side) : IntStream.range(0, inventory.method_5439()).toArray();
    }

    public static InventoryStorage of(class_1263 inventory, class_2350 side) {
        return new InventoryStorage(inventory, side);
    }

    /**
     * Returns 0 for a blank resource or a negative amount, where Fabric throws
     * IllegalArgumentException for both.
     */
    public long insert(ItemVariant resource, long maxAmount, TransactionContext transaction) {
        long inserted = 0;
        class_1799 probe = resource.toStack(1);
        // First top up stacks of the same item, then fill empty slots.
        for (int pass = 0; pass < 2 && !resource.isBlank(); pass++) {
            for (int slot : slots) {
                class_1799 stack = inventory.method_5438(slot);
                boolean empty = stack.method_7960();
                if (empty != (pass == 1) || !empty && !resource.matches(stack) || !inventory.method_5437(slot, probe)
                        || sided != null && !sided.method_5492(slot, probe, side)) continue;
                int count = empty ? 0 : stack.method_7947();
                int added = (int) Math.min(maxAmount - inserted, inventory.method_58350(probe) - count);
                if (added <= 0) continue;
                updateSnapshots(transaction);
                inventory.method_5447(slot, resource.toStack(count + added));
                inserted += added;
            }
        }
        return inserted;
    }

    /**
     * Likewise returns 0 rather than throwing for a blank resource or a negative amount.
     */
    public long extract(ItemVariant resource, long maxAmount, TransactionContext transaction) {
        long extracted = 0;
        for (int slot : slots) {
            class_1799 stack = inventory.method_5438(slot);
            if (extracted >= maxAmount || stack.method_7960() || !resource.matches(stack)
                    || sided != null && !sided.method_5493(slot, stack, side)) continue;
            int count = stack.method_7947();
            int taken = (int) Math.min(maxAmount - extracted, count);
            updateSnapshots(transaction);
            inventory.method_5447(slot, taken == count ? class_1799.field_8037 : stack.method_46651(count - taken));
            extracted += taken;
        }
        return extracted;
    }

    public Iterator<StorageView<ItemVariant>> iterator() {
        List<StorageView<ItemVariant>> views = new ArrayList<>();
        for (int slot : slots) {
            views.add(new StorageView<>() {
                public ItemVariant getResource() {
                    return ItemVariant.of(inventory.method_5438(slot));
                }

                public long getAmount() {
                    return isResourceBlank() ? 0 : inventory.method_5438(slot).method_7947();
                }

                public long getCapacity() {
                    return isResourceBlank() ? 64 : inventory.method_58350(inventory.method_5438(slot));
                }

                public boolean isResourceBlank() {
                    return inventory.method_5438(slot).method_7960();
                }
            });
        }
        return views.iterator();
    }

    protected List<class_1799> createSnapshot() {
        List<class_1799> stacks = new ArrayList<>();
        for (int slot : slots) stacks.add(inventory.method_5438(slot).method_7972());
        return stacks;
    }

    protected void readSnapshot(List<class_1799> snapshot) {
        for (int i = 0; i < slots.length; i++) inventory.method_5447(slots[i], snapshot.get(i));
    }

    protected void onFinalCommit() {
        inventory.method_5431();
    }
}
