// Stand-in for Minecraft's FacingBlock (intermediary class_2318).
package net.minecraft;

import com.mojang.serialization.MapCodec;

public abstract class class_2318 extends class_2248 {
    public static final class_2753 field_10927 = new class_2753("facing", class_2350.values());

    protected class_2318(class_4970.class_2251 settings) { super(settings); }
    protected abstract MapCodec<? extends class_2318> method_53969();
}
