// Stand-in for Minecraft's BlockEntity (intermediary class_2586).
package net.minecraft;

public class class_2586 {
    private final class_2591<?> type;
    protected class_1937 field_11863;
    protected final class_2338 field_11867;
    private class_2680 cachedState;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) { this.type = type; field_11867 = pos; cachedState = state; }
    public class_1937 method_10997() { return field_11863; }
    public void method_31662(class_1937 world) { field_11863 = world; }
    public class_2591<?> method_11017() { return type; }
    public class_2338 method_11016() { return field_11867; }
    public class_2680 method_11010() { return cachedState; }
    public void method_31664(class_2680 state) { cachedState = state; }
    protected void method_11007(class_2487 nbt, class_7225.class_7874 lookup) {}
    protected void method_11014(class_2487 nbt, class_7225.class_7874 lookup) {}
    public final void method_58690(class_2487 nbt, class_7225.class_7874 lookup) { method_11014(nbt, lookup); }

    public class_2487 method_38244(class_7225.class_7874 lookup) {
        class_2487 nbt = new class_2487();
        method_11007(nbt, lookup);
        return nbt;
    }

    public class_2487 method_16887(class_7225.class_7874 lookup) { return new class_2487(); }
    public class_2596<class_2602> method_38235() { return null; }
    /**
     * Does nothing here, while the game marks the chunk for saving and updates comparators.
     */
    public void method_5431() {}
}
