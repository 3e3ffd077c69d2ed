// Stand-in for Minecraft's TagKey (intermediary class_6862).
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class class_6862<T> {
    private static final Map<String, Set<class_2960>> CACHE = new HashMap<>();
    private final class_5321<? extends class_2378<T>> registry;
    private final class_2960 id;

    private class_6862(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        this.registry = registry;
        this.id = id;
    }

    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return new class_6862<>(registry, id);
    }

    public boolean contains(class_2960 entryId) {
        return entryId != null && load(registry.method_29177().method_12832(), id, new HashSet<>()).contains(entryId);
    }

    // data/<ns>/tags/<registry>/<path>.json from every classpath root; "#ns:path" entries pull in that tag.
    private static synchronized Set<class_2960> load(String dir, class_2960 tag, Set<class_2960> seen) {
        String file = "data/" + tag.method_12836() + "/tags/" + dir + "/" + tag.method_12832() + ".json";
        Set<class_2960> values = CACHE.get(file);
        if (values != null || !seen.add(tag)) return values != null ? values : Set.of();
        values = new HashSet<>();
        try {
            Enumeration<URL> urls = class_6862.class.getClassLoader().getResources(file);
            while (urls.hasMoreElements()) {
                try (Reader reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    // All matching files are merged, and "replace" and "required" are ignored. A
                    // referenced tag with no file adds nothing here, while the game honours
                    // replace and does not build a tag whose required entries or referenced tags
                    // are missing.
                    for (JsonElement e : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                        String entry = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
                        if (entry.startsWith("#")) values.addAll(load(dir, class_2960.method_12829(entry.substring(1)), seen));
                        else values.add(class_2960.method_12829(entry));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        CACHE.put(file, values);
        return values;
    }
}
