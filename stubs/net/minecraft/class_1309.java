// Stand-in for Minecraft's LivingEntity (intermediary class_1309).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public class class_1309 extends class_1297 {
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private class_1799 mainHand = class_1799.field_8037, offHand = class_1799.field_8037;
    private boolean dead;

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Always replaces and returns true; the game merges with an existing effect of that type and
     * can refuse it.
     */
    public boolean method_6092(class_1293 effect) {
        effects.put(effect.method_5579(), effect);
        return true;
    }

    public Map<class_1291, class_1293> method_6088() { return effects; }
    public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5808 ? mainHand : offHand; }

    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) mainHand = stack;
        else offHand = stack;
    }

    public class_1799 method_6047() { return mainHand; }
    public class_1799 method_6079() { return offHand; }

    public static class_1304 method_56079(class_1268 hand) {
        return hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171;
    }

    public void method_6078(class_1282 source) {
        if (method_31481() || dead) return;
        dead = true;
        if (!method_37908().method_8608()) ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
    }

    @Override
    public boolean method_5805() { return super.method_5805() && !dead; }
}
