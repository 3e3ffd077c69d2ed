// Stand-in for Minecraft's ComponentType (intermediary class_9331).
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_9331<T> {
    private class_9331() {
    }

    public static <T> class_9332<T> method_57873() { return new class_9332<>(); }

    // The codecs are accepted for the mod's sake; nothing here encodes through them.
    public static final class class_9332<T> {
        public class_9332<T> method_57881(Codec<T> codec) { return this; }
        public class_9332<T> method_57882(class_9139<?, T> packetCodec) { return this; }
        public class_9332<T> method_59871() { return this; }
        public class_9331<T> method_57880() { return new class_9331<>(); }
    }
}
