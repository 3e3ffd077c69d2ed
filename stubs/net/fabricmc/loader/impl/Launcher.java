// Stand-in for Fabric Loader's launcher: the start of the stand-in host.
package net.fabricmc.loader.impl;

import com.google.gson.*;
import java.io.*;
import java.lang.reflect.*;
import java.nio.charset.StandardCharsets;
import net.fabricmc.api.*;
import net.minecraft.*;

public final class Launcher {
    private static boolean loaded;

    public static void main(String[] args) throws Exception {
        loadMods();
        for (Field field : class_7923.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || !class_2378.class.isAssignableFrom(field.getType())) continue;
            class_2378<?> registry = (class_2378<?>) field.get(null);
            System.out.println(registry);
            for (class_2960 id : registry.method_10235()) {
                if (!id.toString().startsWith("minecraft:")) System.out.println("  " + id);
            }
        }
    }

    public static synchronized void loadMods() {
        if (loaded) return;
        loaded = true;
        try (InputStreamReader reader = new InputStreamReader(java.util.Objects.requireNonNull(Launcher.class.getResourceAsStream("/fabric.mod.json"), "no fabric.mod.json on the classpath"), StandardCharsets.UTF_8)) {
            JsonObject entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
            // Runs both main and client entrypoints, unlike Fabric, which runs client ones only on
            // a client; a value must name a class with a no-argument constructor, not a
            // Class::member reference.
            for (String key : new String[]{"main", "client"}) {
                if (entrypoints == null || !entrypoints.has(key)) continue;
                for (JsonElement entry : entrypoints.getAsJsonArray(key)) {
                    String name = entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString();
                    Object entrypoint = Class.forName(name).getDeclaredConstructor().newInstance();
                    if (key.equals("main")) ((ModInitializer) entrypoint).onInitialize();
                    else ((ClientModInitializer) entrypoint).onInitializeClient();
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load the mod from fabric.mod.json", e);
        }
    }
}
