/*
 * Stores experience as an experience-tagged fluid and fills up by drawing in nearby experience
 * orbs on each server tick. The fluid storage is the shared state: absorb inserts into it, while
 * fillBottle and interactWithFluidContainer extract or move fluid in transactions. Every committed
 * change calls markDirtyAndSync, so the amount is saved, sent to clients and seen by comparators.
 * Experience figures are derived from the fluid amount at one hundredth of a bucket per point, and
 * the NBT methods also convert an older point-based key.
 */
package com.nortador.block.entity;

import com.nortador.registry.ModBlockEntities;
import com.nortador.registry.ModFluids;
import com.nortador.registry.ModItems;

import java.util.List;

import net.fabricmc.fabric.api.tag.convention.v2.ConventionalFluidTags;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidConstants;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.fluid.base.SingleFluidStorage;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageUtil;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1303;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7225;

public final class ExperienceCondenserBlockEntity extends class_2586 {
	/**
	 * With Fabric's 81000-droplet bucket, one point is 810 droplets, so 1000 points fill 810000
	 * droplets (ten buckets) and a 10-point memory bottle takes 8100.
	 */
	public static final long FLUID_PER_EXPERIENCE = FluidConstants.BUCKET / 100;
	public static final int EXPERIENCE_CAPACITY = 1000;
	public static final long FLUID_CAPACITY = FLUID_PER_EXPERIENCE * EXPERIENCE_CAPACITY;
	public static final int EXPERIENCE_PER_MEMORY_BOTTLE = 10;
	public static final long MEMORY_BOTTLE_AMOUNT = FLUID_PER_EXPERIENCE * EXPERIENCE_PER_MEMORY_BOTTLE;
	public static final double ATTRACTION_RADIUS = 8.0;

	private static final String FLUID_NBT_KEY = "ExperienceFluid";
	private static final double ABSORPTION_DISTANCE_SQUARED = 0.85 * 0.85;
	private static final double PULL_STRENGTH = 0.12;

	/**
	 * Insertion and extraction both accept only experience-tagged fluid, and onFinalCommit runs
	 * only after an outer transaction commits, so rolled-back attempts neither save nor sync.
	 */
	private final SingleFluidStorage fluidStorage = new SingleFluidStorage() {
		@Override
		protected long getCapacity(FluidVariant variant) {
			return FLUID_CAPACITY;
		}

		@Override
		protected boolean canInsert(FluidVariant variant) {
			return isExperienceFluid(variant);
		}

		@Override
		protected boolean canExtract(FluidVariant variant) {
			return isExperienceFluid(variant);
		}

		@Override
		protected void onFinalCommit() {
			markDirtyAndSync();
		}
	};

	/**
	 * Ticks left before absorb may play its sound again; it is counted down every server tick,
	 * even when the tank is full.
	 */
	private int soundCooldown;

	public ExperienceCondenserBlockEntity(class_2338 pos, class_2680 state) {
		super(ModBlockEntities.EXPERIENCE_CONDENSER, pos, state);
	}

	public static void tick(class_1937 world, class_2338 pos, class_2680 state, ExperienceCondenserBlockEntity condenser) {
		if (!(world instanceof class_3218 serverWorld)) {
			return;
		}

		if (condenser.soundCooldown > 0) {
			condenser.soundCooldown--;
		}

		// A full tank stops both absorption and pulling, so orbs stay where they are.
		if (condenser.fluidStorage.amount >= FLUID_CAPACITY) {
			return;
		}

		class_243 target = class_243.method_24955(pos).method_1031(0.0, 1.05, 0.0);
		class_238 searchArea = new class_238(pos).method_1014(ATTRACTION_RADIUS);
		List<class_1303> orbs = serverWorld.method_8390(class_1303.class, searchArea, class_1297::method_5805);
		for (class_1303 orb : orbs) {
			// A merged orb entity holds field_27009 orbs of the same value.
			int experience = orb.method_5919() * orb.field_27009;
			// The int product is widened to long here; for example, three merged orbs of value 7
			// give 21 points and 17010 droplets.
			long fluidAmount = experience * FLUID_PER_EXPERIENCE;
			// Skip orbs that would not fit completely
			if (experience <= 0 || fluidAmount > FLUID_CAPACITY - condenser.fluidStorage.amount) {
				// An orb that does not fit whole is neither absorbed nor pulled: with 995 points
				// stored, a 7-point orb is skipped while a 5-point orb still fits.
				continue;
			}

			class_243 offset = target.method_1020(orb.method_19538());
			// Absorption needs the orb within 0.85 blocks of a point 1.05 above pos, compared in
			// squared form. After each absorption the loop stops once the tank is exactly full.
			if (offset.method_1027() <= ABSORPTION_DISTANCE_SQUARED) {
				condenser.absorb(serverWorld, orb, experience, fluidAmount);
				if (condenser.fluidStorage.amount >= FLUID_CAPACITY) {
					break;
				}
				continue;
			}

			// Pull the orb towards the top of the condenser
			double distance = Math.max(0.5, offset.method_1033());
			// For any distance of at least 0.5 the pull has a fixed length of 0.12 toward the
			// target. It is added after the orb's velocity is damped to 82 percent.
			class_243 pull = offset.method_1021(PULL_STRENGTH / distance);
			orb.method_18799(orb.method_18798().method_1021(0.82).method_1019(pull));
			orb.field_6037 = true;
			if (serverWorld.method_8510() % 4 == 0) {
				serverWorld.method_14199(class_2398.field_11215, orb.method_23317(), orb.method_23318() + 0.15, orb.method_23321(), 1, 0.04, 0.04, 0.04, 0.0);
			}
		}
	}

