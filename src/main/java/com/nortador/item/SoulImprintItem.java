/*
 * Displays a soul imprint stack by resolving the entity id string stored in its IMPRINT_ENTITY
 * component against the entity registry. The name and the tooltip both depend on that component.
 * An unparseable or unregistered id falls back to default text rather than failing.
 */
package com.nortador.item;

import com.nortador.registry.ModComponents;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class SoulImprintItem extends class_1792 {
	public SoulImprintItem(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public class_2561 method_7864(class_1799 stack) {
		String value = stack.method_57824(ModComponents.IMPRINT_ENTITY);
		if (value == null) return super.method_7864(stack);
		class_2960 id = class_2960.method_12829(value);
		// method_12829 yields null for a malformed id, and the registration check runs before the
		// lookup. So a string that names no registered entity keeps the default name.
		class_1299<?> type = id == null || !class_7923.field_41177.method_10250(id) ? null : class_7923.field_41177.method_10223(id);
		return type == null ? super.method_7864(stack)
			: class_2561.method_43469("item.nortador.soul_imprint.named", type.method_5897());
	}

	@Override
	public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
		String value = stack.method_57824(ModComponents.IMPRINT_ENTITY);
		if (value == null) {
			tooltip.add(class_2561.method_43471("tooltip.nortador.empty_imprint").method_27692(class_124.field_1080));
			return;
		}
		class_2960 id = class_2960.method_12829(value);
		class_1299<?> entityType = id == null || !class_7923.field_41177.method_10250(id) ? null : class_7923.field_41177.method_10223(id);
		if (entityType != null) {
			tooltip.add(entityType.method_5897().method_27661().method_27692(class_124.field_1075));
		}
		// The raw stored string is shown whether or not it resolved, so an unknown id stays
		// visible. The entity name line above appears only when the id resolves.
		tooltip.add(class_2561.method_43470(value).method_27692(class_124.field_1063));
		tooltip.add(class_2561.method_43471("tooltip.nortador.sanitized").method_27692(class_124.field_1080));
	}

	@Override
	public boolean method_7886(class_1799 stack) {
		// True whenever the component is present, even if its id does not resolve.
		return stack.method_57826(ModComponents.IMPRINT_ENTITY);
	}
}
