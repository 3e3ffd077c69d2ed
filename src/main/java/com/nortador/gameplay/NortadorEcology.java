/*
 * Classifies entity types and item stacks into four biomass families and derives imprint costs
 * from them. familyFor, isBoss and the cost methods read tags and the entity's spawn group.
 * macerate maps an item stack to a biomass item by tag. One of its results, impure biomass,
 * belongs to no family.
 */
package com.nortador.gameplay;

import com.nortador.registry.ModItems;
import com.nortador.registry.ModTags;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/** Shared vocabulary for imprinting and processing recovered life-matter. */
public final class NortadorEcology {
	private NortadorEcology() {
	}

	public enum MatterFamily {
		FLESH("matter.nortador.flesh", ModItems.FLESH_BIOMASS),
		BONE("matter.nortador.bone", ModItems.BONE_BIOMASS),
		VERDANT("matter.nortador.verdant", ModItems.VERDANT_BIOMASS),
		ARCANE("matter.nortador.arcane", ModItems.ARCANE_BIOMASS);

		private final String translationKey;
		private final class_1792 item;

		MatterFamily(String translationKey, class_1792 item) {
			this.translationKey = translationKey;
			this.item = item;
		}

		public String translationKey() {
			return translationKey;
		}

		public class_1792 item() {
			return item;
		}
	}

	public static MatterFamily familyFor(class_1299<?> type) {
		class_2960 id = class_7923.field_41177.method_10221(type);
		// Bone is tested first, so an entity in both the bone and arcane tags, or one whose
		// registry id contains "skeleton", counts as bone. An entity matching no tag is flesh if
		// its spawn group is field_6302 and verdant otherwise.
		if (type.method_20210(ModTags.BONE_MATTER_ENTITIES) || id.method_12832().contains("skeleton")) {
			return MatterFamily.BONE;
		}
		if (type.method_20210(ModTags.ARCANE_MATTER_ENTITIES)) return MatterFamily.ARCANE;
		if (type.method_5891() == class_1311.field_6302) return MatterFamily.FLESH;
		return MatterFamily.VERDANT;
	}

	public static boolean isBoss(class_1299<?> type) {
		return type.method_20210(ModTags.RITUAL_ENTITIES);
	}

	public static boolean isAquatic(class_1299<?> type) {
		class_1311 group = type.method_5891();
		return group == class_1311.field_6300 || group == class_1311.field_24460
			|| group == class_1311.field_30092 || group == class_1311.field_34447;
	}

	public static int baseBiomassCost(class_1299<?> type) {
		// A boss costs 16 whatever its spawn group. Other entities cost 2 to 6 by group; for
		// example, a field_6294 entity costs 3.
		if (isBoss(type)) return 16;
		return switch (type.method_5891()) {
			case class_1311.field_6302 -> 5;
			case class_1311.field_6294 -> 3;
			case class_1311.field_6303, class_1311.field_24460 -> 2;
			case class_1311.field_6300, class_1311.field_30092, class_1311.field_34447 -> 4;
			case class_1311.field_17715 -> 6;
		};
	}

	public static int memoryCost(class_1299<?> type) {
		if (isBoss(type)) return 4;
		// Because familyFor checks bone first, an arcane-tagged skeleton costs 1 here, not 2.
		return familyFor(type) == MatterFamily.ARCANE ? 2 : 1;
	}

	public static class_1792 macerate(class_1799 stack) {
		// Tags are checked in order and the first match wins. A stack that matches none returns
		// null, which callers must handle.
		if (stack.method_31573(ModTags.BONE_INPUTS)) return ModItems.BONE_BIOMASS;
		if (stack.method_31573(ModTags.FLESH_INPUTS)) return ModItems.FLESH_BIOMASS;
		if (stack.method_31573(ModTags.VERDANT_INPUTS)) return ModItems.VERDANT_BIOMASS;
		if (stack.method_31573(ModTags.ARCANE_INPUTS)) return ModItems.ARCANE_BIOMASS;
		if (stack.method_31573(ModTags.IMPURE_INPUTS)) return ModItems.IMPURE_BIOMASS;
		return null;
	}
}
