// Stand-in for Minecraft's EntityType (intermediary class_1299).
package net.minecraft;

public class class_1299<T extends class_1297> {
    /**
     * All three types create plain class_1309 entities here, not the game's own entity classes.
     */
    public static final class_1299<class_1309> field_6099 = register("blaze", class_1311.field_6302);
    public static final class_1299<class_1309> field_6109 = register("shulker", class_1311.field_6302);
    public static final class_1299<class_1309> field_38384 = register("allay", class_1311.field_6294);
    private final class_4049<T> factory;
    private final class_1311 group;
    /**
     * Every type gets the same 0.6 by 1.8 size, whereas each game entity type has its own.
     */
    private final class_4048 dimensions = new class_4048(0.6F, 1.8F);

    public class_1299(class_4049<T> factory, class_1311 group) {
        this.factory = factory;
        this.group = group;
    }

    private static class_1299<class_1309> register(String name, class_1311 group) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("minecraft", name), new class_1299<class_1309>(class_1309::new, group));
    }

    public T method_5883(class_1937 world) { return factory.create(this, world); }

    public T method_47821(class_3218 world, class_2338 pos, class_3730 reason) {
        T entity = method_5883(world);
        if (entity != null) {
            class_243 at = class_243.method_24955(pos);
            entity.method_5814(at.field_1352, at.field_1351, at.field_1350);
            world.method_8649(entity);
        }
        return entity;
    }

    public class_1311 method_5891() { return group; }
    public class_2561 method_5897() { return class_2561.method_43471(class_2960.key("entity", class_7923.field_41177.method_10221(this))); }
    public boolean method_20210(class_6862<class_1299<?>> tag) { return tag.contains(class_7923.field_41177.method_10221(this)); }
    public class_4048 method_18386() { return dimensions; }

    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
