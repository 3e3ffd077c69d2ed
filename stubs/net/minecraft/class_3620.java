// Stand-in for Minecraft's MapColor (intermediary class_3620).
package net.minecraft;

public class class_3620 {
    public static final class_3620 field_16001 = new class_3620(), field_33532 = new class_3620();
}