	private void absorb(class_3218 world, class_1303 orb, int experience, long fluidAmount) {
		// If the full amount cannot be inserted, the transaction closes uncommitted and the orb
		// stays alive; it is discarded only after a commit.
		try (Transaction transaction = Transaction.openOuter()) {
			long inserted = fluidStorage.insert(FluidVariant.of(ModFluids.EXPERIENCE), fluidAmount, transaction);
			if (inserted != fluidAmount) {
				return;
			}
			transaction.commit();
		}

		orb.method_31472();
		// Particle count grows with the points and is capped: 3 points give 3 particles, 21 points
		// give 8.
		world.method_14199(class_2398.field_11211, field_11867.method_10263() + 0.5, field_11867.method_10264() + 1.05, field_11867.method_10260() + 0.5, Math.min(8, 2 + experience / 3), 0.25, 0.12, 0.25, 0.02);
		// The 4-tick cooldown limits the sound to about once per four ticks, however many orbs
		// arrive.
		if (soundCooldown <= 0) {
			world.method_8396(null, field_11867, class_3417.field_14627, class_3419.field_15245, 0.35f, 0.75f);
			soundCooldown = 4;
		}
	}

	public void fillBottle(class_1657 player, class_1799 glassBottles) {
		// Players for whom method_7337 is true skip both the fluid check and the extraction and
		// receive a bottle with no cost. Others need at least 8100 droplets, and a refusal is
		// shown as an overlay message.
		if (!player.method_7337() && fluidStorage.amount < MEMORY_BOTTLE_AMOUNT) {
			player.method_7353(class_2561.method_43469("message.nortador.condenser_not_enough", getStoredExperience(), EXPERIENCE_PER_MEMORY_BOTTLE), true);
			return;
		}

		if (!player.method_7337()) {
			try (Transaction transaction = Transaction.openOuter()) {
				// The held stack shrinks only after a full 8100-droplet extraction; a shorter one
				// returns first, and the uncommitted extraction rolls back.
				long extracted = fluidStorage.extract(fluidStorage.variant, MEMORY_BOTTLE_AMOUNT, transaction);
				if (extracted != MEMORY_BOTTLE_AMOUNT) {
					return;
				}
				glassBottles.method_7934(1);
				transaction.commit();
			}
		}

		player.method_31548().method_7398(new class_1799(ModItems.MEMORY_BOTTLE));
		if (field_11863 != null) {
			field_11863.method_8396(null, field_11867, class_3417.field_14978, class_3419.field_15245, 1.0f, 1.4f);
			if (field_11863 instanceof class_3218 serverWorld) {
				serverWorld.method_14199(class_2398.field_11215, field_11867.method_10263() + 0.5, field_11867.method_10264() + 1.0, field_11867.method_10260() + 0.5, 16, 0.4, 0.3, 0.4, 0.1);
			}
		}
	}

	public boolean interactWithFluidContainer(class_1657 player, class_1268 hand) {
		ContainerItemContext context = ContainerItemContext.forPlayerInteraction(player, hand);
		Storage<FluidVariant> itemStorage = context.find(FluidStorage.ITEM);
		if (itemStorage == null) {
			return false;
		}

		// Try emptying the held container first, then filling it
		boolean filledCondenser;
		try (Transaction transaction = Transaction.openOuter()) {
			// Both moves share one transaction and each is capped at one bucket. Filling the
			// container is tried only when emptying it moved nothing, and if neither moves
			// anything the transaction is dropped uncommitted.
			long moved = StorageUtil.move(itemStorage, fluidStorage, ExperienceCondenserBlockEntity::isExperienceFluid, FluidConstants.BUCKET, transaction);
			filledCondenser = moved > 0;
			if (moved == 0) {
				moved = StorageUtil.move(fluidStorage, itemStorage, ExperienceCondenserBlockEntity::isExperienceFluid, FluidConstants.BUCKET, transaction);
			}
			if (moved == 0) {
				return false;
			}
			transaction.commit();
		}

		if (field_11863 != null) {
			field_11863.method_8396(null, field_11867, filledCondenser ? class_3417.field_14834 : class_3417.field_15126, class_3419.field_15245, 0.8f, 1.15f);
		}
		return true;
	}

