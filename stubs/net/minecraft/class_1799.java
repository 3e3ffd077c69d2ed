// Stand-in for Minecraft's ItemStack (intermediary class_1799).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private int count, damage;
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    // An empty stack holds no item (the game's air).
    public class_1792 method_7909() { return method_7960() ? null : item; }
    public boolean method_7960() { return this == field_8037 || item == null || count <= 0; }
    public int method_7947() { return method_7960() ? 0 : count; }
    public void method_7939(int count) { this.count = count; }
    public void method_7933(int amount) { count += amount; }
    public void method_7934(int amount) { count -= amount; }
    public int method_7914() { return item == null ? 64 : item.method_7882(); }
    public int method_7919() { return damage; }
    public boolean method_31574(class_1792 item) { return method_7909() == item; }

    public boolean method_31573(class_6862<class_1792> tag) {
        return !method_7960() && tag.contains(class_7923.field_41178.method_10221(item));
    }

    public class_1799 method_7972() { return method_46651(count); }

    public class_1799 method_46651(int count) {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        copy.components.putAll(components);
        return copy;
    }

    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && (a.method_7960() && b.method_7960() || a.damage == b.damage && a.components.equals(b.components));
    }

    public class_2561 method_7964() {
        class_1792 i = method_7909();
        return i == null ? class_2561.method_43471("block.minecraft.air") : i.method_7864(this);
    }

    // As the game: no damage for a creative player; the stack breaks once damage reaches max damage.
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        // Enchantments such as Unbreaking are ignored here, unlike the game.
        if (item == null || item.maxDamage <= 0 || entity instanceof class_1657 player && player.method_7337()) return;
        damage = Math.clamp(damage + amount, 0, item.maxDamage);
        if (damage >= item.maxDamage) method_7934(1);
    }

    /**
     * Sees only components set on this stack; the game also returns the item's default components.
     */
    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) { return (T) components.get(type); }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        if (this == field_8037) return null;
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    public boolean method_57826(class_9331<?> type) { return components.containsKey(type); }

    @Override
    public String toString() { return method_7947() + " " + class_7923.field_41178.method_10221(method_7909()); }
}
