// Stand-in for Minecraft's Inventory (intermediary class_1263).
package net.minecraft;

public interface class_1263 {
    int method_5439();
    boolean method_5442();
    class_1799 method_5438(int slot);
    class_1799 method_5434(int slot, int amount);
    class_1799 method_5441(int slot);
    void method_5447(int slot, class_1799 stack);
    void method_5431();
    boolean method_5443(class_1657 player);
    void method_5448();
    default boolean method_5437(int slot, class_1799 stack) { return true; }
    /**
     * Caps at a fixed 64, with no per-inventory stack limit to override as in Minecraft.
     */
    default int method_58350(class_1799 stack) { return Math.min(64, stack.method_7914()); }

    static boolean method_49105(class_2586 be, class_1657 player) {
        class_1937 world = be.method_10997();
        return world != null && world.method_8321(be.method_11016()) == be
                && player.method_19538().method_1020(class_243.method_24953(be.method_11016())).method_1027() <= 64;
    }
}
