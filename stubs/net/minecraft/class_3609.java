// Stand-in for Minecraft's FlowableFluid (intermediary class_3609).
package net.minecraft;

/**
 * Unlike the game's FlowableFluid, nothing here spreads or ticks the fluid.
 */
public abstract class class_3609 extends class_3611 {
    public static final class_2746 field_15902 = new class_2746("falling");
    public static final class_2758 field_15900 = new class_2758("level", 1, 8);

    protected void method_15775(class_2689.class_2690<class_3611, class_3610> builder) { builder.method_11667(field_15902); }
    public abstract class_3611 method_15750();
    public abstract class_3611 method_15751();

    protected static int method_15741(class_3610 state) {
        class_3611 fluid = state.method_15772();
        return fluid.method_15793(state) ? 0 : 8 - Math.min(fluid.method_15779(state), 8) + (state.method_11654(field_15902) ? 8 : 0);
    }
}
