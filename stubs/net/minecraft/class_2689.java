// Stand-in for Minecraft's StateManager (intermediary class_2689).
package net.minecraft;

import java.util.*;
import java.util.function.BiFunction;

public class class_2689<O, S extends class_2688<O, S>> {
    private final S defaultState;

    class_2689(O owner, List<class_2769<?>> props, BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory) {
        Map<Map<class_2769<?>, Comparable<?>>, S> all = new LinkedHashMap<>();
        all.put(Map.of(), null);
        for (class_2769<?> p : props) {
            Map<Map<class_2769<?>, Comparable<?>>, S> next = new LinkedHashMap<>();
            for (var e : all.keySet()) for (Comparable<?> v : p.values) {
                var m = new HashMap<>(e);
                m.put(p, v);
                next.put(m, null);
            }
            all = next;
        }
        for (var e : all.entrySet()) e.setValue(factory.apply(owner, e.getKey()));
        for (S state : all.values()) state.states = all;
        defaultState = all.values().iterator().next();
    }

    public S method_11664() { return defaultState; }

    public static class class_2690<O, S extends class_2688<O, S>> {
        private final O owner;
        private final List<class_2769<?>> props = new ArrayList<>();

        public class_2690(O owner) { this.owner = owner; }
        /**
         * Nothing is checked here, while the game's builder throws IllegalArgumentException for a
         * duplicate property name or a property with fewer than two values.
         */
        public class_2690<O, S> method_11667(class_2769<?>... added) { props.addAll(List.of(added)); return this; }
        public class_2689<O, S> method_11668(BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory) { return new class_2689<>(owner, props, factory); }
    }
}
