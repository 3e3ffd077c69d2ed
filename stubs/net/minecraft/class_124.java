// Stand-in for Minecraft's Formatting (intermediary class_124).
package net.minecraft;

public enum class_124 {
    field_1054, field_1060, field_1061, field_1063, field_1075, field_1076, field_1080
}
