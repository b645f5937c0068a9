package com.aspose.tasks;

/**
 * Maps field ids to byte offsets inside code and value records. Ids 51–53 register the flag
 * entries used by applyFormulas and matchesDefaultFormula.
 */
class ExtendedAttributeLayout extends FieldFormulaTable {
    ExtendedAttributeLayout() {
        setFieldType(40, 4);
        setFieldType(41, 8);
        setFieldType(43, 12);
        setFieldType(46, 0);
        setFieldType(44, 16);
        setFieldType(45, 32);
        setFieldType(48, 22);
        setFieldType(47, 23);
        setFieldType(49, 8);
        setDefaultFormulas(52, new BitMaskKey[]{new BitMaskKey(8, 32)});
        setDefaultFormulas(51, new BitMaskKey[]{new BitMaskKey(9, 2)});
        setDefaultFormulas(53, new BitMaskKey[]{new BitMaskKey(8, 16)});
    }

    @Override
    byte[] getDefaultPayload() {
        return new byte[]{(byte) -45, (byte) 1};
    }

    @Override
    byte[] getPayload() {
        return new byte[]{15, 0};
    }

    @Override
    int getLength() {
        // Both two-byte payloads are copied at offset 8, filling bytes 8–9 of the 10-byte header
        // and footer.
        return 8;
    }
}
