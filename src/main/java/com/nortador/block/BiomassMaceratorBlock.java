/*
 * Turns the stack a player uses on the block into biomass, up to eight items per use, with the
 * item mapping supplied by NortadorEcology.macerate.
 */
package com.nortador.block;

import com.nortador.gameplay.NortadorEcology;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_9062;

/**
 * Converts the held stack into biomass on use. NortadorEcology decides which item, if any.
 */
public final class BiomassMaceratorBlock extends class_2248 {
    public BiomassMaceratorBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        class_1792 output = NortadorEcology.macerate(stack);
        // A null result means the stack has no biomass form. The refusal message is sent only when
        // method_8608 is false, the same guard that limits the conversion below to one side.
        if (output == null) {
            if (!world.method_8608()) {
                player.method_7353(class_2561.method_43471("message.nortador.not_organic"), true);
            }
            return class_9062.field_47733;
        }
        if (!world.method_8608()) {
            // Produces at most eight items per use: a stack of 20 yields 8 biomass and keeps 12,
            // while a stack of 3 yields 3 and empties.
            int produced = Math.min(stack.method_7947(), 8);
            // Players for whom method_7337 is true keep their input but still receive the output.
            if (!player.method_7337()) {
                stack.method_7934(produced);
            }
            player.method_31548().method_7398(new class_1799(output, produced));
            world.method_8396(null, pos, class_3417.field_16865, class_3419.field_15245, 0.8F, 0.65F);
            if (world instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_17741, pos.method_10263() + 0.5, pos.method_10264() + 1.05, pos.method_10260() + 0.5, 8, 0.25, 0.08, 0.25, 0.02);
            }
        }
        return class_9062.field_47728;
    }
}