	public void reportStatus(class_1657 player) {
		// Both figures truncate: 405000 droplets report 50 bottles and 5000 mB, against a capacity
		// shown as 10000 mB.
		int bottles = (int) (fluidStorage.amount / MEMORY_BOTTLE_AMOUNT);
		long milliBuckets = fluidStorage.amount / (FluidConstants.BUCKET / 1000);
		player.method_7353(class_2561.method_43469("message.nortador.condenser_status", getStoredExperience(), EXPERIENCE_CAPACITY, milliBuckets, FLUID_CAPACITY / (FluidConstants.BUCKET / 1000)).method_27692(class_124.field_1060), false);
		player.method_7353(class_2561.method_43469("message.nortador.condenser_bottles", bottles, ATTRACTION_RADIUS), false);
	}

	public Storage<FluidVariant> getFluidStorage() {
		return fluidStorage;
	}

	public int getStoredExperience() {
		// Truncates partial points, since container transfers need not be a multiple of 810; for
		// example, 1000 droplets report 1 point.
		return (int) (fluidStorage.amount / FLUID_PER_EXPERIENCE);
	}

	public int getComparatorOutput() {
		// Any non-empty tank gives at least 1: 810 droplets give 1, 405000 give 8 and a full
		// 810000 gives 15.
		if (fluidStorage.amount <= 0) {
			return 0;
		}
		return 1 + (int) (fluidStorage.amount * 14L / FLUID_CAPACITY);
	}

	private static boolean isExperienceFluid(FluidVariant variant) {
		// Acceptance depends only on tag membership, so any tagged fluid counts and a blank
		// variant never does.
		return !variant.isBlank() && variant.getFluid().method_15791(ConventionalFluidTags.EXPERIENCE);
	}

	private void markDirtyAndSync() {
		// Marks the entity for saving, sends a block update with flag 3 so clients receive the
		// packet from method_38235, and updates neighbouring comparators.
		method_5431();
		if (field_11863 != null) {
			field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
			field_11863.method_8455(field_11867, method_11010().method_26204());
		}
	}

	@Override
	protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
		super.method_11007(nbt, registries);
		class_2487 fluidNbt = new class_2487();
		fluidStorage.writeNbt(fluidNbt, registries);
		nbt.method_10566(FLUID_NBT_KEY, fluidNbt);
	}

	@Override
	protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
		super.method_11014(nbt, registries);
		if (nbt.method_10545(FLUID_NBT_KEY)) {
			fluidStorage.readNbt(nbt.method_10562(FLUID_NBT_KEY), registries);
			// A stored fluid outside the tag is emptied and any amount is clamped to 0 through
			// FLUID_CAPACITY. These direct field writes bypass onFinalCommit, so nothing is synced
			// here.
			if (!isExperienceFluid(fluidStorage.variant)) {
				fluidStorage.variant = FluidVariant.blank();
				fluidStorage.amount = 0;
			}
			fluidStorage.amount = Math.clamp(fluidStorage.amount, 0, FLUID_CAPACITY);
			return;
		}

		// Older data stored plain experience points instead of fluid
		if (nbt.method_10545("StoredExperience")) {
			// Old point values are clamped to 0 through 1000 and converted at 810 droplets each;
			// for example, 250 points become 202500 droplets.
			int oldExperience = Math.clamp(nbt.method_10550("StoredExperience"), 0, EXPERIENCE_CAPACITY);
			fluidStorage.variant = FluidVariant.of(ModFluids.EXPERIENCE);
			fluidStorage.amount = oldExperience * FLUID_PER_EXPERIENCE;
		}
	}

	@Override
	public class_2596<class_2602> method_38235() {
		// The update packet carries the NBT from method_16887, which uses the same writer as
		// saving, so clients see the fluid amount.
		return class_2622.method_38585(this);
	}

	@Override
	public class_2487 method_16887(class_7225.class_7874 registries) {
		return method_38244(registries);
	}
}
