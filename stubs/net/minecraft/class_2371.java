// Stand-in for Minecraft's DefaultedList (intermediary class_2371).
package net.minecraft;

import java.util.*;

public class class_2371<E> extends AbstractList<E> {
    private final E[] elements;
    private final E initial;

    private class_2371(int size, E initial) { elements = (E[]) new Object[size]; this.initial = Objects.requireNonNull(initial); clear(); }
    public static <E> class_2371<E> method_10213(int size, E defaultValue) { return new class_2371<>(size, defaultValue); }
    public E get(int index) { return elements[index]; }
    public E set(int index, E element) { E old = elements[index]; elements[index] = Objects.requireNonNull(element); return old; }
    public int size() { return elements.length; }
    public void clear() { Arrays.fill(elements, initial); }
}
