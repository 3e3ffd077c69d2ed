// Stand-in for Fabric API's FluidVariant.
package net.fabricmc.fabric.api.transfer.v1.fluid;

import net.minecraft.*;

public final class FluidVariant {
    private final class_3611 fluid;

    private FluidVariant(class_3611 fluid) {
        this.fluid = fluid;
    }

    public static FluidVariant of(class_3611 fluid) {
        return new FluidVariant(fluid == null ? class_3612.field_15906 : fluid);
    }

    public static FluidVariant blank() {
        return of(null);
    }

    public boolean isBlank() {
        return fluid == class_3612.field_15906;
    }

    public class_3611 getFluid() {
        return fluid;
    }

    /**
     * Compares the fluid only; Fabric API variants also compare data components.
     */
    public boolean equals(Object other) {
        return other instanceof FluidVariant variant && variant.fluid == fluid;
    }

    public int hashCode() {
        return fluid.hashCode();
    }
}
