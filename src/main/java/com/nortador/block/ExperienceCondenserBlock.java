/*
 * Holds experience in an ExperienceCondenserBlockEntity and routes player use, block removal and
 * comparator reads to it. Through method_31645, a ticker is installed only when method_8608 is
 * false, and it collects orbs. An item use passes the one item checked in method_55765 to
 * fillBottle and other held items to interactWithFluidContainer, while a use with no item calls
 * reportStatus. When the block is replaced by a different block, the stored experience is dropped
 * as orbs.
 */
package com.nortador.block;

import com.mojang.serialization.MapCodec;
import com.nortador.block.entity.ExperienceCondenserBlockEntity;
import com.nortador.registry.ModBlockEntities;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1303;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_9062;

public final class ExperienceCondenserBlock extends class_2237 {
    /**
     * Codec built from the settings constructor; method_53969 returns this same instance.
     */
    public static final MapCodec<ExperienceCondenserBlock> CODEC = method_54094(ExperienceCondenserBlock::new);

    public ExperienceCondenserBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new ExperienceCondenserBlockEntity(pos, state);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // No ticker on the client side, so absorption only runs where the world is a class_3218.
        // The helper returns a ticker only when the type is EXPERIENCE_CONDENSER.
        return world.method_8608()
                ? null
                : method_31618(type, ModBlockEntities.EXPERIENCE_CONDENSER, ExperienceCondenserBlockEntity::tick);
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // On the client this branch always yields field_47731. On the server it yields field_47728
        // only when the entity exists and a transfer actually moved fluid, so an item with no
        // fluid storage falls through to the default interaction.
        if (!stack.method_31574(class_1802.field_8469)) {
            // Other held items may be fluid containers that fill or drain the condenser
            return !world.method_8608()
                    && world.method_8321(pos) instanceof ExperienceCondenserBlockEntity condenser
                    && condenser.interactWithFluidContainer(player, hand)
                    ? class_9062.field_47728
                    : class_9062.field_47731;
        }

        // The client reports success without touching the block entity; only the server fills the
        // bottle.
        if (world.method_8608()) {
            return class_9062.field_47728;
        }

        if (world.method_8321(pos) instanceof ExperienceCondenserBlockEntity condenser) {
            condenser.fillBottle(player, stack);
        }
        // field_47728 is returned even when no condenser entity is found at pos.
        return class_9062.field_47728;
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // Only the server sends the status, but field_5812 is returned on both sides whenever the
        // entity exists.
        if (world.method_8321(pos) instanceof ExperienceCondenserBlockEntity condenser) {
            if (!world.method_8608()) {
                condenser.reportStatus(player);
            }
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Release the stored experience as orbs when the block is removed
        if (!state.method_27852(newState.method_26204()) && world instanceof class_3218 serverWorld
                && world.method_8321(pos) instanceof ExperienceCondenserBlockEntity condenser
                && condenser.getStoredExperience() > 0) {
            // The check compares blocks, not states, so a state change that keeps this block
            // spawns nothing. A condenser holding 500 points spawns orbs totalling 500 at the
            // centre of pos.
            class_1303.method_31493(serverWorld, class_243.method_24953(pos), condenser.getStoredExperience());
        }
        // Delegation happens after the orb spawn, so the condenser is queried before the
        // superclass handles the replacement.
        super.method_9536(state, world, pos, newState, moved);
    }

    @Override
    protected boolean method_9498(class_2680 state) {
        return true;
    }

    @Override
    protected int method_9572(class_2680 state, class_1937 world, class_2338 pos) {
        // Gives 0 when no condenser entity is present, otherwise the value from
        // getComparatorOutput.
        return world.method_8321(pos) instanceof ExperienceCondenserBlockEntity condenser
                ? condenser.getComparatorOutput()
                : 0;
    }
}
