// Stand-in for Minecraft's StatusEffectInstance (intermediary class_1293).
package net.minecraft;

public class class_1293 {
    private final class_1291 type;
    /**
     * Duration is only stored; nothing here counts it down as the game's per-tick update does.
     */
    private final int duration, amplifier;
    private final boolean ambient, particles, icon;

    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean particles) {
        this(type, duration, amplifier, ambient, particles, particles);
    }

    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean particles, boolean icon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.particles = particles;
        this.icon = icon;
    }

    public class_1291 method_5579() { return type; }
    public int method_5578() { return amplifier; }
}
