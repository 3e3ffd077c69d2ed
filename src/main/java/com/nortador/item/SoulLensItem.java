/*
 * Turns an interaction with a living entity into a soul imprint. On the server it uses up a blank
 * imprint from the player's inventory, adds an imprint that stores the target's entity registry
 * id, damages the lens and plays a sound. findBlankImprint supplies the slot. The stored id string
 * is the form that SoulImprintItem parses back.
 */
package com.nortador.item;

import com.nortador.registry.ModComponents;
import com.nortador.registry.ModItems;
import com.nortador.registry.ModTags;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1510;
import net.minecraft.class_1528;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_7260;
import net.minecraft.class_7923;

public final class SoulLensItem extends class_1792 {
	public SoulLensItem(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public class_1269 method_7847(class_1799 lens, class_1657 player, class_1309 target, class_1268 hand) {
		if (player.method_37908().method_8608()) return class_1269.field_5812;
		// Players and entities tagged SPAWN_BLACKLIST are refused before any item is touched.
		if (target instanceof class_1657 || target.method_5864().method_20210(ModTags.SPAWN_BLACKLIST)) {
			player.method_7353(class_2561.method_43471("message.nortador.forbidden_imprint")
				.method_27692(class_124.field_1061), true);
			return class_1269.field_5814;
		}
		int blankSlot = findBlankImprint(player);
		if (blankSlot < 0) {
			player.method_7353(class_2561.method_43471("message.nortador.need_blank_imprint")
				.method_27692(class_124.field_1061), true);
			return class_1269.field_5814;
		}
		class_1799 blank = player.method_31548().method_5438(blankSlot);
		// A player for whom method_7337 is true keeps the blank. Other players lose one item from
		// the slot that was found.
		if (!player.method_7337()) blank.method_7934(1);
		String entityId = class_7923.field_41177.method_10221(target.method_5864()).toString();
		class_1799 imprint = new class_1799(ModItems.SOUL_IMPRINT);
		imprint.method_57379(ModComponents.IMPRINT_ENTITY, entityId);
		player.method_31548().method_7398(imprint);
		// The three listed entity classes count as fractured. This changes only the message key,
		// its color and the sound pitch, which is 0.55 instead of 1.25.
		boolean fractured = target instanceof class_1528 || target instanceof class_1510
			|| target instanceof class_7260;
		player.method_7353(class_2561.method_43469(fractured ? "message.nortador.captured_fractured"
				: "message.nortador.captured", target.method_5476())
			.method_27692(fractured ? class_124.field_1076 : class_124.field_1075), false);
		lens.method_7970(1, player, class_1309.method_56079(hand));
		if (player.method_37908() instanceof class_3218 serverWorld) {
			serverWorld.method_8396(null, target.method_24515(), class_3417.field_26980,
				target.method_5634(), 1.0F, fractured ? 0.55F : 1.25F);
		}
		return class_1269.field_5812;
	}

	private static int findBlankImprint(class_1657 player) {
		// Scans slots from 0 upward and returns the first one holding a blank imprint. It returns
		// -1 when none does, which the caller treats as a missing blank.
		for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
			if (player.method_31548().method_5438(slot).method_31574(ModItems.BLANK_IMPRINT)) return slot;
		}
		return -1;
	}
}
