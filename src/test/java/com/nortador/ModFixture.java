package com.nortador;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1528;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_7923;

/**
 * Registers the vanilla content that the tests use, as the game would have, and then boots the mod
 * once through the loader stand-in's entrypoint handling.
 */
public final class ModFixture {
    public static final class_1792 BONE = item("bone");
    public static final class_1792 ROTTEN_FLESH = item("rotten_flesh");
    public static final class_1792 DIRT = item("dirt");
    public static final class_1299<class_1309> ZOMBIE = type("zombie", class_1311.field_6302, class_1309::new);
    public static final class_1299<class_1309> COW = type("cow", class_1311.field_6294, class_1309::new);
    public static final class_1299<class_1528> WITHER = type("wither", class_1311.field_6302, class_1528::new);

    static {
        Launcher.loadMods();
    }

    private ModFixture() {
    }

    /** Does nothing but load this class, which boots the mod once. */
    public static void boot() {
    }

    public static class_1792 item(String name) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", name), new class_1792(new class_1792.class_1793()));
    }

    public static <T extends class_1309> class_1299<T> type(String name, class_1311 group, class_1299.class_4049<T> factory) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("minecraft", name), new class_1299<>(factory, group));
    }

    /** A survival player in the world, holding the stack in the main hand. */
    public static class_1657 player(class_3218 world, class_1799 held) {
        class_1657 player = new class_1657(world);
        player.method_6122(class_1268.field_5808, held);
        world.method_8649(player);
        return player;
    }

    public static class_3965 hit(class_2338 pos) {
        return new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false);
    }

    /** The newest message the player got, in English. */
    public static String lastMessage(class_1657 player) {
        return player.messages.getLast().getString();
    }
}
