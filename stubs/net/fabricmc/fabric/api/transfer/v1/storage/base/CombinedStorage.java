// Stand-in for Fabric API's CombinedStorage.
package net.fabricmc.fabric.api.transfer.v1.storage.base;

import java.util.*;
import net.fabricmc.fabric.api.transfer.v1.storage.*;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

public class CombinedStorage<T, S extends Storage<T>> implements Storage<T> {
    public final List<S> parts;

    public CombinedStorage(List<S> parts) {
        this.parts = parts;
    }

    public long insert(T resource, long maxAmount, TransactionContext transaction) {
        return spread(resource, maxAmount, transaction, true);
    }

    public long extract(T resource, long maxAmount, TransactionContext transaction) {
        return spread(resource, maxAmount, transaction, false);
    }

    private long spread(T resource, long maxAmount, TransactionContext transaction, boolean insert) {
        long done = 0;
        for (S part : parts) {
            if (done < maxAmount) done += insert ? part.insert(resource, maxAmount - done, transaction) : part.extract(resource, maxAmount - done, transaction);
        }
        return done;
    }

    /**
     * Collects every view up front, whereas Fabric's iterator walks the parts lazily.
     */
    public Iterator<StorageView<T>> iterator() {
        List<StorageView<T>> views = new ArrayList<>();
        for (S part : parts) part.forEach(views::add);
        return views.iterator();
    }
}
