// Stand-in for Minecraft's State (intermediary class_2688).
package net.minecraft;

import java.util.*;

public abstract class class_2688<O, S> {
    protected final O owner;
    private final Map<class_2769<?>, Comparable<?>> entries;
    Map<Map<class_2769<?>, Comparable<?>>, S> states;

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> entries) { this.owner = owner; this.entries = entries; }

    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        if (!entries.containsKey(property)) throw new IllegalArgumentException("Property " + property.name + " does not exist in " + owner);
        return (T) entries.get(property);
    }

    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        method_11654(property);
        Map<class_2769<?>, Comparable<?>> changed = new HashMap<>(entries);
        changed.put(property, value);
        S state = states.get(changed);
        if (state == null) throw new IllegalArgumentException(value + " is not a value of property " + property.name);
        return state;
    }
}
