// Stand-in for Minecraft's Block (intermediary class_2248).
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_2248 extends class_4970 implements class_1935 {
    private static final MapCodec<class_2248> CODEC = method_54094(class_2248::new);
    private final class_2689<class_2248, class_2680> stateManager;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        var builder = new class_2689.class_2690<class_2248, class_2680>(this);
        method_9515(builder);
        defaultState = (stateManager = builder.method_11668(class_2680::new)).method_11664();
    }

    protected MapCodec<? extends class_2248> method_53969() { return CODEC; }
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {}
    public class_2689<class_2248, class_2680> method_9595() { return stateManager; }
    public final class_2680 method_9564() { return defaultState; }
    protected final void method_9590(class_2680 state) { defaultState = state; }
    public class_2680 method_9605(class_1750 context) { return defaultState; }
    /**
     * A block with no item gives null here, where the game returns air.
     */
    public class_1792 method_8389() { return class_1792.field_8003.get(this); }
    public String method_9539() { return "block." + class_7923.field_41175.method_10221(this).toString().replace(':', '.'); }
}
