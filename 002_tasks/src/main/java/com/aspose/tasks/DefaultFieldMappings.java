/*
 * Supplies an extended-attribute reader, built on MPPExtendedAttributeReader, with two fixed
 * tables of twenty BitFlagMask entries each. One table goes to setValueDefinitions and the other
 * to setFlagDefinitions, and both are set once in the constructor, after the base constructor has
 * received the project and 1.
 */
package com.aspose.tasks;

class DefaultFieldMappings extends MPPExtendedAttributeReader
{
    public DefaultFieldMappings(Project project)
    {
        super(project, 1);
        // Each mask pairs an id with a second argument and a single-bit third argument. The bits
        // run 32, 64 and 128 under 37, then 1 through 128 under 38 and 39, and end at 1 under 40,
        // so the twenty entries cover twenty consecutive bits. The ids still jump from 188743761
        // to 188743972 after the tenth entry.
        setValueDefinitions(new BitFlagMask[]{
                                new BitFlagMask(188743752, 37, 32),
                                new BitFlagMask(188743753, 37, 64),
                                new BitFlagMask(188743754, 37, 128),
                                new BitFlagMask(188743755, 38, 1),
                                new BitFlagMask(188743756, 38, 2),
                                new BitFlagMask(188743757, 38, 4),
                                new BitFlagMask(188743758, 38, 8),
                                new BitFlagMask(188743759, 38, 16),
                                new BitFlagMask(188743760, 38, 32),
                                new BitFlagMask(188743761, 38, 64),
                                new BitFlagMask(188743972, 38, 128),
                                new BitFlagMask(188743973, 39, 1),
                                new BitFlagMask(188743974, 39, 2),
                                new BitFlagMask(188743975, 39, 4),
                                new BitFlagMask(188743976, 39, 8),
                                new BitFlagMask(188743977, 39, 16),
                                new BitFlagMask(188743978, 39, 32),
                                new BitFlagMask(188743979, 39, 64),
                                new BitFlagMask(188743980, 39, 128),
                                new BitFlagMask(188743981, 40, 1)
                            });
        // Follows the same bit pattern, shifted to start at 32 under 28 and end at 1 under 31. The
        // ids again break after the tenth entry, from 205521031 to 205521091.
        setFlagDefinitions(new BitFlagMask[]{
                               new BitFlagMask(205521022, 28, 32),
                               new BitFlagMask(205521023, 28, 64),
                               new BitFlagMask(205521024, 28, 128),
                               new BitFlagMask(205521025, 29, 1),
                               new BitFlagMask(205521026, 29, 2),
                               new BitFlagMask(205521027, 29, 4),
                               new BitFlagMask(205521028, 29, 8),
                               new BitFlagMask(205521029, 29, 16),
                               new BitFlagMask(205521030, 29, 32),
                               new BitFlagMask(205521031, 29, 64),
                               new BitFlagMask(205521091, 29, 128),
                               new BitFlagMask(205521092, 30, 1),
                               new BitFlagMask(205521093, 30, 2),
                               new BitFlagMask(205521094, 30, 4),
                               new BitFlagMask(205521095, 30, 8),
                               new BitFlagMask(205521096, 30, 16),
                               new BitFlagMask(205521097, 30, 32),
                               new BitFlagMask(205521098, 30, 64),
                               new BitFlagMask(205521099, 30, 128),
                               new BitFlagMask(205521100, 31, 1)
                           });
    }
}
