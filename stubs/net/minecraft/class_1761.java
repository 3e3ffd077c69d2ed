// Stand-in for Minecraft's ItemGroup (intermediary class_1761).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    private final class_2561 name;
    private final Supplier<class_1799> iconSupplier;
    private final class_7914 collector;
    private final List<class_1799> displayStacks = new ArrayList<>();
    private class_1799 icon;

    class_1761(class_2561 name, Supplier<class_1799> iconSupplier, class_7914 collector) {
        this.name = name;
        this.iconSupplier = iconSupplier;
        this.collector = collector;
    }

    public class_2561 method_7737() { return name; }

    public class_1799 method_7747() {
        if (icon == null) icon = iconSupplier.get();
        return icon;
    }

    public void method_47306(class_8128 context) {
        displayStacks.clear();
        // Duplicate items are kept here, while the game's entries throw when the same stack is
        // added twice.
        collector.accept(context, item -> displayStacks.add(new class_1799(item)));
    }

    public Collection<class_1799> method_47313() { return displayStacks; }

    public static class class_7913 {
        private class_2561 name = class_2561.method_43470("");
        private Supplier<class_1799> icon = () -> class_1799.field_8037;
        private class_7914 collector = (context, entries) -> { };

        public class_7913 method_47321(class_2561 name) { this.name = name; return this; }
        public class_7913 method_47320(Supplier<class_1799> icon) { this.icon = icon; return this; }
        public class_7913 method_47317(class_7914 collector) { this.collector = collector; return this; }
        public class_1761 method_47324() { return new class_1761(name, icon, collector); }
    }

    public interface class_7704 {
        void method_45421(class_1935 item);
    }

    public interface class_7914 {
        void accept(class_8128 context, class_7704 entries);
    }

    public static class class_8128 {
    }
}
