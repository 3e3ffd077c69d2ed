// Stand-in for Minecraft's ServerWorld (intermediary class_3218).
package net.minecraft;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

public class class_3218 extends class_1937 {
    public class_3218() { super(false); }

    // The count of players sent them: none is connected.
    public int method_14199(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return 0; }

    /**
     * This only runs block entity tickers and adds each entity's velocity to its position, while
     * the game's tick also runs entity logic and collisions.
     */
    public void method_18765(BooleanSupplier shouldKeepTicking) {
        time++;
        for (class_2586 be : new ArrayList<>(blockEntities.values())) {
            class_2338 pos = be.method_11016();
            class_2680 state = method_8320(pos);
            class_5558 ticker = state.method_31708(this, be.method_11017());
            if (ticker != null && blockEntities.get(pos) == be) ticker.tick(this, pos, state, be);
        }
        for (class_1297 e : new ArrayList<>(entities)) {
            class_243 v = e.method_18798();
            e.method_5814(e.method_23317() + v.field_1352, e.method_23318() + v.field_1351, e.method_23321() + v.field_1350);
        }
        entities.removeIf(class_1297::method_31481);
    }
}
