// Stand-in for Fabric API's ItemApiLookup.
package net.fabricmc.fabric.api.lookup.v1.item;

import java.util.function.BiFunction;
import net.minecraft.class_1799;

public final class ItemApiLookup<A, C> {
    private final BiFunction<class_1799, C, A> finder;

    /**
     * Takes one fixed finder; Fabric API registers providers per item.
     */
    public ItemApiLookup(BiFunction<class_1799, C, A> finder) {
        this.finder = finder;
    }

    public A find(class_1799 stack, C context) {
        return finder.apply(stack, context);
    }
}
