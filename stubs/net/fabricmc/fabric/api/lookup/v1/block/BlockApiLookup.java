// Stand-in for Fabric API's BlockApiLookup.
package net.fabricmc.fabric.api.lookup.v1.block;

import java.util.*;
import java.util.function.BiFunction;
import net.minecraft.*;

/**
 * Made with new, with no identifier or API class, whereas Fabric API's BlockApiLookup is an
 * interface whose shared instances come from BlockApiLookup.get.
 */
public final class BlockApiLookup<A, C> {
    private final Map<class_2248, List<BlockApiProvider<A, C>>> blockProviders = new HashMap<>();
    private final Map<class_2591<?>, List<BiFunction<class_2586, C, A>>> blockEntityProviders = new HashMap<>();

    public interface BlockApiProvider<A, C> {
        A find(class_1937 world, class_2338 pos, class_2680 state, class_2586 blockEntity, C context);
    }

    public void registerForBlocks(BlockApiProvider<A, C> provider, class_2248... blocks) {
        for (class_2248 block : blocks) blockProviders.computeIfAbsent(block, b -> new ArrayList<>()).add(provider);
    }

    @SafeVarargs
    @SuppressWarnings("unchecked")
    public final <T extends class_2586> void registerForBlockEntity(BiFunction<? super T, C, ? extends A> provider, class_2591<T>... types) {
        for (class_2591<T> type : types) blockEntityProviders.computeIfAbsent(type, t -> new ArrayList<>()).add((BiFunction<class_2586, C, A>) provider);
    }

    public A find(class_1937 world, class_2338 pos, C context) {
        class_2680 state = world.method_8320(pos);
        class_2586 blockEntity = world.method_8321(pos);
        for (BlockApiProvider<A, C> provider : blockProviders.getOrDefault(state.method_26204(), List.of())) {
            A api = provider.find(world, pos, state, blockEntity, context);
            if (api != null) return api;
        }
        if (blockEntity == null) return null;
        for (BiFunction<class_2586, C, A> provider : blockEntityProviders.getOrDefault(blockEntity.method_11017(), List.of())) {
            A api = provider.apply(blockEntity, context);
            if (api != null) return api;
        }
        return null;
    }
}
