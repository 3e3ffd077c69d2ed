// Stand-in for Minecraft's SoundEvents (intermediary class_3417).
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14627 = new class_3414(), field_14834 = new class_3414(), field_14978 = new class_3414(), field_15126 = new class_3414(),
            field_16865 = new class_3414(), field_23116 = new class_3414(), field_26980 = new class_3414(), field_38830 = new class_3414();
}
