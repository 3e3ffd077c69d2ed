// Stand-in for Fabric API's SnapshotParticipant.
package net.fabricmc.fabric.api.transfer.v1.transaction;

public abstract class SnapshotParticipant<S> {
    protected abstract S createSnapshot();

    protected abstract void readSnapshot(S snapshot);

    protected void onFinalCommit() {
    }

    /**
     * Throws for non-Transaction contexts, unlike Fabric API.
     */
    public void updateSnapshots(TransactionContext transaction) {
        ((Transaction) transaction).save(this);
    }

    @SuppressWarnings("unchecked")
    void restore(Object snapshot) {
        readSnapshot((S) snapshot);
    }
}
