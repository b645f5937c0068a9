package com.aspose.tasks;

/**
 \class ResourceFieldLayout
 \brief
 Describes how resource data is laid out
 \ingroup compound
 */

class ResourceFieldLayout extends FieldFormulaTable {
    ResourceFieldLayout() {

        setEntries(new BitMaskKey[]
                {
                        new BitMaskKey(35, 2),
                        new BitMaskKey(35, 4),
                        new BitMaskKey(35, 8),
                        new BitMaskKey(35, 16),
                        new BitMaskKey(35, 32),
                });
        setFieldIndex(205520923, 0);
        setFieldIndex(205520896, 4);

        setFieldType(153, 8);
        setFieldType(154, 10);
        setFieldIndex(205520915, 12);
        setFieldIndex(205521168, 14);
        setFieldType(155, 16);
        setFieldIndex(205520953, 20);
        setFieldIndex(205520954, 24);
        setFieldIndex(205520902, 28);
        setFieldIndex(205520903, 36);
        setFieldIndex(205520900, 44);
        setFieldIndex(205520909, 52);
        setFieldIndex(205520910, 60);
        setFieldIndex(205520911, 68);
        setFieldIndex(205520912, 76);
        setFieldIndex(205520914, 84);
        setFieldIndex(205520918, 92);
        setFieldIndex(205520934, 100);
        setFieldIndex(205520935, 108);
        setFieldIndex(205520936, 116);
        setFieldIndex(205520922, 124);
        setFieldIndex(205520907, 132);
        setFieldIndex(205520908, 140);
        setFieldIndex(205520913, 148);
        setFieldIndex(205520917, 156);
        setFieldIndex(205520943, 164);
        setFieldIndex(205520944, 172);
        setFieldIndex(205520945, 180);
        setFieldIndex(205520897, 1);
        setFieldIndex(205520898, 3);
        setFieldIndex(205520899, 4);
        setFieldIndex(205520906, 5);
        setFieldIndex(205520931, 6);
        setFieldIndex(205521148, 7);
        setFieldIndex(205521195, 8);
        setFieldIndex(205521207, 9);
        setFieldIndex(205521034, 123);
        setFieldIndex(205520916, 124);
        setFieldType(156, 135);
        setFieldType(157, 140);
        setFieldType(158, 141);
        setFieldType(159, 142);
        setFieldIndex(205521238, 144);
        setFieldIndex(205521239, 145);
        setFieldType(160, 146);
        setFieldType(161, 147);
        setFieldIndex(205521622, 726);
        setFieldType(162, 1048578000);
        setFieldType(191, 1);

        setDefaultFormulas(163, new BitMaskKey[]{new BitMaskKey(0, 4)});
        setDefaultFormulas(164, new BitMaskKey[]{new BitMaskKey(13, 8)});
        setDefaultFormulas(165, new BitMaskKey[]{new BitMaskKey(13, 32)});
        setDefaultFormulas(166, new BitMaskKey[]{new BitMaskKey(9, 2)});
        setDefaultFormulas(167, new BitMaskKey[]{new BitMaskKey(9, 160)});
        setDefaultFormulas(168, new BitMaskKey[]{new BitMaskKey(8, 32)});
        setDefaultFormulas(169, new BitMaskKey[]{new BitMaskKey(9, 16)});
        setDefaultFormulas(170, new BitMaskKey[]{new BitMaskKey(9, 4), new BitMaskKey(33, 64)});
        setDefaultFormulas(175, new BitMaskKey[]{new BitMaskKey(14, 8)});
        setDefaultFormulas(176, new BitMaskKey[]{new BitMaskKey(13, 128)});
        setDefaultFormulas(177, new BitMaskKey[]{new BitMaskKey(13, 64)});
        setDefaultFormulas(178, new BitMaskKey[]{new BitMaskKey(14, 1)});
        setDefaultFormulas(179, new BitMaskKey[]{new BitMaskKey(14, 2)});
        setDefaultFormulas(180, new BitMaskKey[]{new BitMaskKey(14, 4)});
        setDefaultFormulas(171, new BitMaskKey[]{new BitMaskKey(9, 8), new BitMaskKey(33, 32)});
        setDefaultFormulas(172, new BitMaskKey[]{new BitMaskKey(35, 64)});
        setDefaultFormulas(173, new BitMaskKey[]{new BitMaskKey(35, 128)});
        setDefaultFormulas(174, new BitMaskKey[]{new BitMaskKey(36, 1)});

        setFieldType(192, 4);
    }

    @Override
    byte[] getDefaultPayload() {
        return new byte[]{};
    }


    @Override
    int getLength() {
        return 8;
    }

    /**
     List of masks which define the position of each item in the layout.
     */

    final BitMaskKey[] getEntries() {
        return entries;
    }

    final void setEntries(BitMaskKey[] value) {
        entries = value;
    }

    private BitMaskKey[] entries;
}
