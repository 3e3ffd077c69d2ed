// Stand-in for Minecraft's ItemUsageContext (intermediary class_1838).
package net.minecraft;

public class class_1838 {
    private final class_1657 player;
    private final class_3965 hit;

    protected class_1838(class_1937 world, class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) { this.player = player; this.hit = hit; }

    public class_2350 method_8038() { return hit.method_17780(); }

    // No yaw here: the player faces from its position towards the hit.
    public class_2350 method_8042() {
        if (player == null) return class_2350.field_11043;
        class_243 d = hit.method_17784().method_1020(player.method_19538());
        if (Math.abs(d.field_1352) > Math.abs(d.field_1350)) return d.field_1352 > 0 ? class_2350.field_11034 : class_2350.field_11039;
        return d.field_1350 > 0 ? class_2350.field_11035 : class_2350.field_11043;
    }
}
