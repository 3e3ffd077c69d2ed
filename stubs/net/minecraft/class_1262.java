// Stand-in for Minecraft's Inventories (intermediary class_1262).
package net.minecraft;

import java.util.*;

public class class_1262 {
    public static class_1799 method_5430(List<class_1799> stacks, int slot, int amount) {
        if (slot < 0 || slot >= stacks.size() || amount <= 0 || stacks.get(slot).method_7960()) return class_1799.field_8037;
        class_1799 stack = stacks.get(slot), split = stack.method_46651(Math.min(amount, stack.method_7947()));
        stack.method_7934(split.method_7947());
        return split;
    }

    public static class_1799 method_5428(List<class_1799> stacks, int slot) {
        return slot >= 0 && slot < stacks.size() ? stacks.set(slot, class_1799.field_8037) : class_1799.field_8037;
    }

    // "Items": a list of compounds with Slot, id, count and components (by id).
    public static class_2487 method_5426(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 lookup) {
        List<class_2487> items = new ArrayList<>();
        for (int slot = 0; slot < stacks.size(); slot++) {
            class_1799 stack = stacks.get(slot);
            if (stack.method_7960()) continue;
            class_2487 item = new class_2487(), comps = new class_2487();
            item.method_10569("Slot", slot);
            item.method_10582("id", class_7923.field_41178.method_10221(stack.method_7909()).toString());
            item.method_10569("count", stack.method_7947());
            for (class_2960 id : class_7923.field_49658.method_10235()) {
                class_9331<?> type = class_7923.field_49658.method_10223(id);
                // Component values go in as live objects, not as tags encoded by each component's
                // codec as in Minecraft, and Slot is written as an int where the game writes a
                // byte.
                if (stack.method_57826(type)) comps.map.put(id.toString(), stack.method_57824(type));
            }
            item.method_10566("components", comps);
            items.add(item);
        }
        nbt.map.put("Items", items);
        return nbt;
    }

    public static void method_5429(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 lookup) {
        if (nbt.map.get("Items") instanceof List<?> items) for (Object o : items) {
            class_2487 item = (class_2487) o;
            int slot = item.method_10550("Slot");
            class_1792 type = class_7923.field_41178.method_10223(class_2960.method_12829(item.method_10558("id")));
            if (slot < 0 || slot >= stacks.size() || type == null) continue;
            class_1799 stack = new class_1799(type, item.method_10550("count"));
            item.method_10562("components").map.forEach((id, value) -> stack.method_57379((class_9331<Object>) class_7923.field_49658.method_10223(class_2960.method_12829(id)), value));
            stacks.set(slot, stack);
        }
    }
}
