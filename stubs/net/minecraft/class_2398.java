// Stand-in for Minecraft's ParticleTypes (intermediary class_2398).
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_11211 = new class_2400(), field_11215 = new class_2400(), field_11240 = new class_2400(), field_17741 = new class_2400(),
            field_22246 = new class_2400(), field_28479 = new class_2400(), field_38002 = new class_2400();
}
