// Stand-in for Minecraft's Fluids (intermediary class_3612).
package net.minecraft;

public class class_3612 {
    public static final class_3611 field_15906 = class_2378.method_10230(class_7923.field_41173, class_2960.method_60655("minecraft", "empty"), new class_3611());
    /**
     * Unlike the game, only empty and still water exist here.
     */
    public static final class_3609 field_15910 = class_2378.method_10230(class_7923.field_41173, class_2960.method_60655("minecraft", "water"), new class_3621());
}
