package com.aspose.tasks;

final class FlagsDefinitions extends RangeSelector {
    FlagsDefinitions() {
        // All four keys share 41 and differ only in a single-bit second value.
        setTertiary(new BitMaskKey(41, 16));
        setSecondary(new BitMaskKey(41, 32));
        setQuaternary(new BitMaskKey(41, 64));
        setPrimary(new BitMaskKey(41, 128));
    }
}
