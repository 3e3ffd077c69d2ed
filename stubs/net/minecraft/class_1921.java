// Stand-in for Minecraft's RenderLayer (intermediary class_1921).
package net.minecraft;

public class class_1921 {
    private static final class_1921 TRANSLUCENT = new class_1921();

    public static class_1921 method_23583() { return TRANSLUCENT; }
}
