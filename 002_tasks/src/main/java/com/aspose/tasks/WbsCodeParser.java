/*
 * Parses a WBS code definition from binary data laid out as a 32-bit mask count, 12-byte mask
 * entries, a flags byte and then the code prefix. It returns null when the data is 4 bytes or
 * shorter, or when the count is negative or does not fit.
 */
package com.aspose.tasks;

class WbsCodeParser {
    final WBSCodeDefinition parse(ByteSlice data) {
        WBSCodeDefinition wbsCodeDef;
        if (data.getLength() <= (4)) {
            return null;
        }
        int numMasks = BinaryConverter.readInt32Reader(data.copy(), 0);
        // the masks and the trailing flags byte must fit into the data
        if (numMasks < 0 || numMasks > (data.getLength() - 5) / 12) {
            return null;
        }
        wbsCodeDef = new WBSCodeDefinition();
        int offset = 4;
        // each mask entry takes 12 bytes
        for (int i = 0; i < numMasks; i++) {
            WBSCodeMask ws = new WBSCodeMask();
            // Each entry holds the sequence at +0, the length at +2 and the separator string from
            // +4.
            ws.setSequence(BinaryConverter.readUInt16(data.copy(), offset) & 0xffff);
            ws.setLength((byte) BinaryConverter.readUInt16(data.copy(), offset + 2));
            ws.setSeparator(BinaryConverter.readStringToEnd(data.copy(), offset + 4));
            wbsCodeDef.getCodeMaskCollection().add(ws);
            offset += 12;
        }
        // Bit 0x01 turns on code generation and bit 0x04 the uniqueness check; the prefix is read
        // from 4 bytes past the flags byte.
        wbsCodeDef.setGenerateWBSCode((data.byteAt(offset) & 0xff & 0x01) != 0);
        wbsCodeDef.setVerifyUniqueness((data.byteAt(offset) & 0xff & 0x04) != 0);
        wbsCodeDef.setCodePrefix(BinaryConverter.readStringToEnd(data.copy(), offset + 4));
        return wbsCodeDef;
    }
}
