/*
 * Registers one data component, IMPRINT_ENTITY, whose value is a String, with Codec.STRING given
 * to method_57881 and class_9135.field_48554 given to method_57882. The empty initialize() lets
 * callers force this static registration.
 */
package com.nortador.registry;

import com.mojang.serialization.Codec;
import com.nortador.Nortador;

import net.minecraft.class_2378;
import net.minecraft.class_7923;
import net.minecraft.class_9135;
import net.minecraft.class_9331;

public final class ModComponents {
    public static final class_9331<String> IMPRINT_ENTITY = class_2378.method_10230(
            class_7923.field_49658,
            Nortador.id("imprint_entity"),
            class_9331.<String>method_57873()
                    .method_57881(Codec.STRING)
                    .method_57882(class_9135.field_48554)
                    .method_59871()
                    .method_57880()
    );

    private ModComponents() {
    }

    public static void initialize() {
    }
}
