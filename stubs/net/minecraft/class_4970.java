// Stand-in for Minecraft's AbstractBlock (intermediary class_4970).
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.Map;
import java.util.function.Function;
import java.util.function.ToIntFunction;

public abstract class class_4970 {
    final class_2251 settings;

    public class_4970(class_2251 settings) { this.settings = settings; }
    protected abstract MapCodec<? extends class_2248> method_53969();
    public static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> factory) { return new MapCodec<>(factory); }

    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_9062.field_47731;
    }

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) { return class_1269.field_5811; }
    protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {}
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {}
    protected boolean method_9498(class_2680 state) { return false; }
    protected int method_9572(class_2680 state, class_1937 world, class_2338 pos) { return 0; }
    protected class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }
    protected class_3610 method_9545(class_2680 state) { return class_3612.field_15906.method_15785(); }

    public static class class_2251 {
        boolean collidable = true;

        public static class_2251 method_9637() { return new class_2251(); }
        /**
         * This is the only setting kept, and it only clears the collision flag. The game also
         * marks such a block as not opaque. The game keeps every setter below that this stub
         * drops, such as map color, sounds, hardness and luminance.
         */
        public class_2251 method_9634() { collidable = false; return this; }
        public class_2251 method_31710(class_3620 c) { return this; }
        public class_2251 method_9626(class_2498 s) { return this; }
        public class_2251 method_29292() { return this; }
        public class_2251 method_9629(float h, float r) { return this; }
        public class_2251 method_9632(float s) { return this; }
        public class_2251 method_9631(ToIntFunction<class_2680> l) { return this; }
        public class_2251 method_51371() { return this; }
        public class_2251 method_50012(class_3619 b) { return this; }
        public class_2251 method_42327() { return this; }
        public class_2251 method_51177() { return this; }
    }

    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) { super(block, entries); }
        private class_2680 self() { return (class_2680) this; }
        public class_2248 method_26204() { return owner; }
        public boolean method_27852(class_2248 block) { return owner == block; }
        public class_3610 method_26227() { return owner.method_9545(self()); }
        public boolean method_26221() { return owner.method_9498(self()); }
        public int method_26176(class_1937 world, class_2338 pos) { return owner.method_9572(self(), world, pos); }

        public class_9062 method_55780(class_1799 stack, class_1937 world, class_1657 player, class_1268 hand, class_3965 hit) {
            return owner.method_55765(stack, self(), world, hit.method_17777(), player, hand, hit);
        }

        public class_1269 method_55781(class_1937 world, class_1657 player, class_3965 hit) {
            return owner.method_55766(self(), world, hit.method_17777(), player, hit);
        }

        public void method_26181(class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
            owner.method_9612(self(), world, pos, sourceBlock, sourcePos, notify);
        }

        public <T extends class_2586> class_5558<T> method_31708(class_1937 world, class_2591<T> type) {
            return owner instanceof class_2343 provider ? provider.method_31645(world, self(), type) : null;
        }
    }
}
