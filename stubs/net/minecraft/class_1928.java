// Stand-in for Minecraft's GameRules (intermediary class_1928).
package net.minecraft;

import java.util.*;
import java.util.function.Supplier;

public class class_1928 {
    public static final class_4313<class_4310> field_19391 = new class_4313<>("doMobLoot", () -> new class_4310(true));
    private final Map<class_4313<?>, Object> rules = new HashMap<>();

    public <T> T method_20746(class_4313<T> key) { return (T) rules.computeIfAbsent(key, k -> k.factory.get()); }
    public boolean method_8355(class_4313<class_4310> key) { return method_20746(key).method_20771(); }

    public record class_4313<T>(String name, Supplier<T> factory) {}

    public static class class_4310 {
        private boolean value;

        public class_4310(boolean value) { this.value = value; }
        public boolean method_20771() { return value; }
        /**
         * The server argument is ignored, while the game also runs the rule's change callback.
         */
        public void method_20758(boolean value, Object server) { this.value = value; }
    }
}
