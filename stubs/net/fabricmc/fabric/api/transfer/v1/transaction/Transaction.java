// Stand-in for Fabric API's Transaction.
package net.fabricmc.fabric.api.transfer.v1.transaction;

import java.util.*;

/**
 * Has no abort method, so closing without a commit is the only way to roll back, unlike Fabric's
 * Transaction.
 */
public final class Transaction implements TransactionContext, AutoCloseable {
    private static final ThreadLocal<Transaction> INNERMOST = new ThreadLocal<>();
    private final Transaction parent;
    private final LinkedHashMap<SnapshotParticipant<?>, Object> snapshots = new LinkedHashMap<>();
    private boolean closed;

    private Transaction(Transaction parent) {
        this.parent = parent;
        INNERMOST.set(this);
    }

    public static Transaction openOuter() {
        if (INNERMOST.get() != null) throw new IllegalStateException("A transaction is already open on this thread");
        return new Transaction(null);
    }

    public Transaction openNested() {
        checkInnermost();
        return new Transaction(this);
    }

    void save(SnapshotParticipant<?> participant) {
        checkInnermost();
        if (!snapshots.containsKey(participant)) snapshots.put(participant, participant.createSnapshot());
    }

    public void commit() {
        end(true);
    }

    public void close() {
        if (!closed) end(false);
    }

    private void checkInnermost() {
        if (closed || INNERMOST.get() != this) throw new IllegalStateException("Not the innermost open transaction");
    }

    private void end(boolean commit) {
        checkInnermost();
        closed = true;
        INNERMOST.set(parent);
        if (!commit) {
            // Latest snapshots first, so the earliest state of each participant wins.
            for (Map.Entry<SnapshotParticipant<?>, Object> entry : snapshots.sequencedEntrySet().reversed()) entry.getKey().restore(entry.getValue());
        } else if (parent != null) {
            snapshots.forEach(parent.snapshots::putIfAbsent);
        } else {
            snapshots.keySet().forEach(SnapshotParticipant::onFinalCommit);
        }
    }
}
