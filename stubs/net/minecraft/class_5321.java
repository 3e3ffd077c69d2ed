// Stand-in for Minecraft's RegistryKey (intermediary class_5321).
package net.minecraft;

public final class class_5321<T> {
    private final class_2960 value;

    private class_5321(class_2960 value) {
        this.value = value;
    }

    // The game's RegistryKey.ofRegistry: a key under minecraft:root.
    public static <T> class_5321<class_2378<T>> method_29180(class_2960 registry) {
        return new class_5321<>(registry);
    }

    public class_2960 method_29177() { return value; }
}
