/*
 * Forwards player use, neighbour updates and ticks from the crucible block to the
 * SoulCrucibleBlockEntity at the same position. It also derives comparator output from that
 * entity's instability. Every action runs only on the server: the client gets no ticker, and its
 * use calls return without touching the entity. Using an item goes first to the entity's useItem
 * and then to its fluid-container handling. An empty-hand use reports status, or extracts the last
 * entry while sneaking, and a neighbour change asks the entity to re-read its redstone power.
 */
package com.nortador.block;

import com.mojang.serialization.MapCodec;
import com.nortador.block.entity.SoulCrucibleBlockEntity;
import com.nortador.registry.ModBlockEntities;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_9062;

/**
 * The crucible block. Its block entity holds the supplies and the colony; this block hands it
 * right-clicks, redstone changes and the server tick.
 */
public final class SoulCrucibleBlock extends class_2237 {
    /**
     * Codec built from the settings constructor and returned by method_53969, so the block can be
     * recreated from its settings alone.
     */
    public static final MapCodec<SoulCrucibleBlock> CODEC = method_54094(SoulCrucibleBlock::new);

    public SoulCrucibleBlock(class_4970.class_2251 settings) {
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
        return new SoulCrucibleBlockEntity(pos, state);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // No ticker on the client. On the server, method_31618 hands back
        // SoulCrucibleBlockEntity::tick only when the requested type is
        // ModBlockEntities.SOUL_CRUCIBLE, so any other type gets no ticker.
        return world.method_8608()
                ? null
                : method_31618(type, ModBlockEntities.SOUL_CRUCIBLE, SoulCrucibleBlockEntity::tick);
    }

    /**
     * The || short-circuits, so the fluid-container path runs only when useItem returns false. A
     * client call, or a missing or different block entity, yields field_47731 without any action.
     */
    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Items the crucible does not take may still be fluid containers for its tank.
        return !world.method_8608()
                && world.method_8321(pos) instanceof SoulCrucibleBlockEntity crucible
                && (crucible.useItem(player, hand, stack) || crucible.interactWithFluidContainer(player, hand))
                ? class_9062.field_47728
                : class_9062.field_47731;
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // Returns field_5812 on both sides whenever a crucible entity is present, but the extract
        // and report calls run only on the server. Without an entity it returns field_5811.
        if (world.method_8321(pos) instanceof SoulCrucibleBlockEntity crucible) {
            if (!world.method_8608()) {
                if (player.method_5715()) {
                    crucible.extractLast(player);
                } else {
                    crucible.reportStatus(player);
                }
            }
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }

    @Override
    protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
        // Runs the inherited neighbour handling before the entity re-reads its power, and only on
        // the server.
        super.method_9612(state, world, pos, sourceBlock, sourcePos, notify);
        if (!world.method_8608() && world.method_8321(pos) instanceof SoulCrucibleBlockEntity crucible) {
            crucible.refreshPowered();
        }
    }

    @Override
    protected boolean method_9498(class_2680 state) {
        // Turns on comparator output, whose level method_9572 supplies.
        return true;
    }

    /**
     * Worked: instability 70 gives 10 and 104 gives 14. Anything from 105 up gives 15, and 0 to 6
     * give 0 by integer division. A missing entity reads 0.
     */
    @Override
    protected int method_9572(class_2680 state, class_1937 world, class_2338 pos) {
        // The same rule as the crucible interface: instability / 7, capped at 15.
        return world.method_8321(pos) instanceof SoulCrucibleBlockEntity crucible
                ? Math.min(15, crucible.getInstability() / 7)
                : 0;
    }
}
