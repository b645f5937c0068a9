/*
 * Item value map preset with fixed counts for item ids 40 to 49 (42 excluded) and a single
 * bit-flag handler each for ids 51, 52 and 53. It reports two fixed data byte pairs and a limit of
 * 8.
 */
package com.aspose.tasks;

class ExtendedTypeMap extends ItemValueMap {
    ExtendedTypeMap() {
        setCount(40, 4);
        setCount(41, 8);
        setCount(43, 12);
        setCount(46, 0);
        setCount(44, 16);
        setCount(45, 32);
        setCount(48, 22);
        setCount(47, 23);
        setCount(49, 8);
        setExtraHandlers(52, new BitFlagMask[]{new BitFlagMask(8, (byte) 32)});
        setExtraHandlers(51, new BitFlagMask[]{new BitFlagMask(9, (byte) 2)});
        setExtraHandlers(53, new BitFlagMask[]{new BitFlagMask(8, (byte) 16)});
    }

    @Override
    byte[] getData() {
        return new byte[]{-45, 1};
    }

    @Override
    byte[] getOtherData() {
        return new byte[]{15, 0};
    }

    @Override
    int getLimit() {
        return 8;
    }
}
