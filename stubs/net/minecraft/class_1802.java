// Stand-in for Minecraft's Items (intermediary class_1802).
package net.minecraft;

public final class class_1802 {
    /**
     * Only two of the game's items exist here.
     */
    public static final class_1792 field_8469 = register("glass_bottle", 64);
    public static final class_1792 field_8550 = register("bucket", 16);

    private static class_1792 register(String name, int maxCount) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", name), new class_1792(new class_1792.class_1793().method_7889(maxCount)));
    }
}
