// Stand-in for Minecraft's Item (intermediary class_1792).
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1792 implements class_1935 {
    public static final Map<class_2248, class_1792> field_8003 = new HashMap<>();
    final int maxCount, maxDamage;
    final class_1814 rarity;
    final class_1792 remainder;
    final boolean fireproof;

    public class_1792(class_1793 settings) {
        maxCount = settings.maxCount;
        maxDamage = settings.maxDamage;
        rarity = settings.rarity;
        remainder = settings.remainder;
        fireproof = settings.fireproof;
    }

    @Override
    public class_1792 method_8389() { return this; }
    public String method_7876() { return class_2960.key("item", class_7923.field_41178.method_10221(this)); }
    public int method_7882() { return maxCount; }
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) { return class_1269.field_5811; }
    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) { }
    public class_2561 method_7864(class_1799 stack) { return class_2561.method_43471(method_7876()); }
    /**
     * Always false here, where the game's returns true for enchanted stacks.
     */
    public boolean method_7886(class_1799 stack) { return false; }

    public static class class_1793 {
        int maxCount = 64, maxDamage;
        class_1814 rarity = class_1814.field_8906;
        class_1792 remainder;
        boolean fireproof;

        public class_1793 method_7889(int maxCount) { this.maxCount = maxCount; return this; }
        public class_1793 method_7895(int maxDamage) { this.maxDamage = maxDamage; maxCount = 1; return this; }
        public class_1793 method_7894(class_1814 rarity) { this.rarity = rarity; return this; }
        public class_1793 method_7896(class_1792 remainder) { this.remainder = remainder; return this; }
        public class_1793 method_24359() { fireproof = true; return this; }
    }

    public interface class_9635 {
    }
}
