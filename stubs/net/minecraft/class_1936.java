// Stand-in for Minecraft's WorldAccess (intermediary class_1936).
package net.minecraft;

public interface class_1936 {
    class_2680 method_8320(class_2338 pos);
    class_2586 method_8321(class_2338 pos);
}
