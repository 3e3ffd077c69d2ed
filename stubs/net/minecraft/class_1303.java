// Stand-in for Minecraft's ExperienceOrbEntity (intermediary class_1303).
package net.minecraft;

public class class_1303 extends class_1297 {
    public int field_6159;
    // How many merged orbs this entity stands for (private in the game; the mod's access widener opens it).
    public int field_27009 = 1;

    public class_1303(class_1937 world, double x, double y, double z, int amount) {
        super(null, world);
        method_5814(x, y, z);
        field_6159 = amount;
    }

    public int method_5919() { return field_6159; }

    public static void method_31493(class_3218 world, class_243 pos, int amount) {
        if (amount > 0) world.method_8649(new class_1303(world, pos.field_1352, pos.field_1351, pos.field_1350, amount));
    }
}
