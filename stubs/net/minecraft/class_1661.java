// Stand-in for Minecraft's PlayerInventory (intermediary class_1661).
package net.minecraft;

public class class_1661 {
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    public final class_1657 field_7546;

    public class_1661(class_1657 player) {
        field_7546 = player;
    }

    public int method_5439() { return field_7547.size(); }
    public class_1799 method_5438(int slot) { return field_7547.get(slot); }
    public void method_5447(int slot, class_1799 stack) { field_7547.set(slot, stack); }

    // Tops up matching stacks first, then fills empty slots, then drops the rest at the player.
    public void method_7398(class_1799 stack) {
        // Scans slots in index order only; the game first tries the held and offhand stacks before
        // other matching slots.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < field_7547.size() && !stack.method_7960(); i++) {
                class_1799 slot = field_7547.get(i);
                if (pass == 0 ? slot.method_7960() || !class_1799.method_31577(slot, stack) : !slot.method_7960()) continue;
                int n = Math.min(stack.method_7947(), Math.min(stack.method_7914(), 64) - slot.method_7947());
                if (n <= 0) continue;
                if (slot.method_7960()) field_7547.set(i, stack.method_46651(n));
                else slot.method_7933(n);
                stack.method_7934(n);
            }
        }
        if (!stack.method_7960()) {
            field_7546.method_5775(stack.method_7972());
            stack.method_7939(0);
        }
    }
}
