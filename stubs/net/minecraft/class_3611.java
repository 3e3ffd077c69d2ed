// Stand-in for Minecraft's Fluid (intermediary class_3611).
package net.minecraft;

import java.util.Optional;

// The base behaviour is the game's EmptyFluid (class_3612.field_15906).
public class class_3611 {
    protected final class_2689<class_3611, class_3610> field_15904;
    private class_3610 defaultState;

    public class_3611() {
        var builder = new class_2689.class_2690<class_3611, class_3610>(this);
        method_15775(builder);
        defaultState = (field_15904 = builder.method_11668(class_3610::new)).method_11664();
    }

    protected void method_15775(class_2689.class_2690<class_3611, class_3610> builder) {}
    protected final void method_15781(class_3610 state) { defaultState = state; }
    public class_2689<class_3611, class_3610> method_15783() { return field_15904; }
    public final class_3610 method_15785() { return defaultState; }
    /**
     * This stub gives null, while the game's empty fluid gives the air item.
     */
    public class_1792 method_15774() { return null; }
    public boolean method_15791(class_6862<class_3611> tag) { return tag.contains(class_7923.field_41173.method_10221(this)); }
    public boolean method_15780(class_3611 fluid) { return fluid == this; }
    public int method_15779(class_3610 state) { return 0; }
    public boolean method_15793(class_3610 state) { return false; }
    protected class_2680 method_15790(class_3610 state) { return class_2246.field_10124.method_9564(); }
    protected void method_15776(class_1937 world, class_2338 pos, class_3610 state, class_5819 random) {}
    protected class_2394 method_15787() { return null; }
    /**
     * Water inherits this empty result here, while the game's water gives the bucket fill sound.
     */
    public Optional<class_3414> method_32359() { return Optional.empty(); }
}
