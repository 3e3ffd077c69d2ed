// Stand-in for Fabric API's ItemVariant.
package net.fabricmc.fabric.api.transfer.v1.item;

import net.minecraft.*;

public final class ItemVariant {
    private final class_1799 stack;

    private ItemVariant(class_1799 stack) {
        this.stack = stack;
    }

    public static ItemVariant of(class_1799 stack) {
        return new ItemVariant(stack.method_7960() ? class_1799.field_8037 : stack.method_46651(1));
    }

    public static ItemVariant of(class_1935 item) {
        return of(new class_1799(item));
    }

    public boolean isBlank() {
        return stack.method_7960();
    }

    public class_1792 getItem() {
        return stack.method_7909();
    }

    public boolean isOf(class_1792 item) {
        return !isBlank() && stack.method_31574(item);
    }

    public boolean matches(class_1799 other) {
        return !isBlank() && class_1799.method_31577(stack, other);
    }

    public class_1799 toStack(int count) {
        return isBlank() ? class_1799.field_8037 : stack.method_46651(count);
    }

    public boolean equals(Object other) {
        return other instanceof ItemVariant variant && (isBlank() ? variant.isBlank() : variant.matches(stack));
    }

    /**
     * Hashes the item alone, so variants with different components collide; Fabric's hash also
     * covers components.
     */
    public int hashCode() {
        return isBlank() ? 0 : getItem().hashCode();
    }
}
