/*
 * Converts between a flags byte and an extended attribute definition's calculation settings. When
 * reading, bit 16 gives calculation type 2, else bit 32 gives 1, else the type is 0. Bit 64 gives
 * summary rows type 1, else bit 128 gives 2. encodeFlags reverses this mapping and always adds 13.
 * writeFlags places the result in a buffer together with the rollup alignment.
 */
package com.aspose.tasks;

class FlagsCodec {
    static void setFlagsFromByte(ExtendedAttributeDefinition definition, byte flags) {
        if (CollectionUtil.hasBits(flags, 16)) {
            definition.setCalculationType(2);
        } else if (CollectionUtil.hasBits(flags, 32)) {
            definition.setCalculationType(1);
        } else {
            definition.setCalculationType(0);
        }

        // When neither bit 64 nor bit 128 is set, the summary rows type keeps its previous value.
        if (CollectionUtil.hasBits(flags, 64)) {
            definition.setSummaryRowsCalculationType(1);
        } else if (CollectionUtil.hasBits(flags, 128)) {
            definition.setSummaryRowsCalculationType(2);
        }
    }

    private static byte encodeFlags(ExtendedAttributeDefinition definition) {
        byte flags = 0;

        switch (definition.getCalculationType()) {
            case 1:
                flags = 32;
                break;
            case 2:
                flags = 16;
                break;
            default:
                break;
        }

        switch (definition.getSummaryRowsCalculationType()) {
            case 1:
                flags = (byte) (flags & 0xFF | 64);
                break;
            case 2:
                flags = (byte) (flags & 0xFF | 128);
                break;
            default:
                break;
        }

        // 13 is ORed in whatever the settings are. With calculation type 1 and summary type 2, the
        // result is 32|128|13 = 173, which is stored as the signed byte -83.
        flags = (byte) (flags & 0xFF | 13);
        return flags;
    }

    static void writeFlags(ExtendedAttributeDefinition definition, byte[] buf) {
        // ORs into buf[0], so bits already there are kept. buf[1] is overwritten with the rollup
        // alignment and -1 is written as an int32 at offset 4, so buf must extend past offset 4.
        buf[0] = (byte) (buf[0] & 0xFF | encodeFlags(definition) & 0xFF);
        buf[1] = AlignmentCodec.fromAlignment(definition.getRollupType());
        ByteWriter.writeInt32(-1, buf, 4);
    }
}
