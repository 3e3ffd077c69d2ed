// Stand-in for Fabric API's FluidStorage.
package net.fabricmc.fabric.api.transfer.v1.fluid;

import java.util.*;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.lookup.v1.block.BlockApiLookup;
import net.fabricmc.fabric.api.lookup.v1.item.ItemApiLookup;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.fluid.base.*;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.base.CombinedStorage;
import net.minecraft.*;

public final class FluidStorage {
    public static final BlockApiLookup<Storage<FluidVariant>, class_2350> SIDED = new BlockApiLookup<>();
    /**
     * ITEM consults only the combined providers, whereas Fabric API's ITEM lookup also takes
     * providers registered with registerForItems.
     */
    public static final ItemApiLookup<Storage<FluidVariant>, ContainerItemContext> ITEM = new ItemApiLookup<>(FluidStorage::find);
    public static final Event<CombinedItemApiProvider> GENERAL_COMBINED_PROVIDER = combinedEvent();
    private static final Map<class_1792, Event<CombinedItemApiProvider>> ITEM_PROVIDERS = new HashMap<>();

    public interface CombinedItemApiProvider {
        Storage<FluidVariant> find(ContainerItemContext context);
    }

    public static Event<CombinedItemApiProvider> combinedItemApiProvider(class_1792 item) {
        return ITEM_PROVIDERS.computeIfAbsent(item, i -> combinedEvent());
    }

    private static Event<CombinedItemApiProvider> combinedEvent() {
        return new Event<>(providers -> context -> combine(providers.stream().map(provider -> provider.find(context)).toList()));
    }

    private static Storage<FluidVariant> find(class_1799 stack, ContainerItemContext context) {
        Event<CombinedItemApiProvider> forItem = ITEM_PROVIDERS.get(stack.method_7909());
        return combine(Arrays.asList(forItem == null ? null : forItem.invoker().find(context), GENERAL_COMBINED_PROVIDER.invoker().find(context)));
    }

    private static Storage<FluidVariant> combine(List<Storage<FluidVariant>> storages) {
        List<Storage<FluidVariant>> found = storages.stream().filter(Objects::nonNull).toList();
        return found.isEmpty() ? null : found.size() == 1 ? found.get(0) : new CombinedStorage<>(found);
    }

    static {
        // Buckets work without registration, as in Fabric API.
        combinedItemApiProvider(class_1802.field_8550).register(context -> new EmptyItemFluidStorage(context,
                variant -> variant.getFluid().method_15774() instanceof class_1755 bucket ? bucket : null, FluidConstants.BUCKET));
        // Only bucket items get a storage here; Fabric API also gives glass bottles and water
        // potions one.
        GENERAL_COMBINED_PROVIDER.register(context -> context.getItemVariant().getItem() instanceof class_1755 bucket && !FluidVariant.of(bucket.field_7905).isBlank()
                ? new FullItemFluidStorage(context, class_1802.field_8550, FluidVariant.of(bucket.field_7905), FluidConstants.BUCKET)
                : null);
    }
}
