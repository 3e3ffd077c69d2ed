// Stand-in for Minecraft's StatusEffects (intermediary class_1294).
package net.minecraft;

public final class class_1294 {
    public static final class_1291 field_5904 = new class_1291(), field_5909 = new class_1291(), field_5910 = new class_1291(),
            field_5911 = new class_1291(), field_5912 = new class_1291();
}
