// Stand-in for Minecraft's Registries (intermediary class_7923).
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_2248> field_41175 = new class_2378<>("block");
    public static final class_2378<class_1792> field_41178 = new class_2378<>("item");
    public static final class_2378<class_3611> field_41173 = new class_2378<>("fluid");
    public static final class_2378<class_2591<?>> field_41181 = new class_2378<>("block_entity_type");
    public static final class_2378<class_9331<?>> field_49658 = new class_2378<>("data_component_type");
    public static final class_2378<class_1761> field_44687 = new class_2378<>("item_group");
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>("entity_type");

    // Bootstrap, as the game does: the vanilla items and entity types named here are registered as soon as the registries exist.
    static {
        Object[] bootstrap = {class_1802.field_8550, class_1299.field_6099};
    }
}
