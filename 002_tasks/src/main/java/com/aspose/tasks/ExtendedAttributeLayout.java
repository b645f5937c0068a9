package com.aspose.tasks;

/**
 * Maps field ids to byte offsets inside code and value records. Ids 51–53 register the flag
 * entries used by writeHandlersDefault and matchesExtra.
 */
class ExtendedAttributeLayout extends ItemValueMap {
    ExtendedAttributeLayout() {
        setCount(40, 4);
        setCount(41, 8);
        setCount(43, 12);
        setCount(46, 0);
        setCount(44, 16);
        setCount(45, 32);
        setCount(48, 22);
        setCount(47, 23);
        setCount(49, 8);
        setExtraHandlers(52, new BitFlagMask[]{new BitFlagMask(8, 32)});
        setExtraHandlers(51, new BitFlagMask[]{new BitFlagMask(9, 2)});
        setExtraHandlers(53, new BitFlagMask[]{new BitFlagMask(8, 16)});
    }

    @Override
    byte[] getData() {
        return new byte[]{(byte) -45, (byte) 1};
    }

    @Override
    byte[] getOtherData() {
        return new byte[]{15, 0};
    }

    @Override
    int getLimit() {
        // Both two-byte payloads are copied at offset 8, filling bytes 8–9 of the 10-byte header
        // and footer.
        return 8;
    }
}
