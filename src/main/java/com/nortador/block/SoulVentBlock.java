/*
 * Defines a directional block with one facing property. The property is registered in method_9515
 * and defaults to class_2350.field_11036 in the constructor. On placement it is taken from
 * method_8038 of the placement context.
 */
package com.nortador.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1750;
import net.minecraft.class_2248;
import net.minecraft.class_2318;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public final class SoulVentBlock extends class_2318 {
    public static final MapCodec<SoulVentBlock> CODEC = method_54094(SoulVentBlock::new);

    public SoulVentBlock(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9595().method_11664().method_11657(field_10927, class_2350.field_11036));
    }

    @Override
    protected MapCodec<? extends class_2318> method_53969() {
        return CODEC;
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // The placed state's facing comes entirely from the context; the constructor's default
        // never survives placement.
        return method_9564().method_11657(field_10927, context.method_8038());
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_10927);
    }
}
