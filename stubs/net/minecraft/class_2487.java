// Stand-in for Minecraft's NbtCompound (intermediary class_2487).
package net.minecraft;

import java.util.*;

public class class_2487 implements class_2520 {
    final Map<String, Object> map = new LinkedHashMap<>();

    public boolean method_10545(String k) { return map.containsKey(k); }
    /**
     * A key last set by a typed putter gives null here; the game returns the old tag.
     */
    public class_2520 method_10566(String k, class_2520 e) { return map.put(k, e) instanceof class_2520 old ? old : null; }
    public void method_10569(String k, int v) { map.put(k, v); }
    public void method_10544(String k, long v) { map.put(k, v); }
    public void method_10556(String k, boolean v) { map.put(k, (byte) (v ? 1 : 0)); }
    public void method_10582(String k, String v) { map.put(k, v); }
    public int method_10550(String k) { return map.get(k) instanceof Number n ? n.intValue() : 0; }
    public long method_10537(String k) { return map.get(k) instanceof Number n ? n.longValue() : 0; }
    public boolean method_10577(String k) { return method_10550(k) != 0; }
    public String method_10558(String k) { return map.get(k) instanceof String s ? s : ""; }
    public class_2487 method_10562(String k) { return map.get(k) instanceof class_2487 c ? c : new class_2487(); }
}
