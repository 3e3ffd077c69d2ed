// Stand-in for Fabric API's ConventionalFluidTags.
package net.fabricmc.fabric.api.tag.convention.v2;

import net.minecraft.*;

public final class ConventionalFluidTags {
    public static final class_6862<class_3611> EXPERIENCE = class_6862.method_40092(class_7924.field_41270, class_2960.method_60655("c", "experience"));
}
