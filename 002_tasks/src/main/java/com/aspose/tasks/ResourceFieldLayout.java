/*
 * Fills an ItemValueMap with a fixed layout for resource records: an entry list of bit masks,
 * keyed size and count values, and extra handlers that tie count keys to one or more masks.
 * Everything is set in the constructor, and getData and getLimit return constants, so each
 * instance starts with the same layout.
 */
package com.aspose.tasks;

/**
 \class ResourceFieldLayout
 \brief
 Describes how resource data is laid out
 \ingroup compound
 */

class ResourceFieldLayout extends ItemValueMap {
    ResourceFieldLayout() {

        // Five masks share first argument 35, each with a single bit: 2, 4, 8, 16 and 32. The next
        // bits on 35, 64 and 128, go to extra handler keys 172 and 173 below, and mask 1 on 36
        // goes to key 174.
        setEntries(new BitFlagMask[]
                {
                        new BitFlagMask(35, 2),
                        new BitFlagMask(35, 4),
                        new BitFlagMask(35, 8),
                        new BitFlagMask(35, 16),
                        new BitFlagMask(35, 32),
                });
        // In this first run the second arguments rise 0, 4, 8, 10, 12, 14, 16, 20, then by 8 from
        // 28 to 180, with size and count calls interleaved.
        setSize(205520923, 0);
        setSize(205520896, 4);

        setCount(153, 8);
        setCount(154, 10);
        setSize(205520915, 12);
        setSize(205521168, 14);
        setCount(155, 16);
        setSize(205520953, 20);
        setSize(205520954, 24);
        setSize(205520902, 28);
        setSize(205520903, 36);
        setSize(205520900, 44);
        setSize(205520909, 52);
        setSize(205520910, 60);
        setSize(205520911, 68);
        setSize(205520912, 76);
        setSize(205520914, 84);
        setSize(205520918, 92);
        setSize(205520934, 100);
        setSize(205520935, 108);
        setSize(205520936, 116);
        setSize(205520922, 124);
        setSize(205520907, 132);
        setSize(205520908, 140);
        setSize(205520913, 148);
        setSize(205520917, 156);
        setSize(205520943, 164);
        setSize(205520944, 172);
        setSize(205520945, 180);
        // A second run restarts at small second arguments 1 to 9, reusing values already taken
        // above such as 4 and 8, so second arguments are not unique across entries.
        setSize(205520897, 1);
        setSize(205520898, 3);
        setSize(205520899, 4);
        setSize(205520906, 5);
        setSize(205520931, 6);
        setSize(205521148, 7);
        setSize(205521195, 8);
        setSize(205521207, 9);
        // Second arguments jump here to 123 and 124 and then continue upward to 147.
        setSize(205521034, 123);
        setSize(205520916, 124);
        setCount(156, 135);
        setCount(157, 140);
        setCount(158, 141);
        setCount(159, 142);
        setSize(205521238, 144);
        setSize(205521239, 145);
        setCount(160, 146);
        setCount(161, 147);
        setSize(205521622, 726);
        setCount(162, 1048578000);
        setCount(191, 1);

        // Most extra handlers carry one mask. Keys 170 and 171 carry two, one on first argument 9
        // and one on 33.
        setExtraHandlers(163, new BitFlagMask[]{new BitFlagMask(0, 4)});
        setExtraHandlers(164, new BitFlagMask[]{new BitFlagMask(13, 8)});
        setExtraHandlers(165, new BitFlagMask[]{new BitFlagMask(13, 32)});
        setExtraHandlers(166, new BitFlagMask[]{new BitFlagMask(9, 2)});
        // Mask 160 is 128 + 32, so this single mask covers two bits, unlike the single-bit masks
        // around it.
        setExtraHandlers(167, new BitFlagMask[]{new BitFlagMask(9, 160)});
        setExtraHandlers(168, new BitFlagMask[]{new BitFlagMask(8, 32)});
        setExtraHandlers(169, new BitFlagMask[]{new BitFlagMask(9, 16)});
        setExtraHandlers(170, new BitFlagMask[]{new BitFlagMask(9, 4), new BitFlagMask(33, 64)});
        // Keys 175 to 180 are registered before 171 to 174, so registration does not follow key
        // order.
        setExtraHandlers(175, new BitFlagMask[]{new BitFlagMask(14, 8)});
        setExtraHandlers(176, new BitFlagMask[]{new BitFlagMask(13, 128)});
        setExtraHandlers(177, new BitFlagMask[]{new BitFlagMask(13, 64)});
        setExtraHandlers(178, new BitFlagMask[]{new BitFlagMask(14, 1)});
        setExtraHandlers(179, new BitFlagMask[]{new BitFlagMask(14, 2)});
        setExtraHandlers(180, new BitFlagMask[]{new BitFlagMask(14, 4)});
        setExtraHandlers(171, new BitFlagMask[]{new BitFlagMask(9, 8), new BitFlagMask(33, 32)});
        setExtraHandlers(172, new BitFlagMask[]{new BitFlagMask(35, 64)});
        setExtraHandlers(173, new BitFlagMask[]{new BitFlagMask(35, 128)});
        setExtraHandlers(174, new BitFlagMask[]{new BitFlagMask(36, 1)});

        setCount(192, 4);
    }

    @Override
    byte[] getData() {
        // A new empty array is built on each call, so writes to the result affect nothing else.
        return new byte[]{};
    }


    @Override
    int getLimit() {
        // A fixed limit of 8, against 12 in the task layout.
        return 8;
    }

    /**
     List of masks which define the position of each item in the layout.
     */

    final BitFlagMask[] getEntries() {
        return entries;
    }

    /**
     * The array is stored as given, so later changes to it show through getEntries.
     */
    final void setEntries(BitFlagMask[] value) {
        entries = value;
    }

    private BitFlagMask[] entries;
}
