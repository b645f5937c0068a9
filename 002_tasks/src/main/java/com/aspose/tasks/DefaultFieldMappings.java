package com.aspose.tasks;

class DefaultFieldMappings extends MPPExtendedAttributeReader
{
    public DefaultFieldMappings(Project project)
    {
        super(project, 1);
        setValueDefinitions(new BitMaskKey[]{
                                new BitMaskKey(188743752, 37, 32),
                                new BitMaskKey(188743753, 37, 64),
                                new BitMaskKey(188743754, 37, 128),
                                new BitMaskKey(188743755, 38, 1),
                                new BitMaskKey(188743756, 38, 2),
                                new BitMaskKey(188743757, 38, 4),
                                new BitMaskKey(188743758, 38, 8),
                                new BitMaskKey(188743759, 38, 16),
                                new BitMaskKey(188743760, 38, 32),
                                new BitMaskKey(188743761, 38, 64),
                                new BitMaskKey(188743972, 38, 128),
                                new BitMaskKey(188743973, 39, 1),
                                new BitMaskKey(188743974, 39, 2),
                                new BitMaskKey(188743975, 39, 4),
                                new BitMaskKey(188743976, 39, 8),
                                new BitMaskKey(188743977, 39, 16),
                                new BitMaskKey(188743978, 39, 32),
                                new BitMaskKey(188743979, 39, 64),
                                new BitMaskKey(188743980, 39, 128),
                                new BitMaskKey(188743981, 40, 1)
                            });
        setFlagDefinitions(new BitMaskKey[]{
                               new BitMaskKey(205521022, 28, 32),
                               new BitMaskKey(205521023, 28, 64),
                               new BitMaskKey(205521024, 28, 128),
                               new BitMaskKey(205521025, 29, 1),
                               new BitMaskKey(205521026, 29, 2),
                               new BitMaskKey(205521027, 29, 4),
                               new BitMaskKey(205521028, 29, 8),
                               new BitMaskKey(205521029, 29, 16),
                               new BitMaskKey(205521030, 29, 32),
                               new BitMaskKey(205521031, 29, 64),
                               new BitMaskKey(205521091, 29, 128),
                               new BitMaskKey(205521092, 30, 1),
                               new BitMaskKey(205521093, 30, 2),
                               new BitMaskKey(205521094, 30, 4),
                               new BitMaskKey(205521095, 30, 8),
                               new BitMaskKey(205521096, 30, 16),
                               new BitMaskKey(205521097, 30, 32),
                               new BitMaskKey(205521098, 30, 64),
                               new BitMaskKey(205521099, 30, 128),
                               new BitMaskKey(205521100, 31, 1)
                           });
    }
}
