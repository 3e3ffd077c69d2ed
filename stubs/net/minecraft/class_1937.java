// Stand-in for Minecraft's World (intermediary class_1937).
package net.minecraft;

import java.util.*;
import java.util.function.Predicate;

public abstract class class_1937 implements class_1936 {
    public final class_5819 field_9229 = class_5819.method_43047();
    final Map<class_2338, class_2680> blocks = new HashMap<>();
    final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    final List<class_1297> entities = new ArrayList<>();
    private final class_1928 rules = new class_1928();
    private final boolean client;
    long time;

    protected class_1937(boolean client) { this.client = client; }
    public boolean method_8608() { return client; }
    public class_1928 method_8450() { return rules; }
    public long method_8510() { return time; }
    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.field_10124.method_9564()); }
    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }
    public class_3610 method_8316(class_2338 pos) { return method_8320(pos).method_26227(); }
    public boolean method_8501(class_2338 pos, class_2680 state) { return method_8652(pos, state, 3); }
    /**
     * Always leaves air, where the game leaves the block state of any fluid there.
     */
    public boolean method_8650(class_2338 pos, boolean move) { return method_8652(pos, class_2246.field_10124.method_9564(), move ? 67 : 3); }

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        if (old == state) return false;
        if (state.method_27852(class_2246.field_10124)) blocks.remove(pos);
        else blocks.put(pos, state);
        old.method_26204().method_9536(old, this, pos, state, (flags & 64) != 0);
        class_2586 be = blockEntities.get(pos);
        if (!old.method_27852(state.method_26204())) {
            blockEntities.remove(pos);
            if (state.method_26204() instanceof class_2343 provider && (be = provider.method_10123(pos, state)) != null) {
                be.method_31662(this);
                blockEntities.put(pos, be);
            }
        } else if (be != null) be.method_31664(state);
        if ((flags & 1) != 0) for (class_2350 side : class_2350.values()) {
            method_8320(pos.method_10093(side)).method_26181(this, pos.method_10093(side), old.method_26204(), pos, false);
        }
        return true;
    }

    public boolean method_8649(class_1297 entity) { return entities.add(entity); }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        return method_8390(class_1297.class, box, e -> e != except && predicate.test(e));
    }

    /**
     * An entity matches when its position lies inside the box, while the game tests its bounding
     * box.
     */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        return entities.stream().filter(e -> type.isInstance(e) && !e.method_31481() && box.method_1008(e.method_23317(), e.method_23318(), e.method_23321()))
                .map(type::cast).filter(predicate).toList();
    }

    /**
     * Only a neighbouring redstone_block counts as power, while the game checks power emitted by
     * any neighbour.
     */
    public boolean method_49803(class_2338 pos) {
        return Arrays.stream(class_2350.values()).anyMatch(side -> method_8320(pos.method_10093(side)).method_27852(class_2246.field_10002));
    }

    // Sky light only: 15 under open sky, else 0.
    public int method_22339(class_2338 pos) {
        return blocks.keySet().stream().anyMatch(p -> p.x == pos.x && p.z == pos.z && p.y > pos.y) ? 0 : 15;
    }

    /**
     * Each collidable block counts as a full cube and entities are ignored, unlike the game's
     * check.
     */
    public boolean method_18026(class_238 box) {
        return blocks.entrySet().stream().noneMatch(e -> e.getValue().method_26204().settings.collidable && box.method_994(new class_238(e.getKey())));
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float vol, float pitch) {}
    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {}
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {}
    public void method_8455(class_2338 pos, class_2248 block) {}
}
