// Stand-in for Fabric API's StorageUtil.
package net.fabricmc.fabric.api.transfer.v1.storage;

import java.util.function.Predicate;
import net.fabricmc.fabric.api.transfer.v1.transaction.*;

public final class StorageUtil {
    /**
     * Nulls throw here; Fabric returns 0 for a null storage and opens a transaction when given
     * none.
     */
    public static <T> long move(Storage<T> from, Storage<T> to, Predicate<T> filter, long maxAmount, TransactionContext transaction) {
        long moved = 0;
        for (StorageView<T> view : from) {
            T resource = view.getResource();
            if (moved >= maxAmount || view.isResourceBlank() || view.getAmount() <= 0 || !filter.test(resource)) continue;
            try (Transaction step = transaction.openNested()) {
                long offered;
                try (Transaction simulation = step.openNested()) {
                    offered = from.extract(resource, maxAmount - moved, simulation);
                }
                long inserted = to.insert(resource, offered, step);
                if (inserted > 0 && from.extract(resource, inserted, step) == inserted) {
                    step.commit();
                    moved += inserted;
                }
            }
        }
        return moved;
    }
}
