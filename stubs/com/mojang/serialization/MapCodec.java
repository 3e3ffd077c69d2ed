// Stand-in for DataFixerUpper's MapCodec.
package com.mojang.serialization;

import java.util.function.Function;

/**
 * The factory is only stored: unlike DataFixerUpper's MapCodec, this class declares no encode or
 * decode.
 */
public class MapCodec<A> {
    private final Function<?, A> factory;

    public MapCodec(Function<?, A> factory) {
        this.factory = factory;
    }
}
