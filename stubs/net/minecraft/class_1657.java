// Stand-in for Minecraft's PlayerEntity (intermediary class_1657).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
    public final List<class_2561> messages = new ArrayList<>();
    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();

    public class_1657(class_1937 world) {
        super(null, world);
    }

    /**
     * Records and prints the message instead of sending it to a client.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message);
        System.out.println((overlay ? "[action bar] " : "[chat] ") + message.getString());
    }

    public class_1661 method_31548() { return inventory; }
    public class_1656 method_31549() { return abilities; }
    public boolean method_7337() { return abilities.field_7477; }
}
