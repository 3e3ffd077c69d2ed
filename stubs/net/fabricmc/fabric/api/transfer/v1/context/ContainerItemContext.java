// Stand-in for Fabric API's ContainerItemContext.
package net.fabricmc.fabric.api.transfer.v1.context;

import java.util.*;
import net.fabricmc.fabric.api.lookup.v1.item.ItemApiLookup;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.transaction.*;
import net.minecraft.*;

/**
 * Only player-hand contexts exist here, whereas Fabric API's ContainerItemContext is an interface
 * with more factories, such as withConstant and ofPlayerCursor.
 */
public final class ContainerItemContext {
    private final class_1657 player;
    private final class_1268 hand;
    private final List<class_1799> toInventory = new ArrayList<>();
    // The hand's stack is replaced, never changed in place, so a snapshot can keep the old one.
    private final SnapshotParticipant<Map.Entry<class_1799, List<class_1799>>> changes = new SnapshotParticipant<>() {
        protected Map.Entry<class_1799, List<class_1799>> createSnapshot() {
            return Map.entry(player.method_5998(hand), List.copyOf(toInventory));
        }

        protected void readSnapshot(Map.Entry<class_1799, List<class_1799>> snapshot) {
            player.method_6122(hand, snapshot.getKey());
            toInventory.clear();
            toInventory.addAll(snapshot.getValue());
        }

        protected void onFinalCommit() {
            toInventory.forEach(player.method_31548()::method_7398);
            toInventory.clear();
        }
    };

    private ContainerItemContext(class_1657 player, class_1268 hand) {
        this.player = player;
        this.hand = hand;
    }

    public static ContainerItemContext forPlayerInteraction(class_1657 player, class_1268 hand) {
        return new ContainerItemContext(player, hand);
    }

    public ItemVariant getItemVariant() {
        return ItemVariant.of(player.method_5998(hand));
    }

    public long getAmount() {
        class_1799 held = player.method_5998(hand);
        return held.method_7960() ? 0 : held.method_7947();
    }

    public long exchange(ItemVariant variant, long maxAmount, TransactionContext transaction) {
        class_1799 held = player.method_5998(hand);
        int count = (int) Math.min(maxAmount, getAmount());
        if (count <= 0) return 0;
        changes.updateSnapshots(transaction);
        class_1799 result = variant.toStack(count);
        if (count == held.method_7947()) {
            player.method_6122(hand, result);
        } else {
            player.method_6122(hand, held.method_46651(held.method_7947() - count));
            if (!result.method_7960()) toInventory.add(result);
        }
        return count;
    }

    public <A> A find(ItemApiLookup<A, ContainerItemContext> lookup) {
        return getItemVariant().isBlank() ? null : lookup.find(player.method_5998(hand).method_7972(), this);
    }
}
