// Stand-in for Minecraft's FluidState (intermediary class_3610).
package net.minecraft;

import java.util.Map;

public final class class_3610 extends class_2688<class_3611, class_3610> {
    public class_3610(class_3611 fluid, Map<class_2769<?>, Comparable<?>> entries) { super(fluid, entries); }
    public class_3611 method_15772() { return owner; }
    public boolean method_15767(class_6862<class_3611> tag) { return owner.method_15791(tag); }
}
