// Stand-in for Minecraft's Random (intermediary class_5819).
package net.minecraft;

/**
 * Extends java.util.Random, whereas the game's Random is an interface.
 */
public class class_5819 extends java.util.Random {
    private class_5819() {}
    private class_5819(long seed) { super(seed); }
    public static class_5819 method_43047() { return new class_5819(); }
    public static class_5819 method_43049(long seed) { return new class_5819(seed); }
    public void method_43052(long seed) { setSeed(seed); }
    public int method_43048(int bound) { return nextInt(bound); }
    public float method_43057() { return nextFloat(); }
    public double method_43058() { return nextDouble(); }
}
