/*
 * Builds a DefaultFieldMappings for a project from two fixed tables of twenty single-bit masks,
 * one given to setValueDefinitions and one to setFlagDefinitions. In both tables each BitFlagMask
 * takes a number, a byte index and a one-bit mask. Successive entries step the bit upward and move
 * to bit 1 of the next byte after 128.
 */
package com.aspose.tasks;

class DefaultFieldMaskSet extends DefaultFieldMappings {
    public DefaultFieldMaskSet(Project parent) {
        super(parent);

        // Value masks run from byte 35 mask 64 to byte 38 mask 2. The first arguments jump from
        // 188743761 (byte 36 mask 128) to 188743972 (byte 37 mask 1), so the bit position cannot
        // be worked out from that number.
        setValueDefinitions(new BitFlagMask[] { new BitFlagMask(188743752, 35, 64), new BitFlagMask(188743753, 35, 128), new BitFlagMask(188743754, 36, 1), new BitFlagMask(188743755, 36, 2), new BitFlagMask(188743756, 36, 4),
                new BitFlagMask(188743757, 36, 8), new BitFlagMask(188743758, 36, 16), new BitFlagMask(188743759, 36, 32), new BitFlagMask(188743760, 36, 64), new BitFlagMask(188743761, 36, 128),
                new BitFlagMask(188743972, 37, 1), new BitFlagMask(188743973, 37, 2), new BitFlagMask(188743974, 37, 4), new BitFlagMask(188743975, 37, 8), new BitFlagMask(188743976, 37, 16),
                new BitFlagMask(188743977, 37, 32), new BitFlagMask(188743978, 37, 64), new BitFlagMask(188743979, 37, 128), new BitFlagMask(188743980, 38, 1), new BitFlagMask(188743981, 38, 2) });

        // Flag masks run from byte 28 mask 32 to byte 31 mask 1. The first arguments jump from
        // 205521031 (byte 29 mask 64) to 205521091 (byte 29 mask 128).
        setFlagDefinitions(new BitFlagMask[] { new BitFlagMask(205521022, 28, 32), new BitFlagMask(205521023, 28, 64), new BitFlagMask(205521024, 28, 128), new BitFlagMask(205521025, 29, 1), new BitFlagMask(205521026, 29, 2),
                new BitFlagMask(205521027, 29, 4), new BitFlagMask(205521028, 29, 8), new BitFlagMask(205521029, 29, 16), new BitFlagMask(205521030, 29, 32), new BitFlagMask(205521031, 29, 64),
                new BitFlagMask(205521091, 29, 128), new BitFlagMask(205521092, 30, 1), new BitFlagMask(205521093, 30, 2), new BitFlagMask(205521094, 30, 4), new BitFlagMask(205521095, 30, 8),
                new BitFlagMask(205521096, 30, 16), new BitFlagMask(205521097, 30, 32), new BitFlagMask(205521098, 30, 64), new BitFlagMask(205521099, 30, 128), new BitFlagMask(205521100, 31, 1) });
    }
}
