// Stand-in for Minecraft's FluidBlock (intermediary class_2404).
package net.minecraft;

public class class_2404 extends class_2248 {
    public static final class_2758 field_11278 = new class_2758("level", 0, 15);
    protected final class_3609 field_11279;

    public class_2404(class_3609 fluid, class_4970.class_2251 settings) { super(settings); field_11279 = fluid; }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11278); }
    /**
     * Ignores level, unlike the game's per-level fluid states.
     */
    protected class_3610 method_9545(class_2680 state) { return field_11279.method_15751().method_15785(); }
}
