// Stand-in for Minecraft's WaterFluid (intermediary class_3621).
package net.minecraft;

// Still water only.
public class class_3621 extends class_3609 {
    public class_3611 method_15750() { return class_3612.field_15910; }
    public class_3611 method_15751() { return class_3612.field_15910; }
    public int method_15779(class_3610 state) { return 8; }
    public boolean method_15793(class_3610 state) { return true; }
}
