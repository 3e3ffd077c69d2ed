// Stand-in for Minecraft's Entity (intermediary class_1297).
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1297 {
    private final class_1299<?> type;
    private final class_1937 world;
    private final class_5819 random = class_5819.method_43047();
    private final Set<String> tags = new HashSet<>();
    private class_243 pos = new class_243(0, 0, 0);
    private class_243 velocity = new class_243(0, 0, 0);
    private class_2561 customName;
    private boolean removed, sneaking, nameVisible;
    public boolean field_6037;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1299<?> method_5864() { return type; }
    public class_1937 method_37908() { return world; }
    public class_5819 method_59922() { return random; }
    public class_243 method_19538() { return pos; }
    public void method_5814(double x, double y, double z) { pos = new class_243(x, y, z); }
    public double method_23317() { return pos.field_1352; }
    public double method_23318() { return pos.field_1351; }
    public double method_23321() { return pos.field_1350; }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351), (int) Math.floor(pos.field_1350));
    }

    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    public void method_31472() { removed = true; }
    public boolean method_31481() { return removed; }
    public boolean method_5805() { return !removed; }
    public Set<String> method_5752() { return tags; }
    /**
     * Always adds the tag, whereas the game refuses a new tag and returns false once an entity
     * holds 1024.
     */
    public boolean method_5780(String tag) { return tags.add(tag); }
    public void method_5665(class_2561 name) { customName = name; }
    public void method_5880(boolean visible) { nameVisible = visible; }
    public class_2561 method_5477() { return customName != null ? customName : type.method_5897(); }
    /**
     * Returns the plain name, while the game's display name also applies team formatting and a
     * hover event.
     */
    public class_2561 method_5476() { return method_5477(); }
    public class_3419 method_5634() { return class_3419.field_15254; }
    public boolean method_5715() { return sneaking; }
    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }

    public class_1542 method_5775(class_1799 stack) {
        if (stack.method_7960() || world.method_8608()) return null;
        class_1542 item = new class_1542(world, pos.field_1352, pos.field_1351, pos.field_1350, stack);
        world.method_8649(item);
        return item;
    }
}
