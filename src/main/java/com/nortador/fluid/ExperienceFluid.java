/*
 * Defines one fluid in two variants, Still and Flowing, that share an abstract base. The base ties
 * both variants to the ModFluids pair, the experience bucket and the experience block, and
 * supplies particles and a sound. The variants differ only in the level they report and in what
 * method_15793 returns. Only Flowing stores its level, in field_15900.
 */
package com.nortador.fluid;

import com.nortador.registry.ModFluids;
import com.nortador.registry.ModItems;

import java.util.Optional;

import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_2404;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2769;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_3621;
import net.minecraft.class_5819;

public abstract class ExperienceFluid extends class_3621 {
	@Override
	public class_3611 method_15750() {
		return ModFluids.FLOWING_EXPERIENCE;
	}

	@Override
	public class_3611 method_15751() {
		return ModFluids.EXPERIENCE;
	}

	@Override
	public class_1792 method_15774() {
		return ModItems.EXPERIENCE_BUCKET;
	}

	@Override
	public void method_15776(class_1937 world, class_2338 pos, class_3610 state, class_5819 random) {
		// Continues only when random.method_43048(12) yields 0. The particle's x and z are each
		// offset by one draw, and its y is 0.25 plus 0.6 times a draw, so a draw of 0.5 gives y
		// plus 0.55. Its second velocity component is 0.025.
		if (random.method_43048(12) != 0) return;
		world.method_8406(class_2398.field_11215, pos.method_10263() + random.method_43058(),
			pos.method_10264() + 0.25 + random.method_43058() * 0.6,
			pos.method_10260() + random.method_43058(), 0.0, 0.025, 0.0);
	}

	@Override
	public class_2394 method_15787() {
		return class_2398.field_28479;
	}

	@Override
	public class_2680 method_15790(class_3610 state) {
		// The block's field_11278 is taken from method_15741 of the fluid state passed in, so the
		// block state follows that fluid state.
		return ModFluids.EXPERIENCE_BLOCK.method_9564().method_11657(class_2404.field_11278, method_15741(state));
	}

	@Override
	public boolean method_15780(class_3611 fluid) {
		// Accepts both ModFluids entries, so the still and flowing variants are matched as one
		// fluid.
		return fluid == ModFluids.EXPERIENCE || fluid == ModFluids.FLOWING_EXPERIENCE;
	}

	@Override
	public Optional<class_3414> method_32359() {
		return Optional.of(class_3417.field_15126);
	}

	public static final class Flowing extends ExperienceFluid {
		public Flowing() {
			// Starts with field_15900 at 7 and field_15902 false. field_15900 is added to the
			// builder in method_15775 below, which lets this state carry it.
			method_15781(method_15783().method_11664().method_11657(field_15900, 7).method_11657(field_15902, false));
		}

		@Override
		protected void method_15775(class_2689.class_2690<class_3611, class_3610> builder) {
			super.method_15775(builder);
			builder.method_11667(field_15900);
		}

		@Override
		public int method_15779(class_3610 state) {
			// Reads the stored field_15900, so a new flowing state reports 7, while Still returns
			// a fixed 8.
			return state.method_11654(field_15900);
		}

		@Override
		public boolean method_15793(class_3610 state) {
			return false;
		}
	}

	public static final class Still extends ExperienceFluid {
		@Override
		public int method_15779(class_3610 state) {
			return 8;
		}

		@Override
		public boolean method_15793(class_3610 state) {
			return true;
		}
	}
}
