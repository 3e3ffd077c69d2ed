// Stand-in for Minecraft's BlockSoundGroup (intermediary class_2498).
package net.minecraft;

public class class_2498 {
    public static final class_2498 field_29033 = new class_2498(), field_44608 = new class_2498();
}
