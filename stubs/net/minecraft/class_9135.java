// Stand-in for Minecraft's PacketCodecs (intermediary class_9135).
package net.minecraft;

public final class class_9135 {
    public static final class_9139<Object, String> field_48554 = new class_9139<>() { };
}
