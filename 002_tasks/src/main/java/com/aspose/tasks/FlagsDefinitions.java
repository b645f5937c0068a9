/*
 * Gives the four RangeSelector slots single-bit masks 16, 32, 64 and 128, each with first argument
 * 41.
 */
package com.aspose.tasks;

final class FlagsDefinitions extends RangeSelector {
    FlagsDefinitions() {
        setTertiary(new BitFlagMask(41, 16));
        setSecondary(new BitFlagMask(41, 32));
        setQuaternary(new BitFlagMask(41, 64));
        setPrimary(new BitFlagMask(41, 128));
    }
}
