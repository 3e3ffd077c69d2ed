// Stand-in for Minecraft's Identifier (intermediary class_2960).
package net.minecraft;

public final class class_2960 {
    private final String namespace, path;

    private class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public static class_2960 method_60655(String namespace, String path) {
        // This stub throws IllegalArgumentException, while the game throws its own
        // InvalidIdentifierException for a bad identifier.
        if (!valid(namespace, false) || !valid(path, true)) throw new IllegalArgumentException("Non [a-z0-9/._-] character in identifier: " + namespace + ":" + path);
        return new class_2960(namespace, path);
    }

    public static class_2960 method_12829(String id) {
        int colon = id.indexOf(':');
        String namespace = colon >= 1 ? id.substring(0, colon) : "minecraft", path = id.substring(colon + 1);
        return valid(namespace, false) && valid(path, true) ? new class_2960(namespace, path) : null;
    }

    private static boolean valid(String s, boolean path) {
        return s.chars().allMatch(c -> c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == '.' || c == '-' || path && c == '/');
    }

    // The game's Util.createTranslationKey: "item.nortador.soul_lens".
    static String key(String type, class_2960 id) {
        return id == null ? type + ".unregistered_sadface" : type + "." + id.namespace + "." + id.path.replace('/', '.');
    }

    public String method_12836() { return namespace; }
    public String method_12832() { return path; }
    @Override
    public String toString() { return namespace + ":" + path; }
    @Override
    public boolean equals(Object o) { return o instanceof class_2960 id && id.namespace.equals(namespace) && id.path.equals(path); }
    @Override
    public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
}
