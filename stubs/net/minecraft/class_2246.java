// Stand-in for Minecraft's Blocks (intermediary class_2246).
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = block("air", false), field_10002 = block("redstone_block", true),
            field_10036 = block("fire", false), field_10092 = block("magma_block", true), field_10179 = block("note_block", true),
            field_10219 = block("grass_block", true), field_10286 = block("purpur_block", true), field_10359 = block("hay_block", true),
            field_10505 = block("purpur_pillar", true), field_22089 = block("soul_fire", false), field_27159 = block("amethyst_block", true),
            field_28681 = block("moss_block", true), field_37568 = block("sculk", true), field_37570 = block("sculk_catalyst", true);

    /**
     * Every block here is a plain block with default settings, differing only in collision.
     */
    private static class_2248 block(String name, boolean collidable) {
        class_4970.class_2251 settings = class_4970.class_2251.method_9637();
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", name), new class_2248(collidable ? settings : settings.method_9634()));
    }
}
