/*
 * Decodes a WBS code definition from bytes laid out as a 32-bit record count, that many mask
 * records, a flags byte and a prefix string. It returns null when a size check fails.
 */
package com.aspose.tasks;

class WbsCodeDefinitionParser
{
    final WBSCodeDefinition parseCodeDefinition(ByteSlice data)
    {
        if (data.getLength() <= 4)
        {
            return null;
        }

        WBSCodeDefinition codeDefinition = new WBSCodeDefinition();
        int count = ByteWriter.readInt32At(data.copy(), 0);
        // Rejects a negative count and any count that leaves no room for the flags byte. For
        // example, a 41-byte slice allows (41 - 5) / 12 = 3 records.
        if (count < 0 || count > (data.getLength() - 5) / 12)
        {
            return null;
        }

        // Each mask record is 12 bytes: sequence, length, separator
        int offset = 4;
        for (int i = 0; i < count; i++)
        {
            WBSCodeMask wbsCodeMask = new WBSCodeMask();
            // The 0xFFFF mask reads the sequence as unsigned, so 0xFFFF gives 65535 rather than
            // -1.
            wbsCodeMask.setSequence(ByteWriter.readInt16At(data.copy(), offset) & 0xFFFF);
            offset += 2;
            wbsCodeMask.setLength((byte)ByteWriter.readInt16At(data.copy(), offset));
            offset += 2;
            wbsCodeMask.setSeparator(ByteWriter.readStringAt(data.copy(), offset));
            offset += 8;
            codeDefinition.getCodeMaskCollection().add(wbsCodeMask);
        }

        // Bit 0 of the flags byte enables generation and bit 2 enables the uniqueness check. The
        // prefix starts four bytes after the flags byte.
        codeDefinition.setGenerateWBSCode((data.byteAt(offset) & 1) != 0);
        codeDefinition.setVerifyUniqueness((data.byteAt(offset) & 4) != 0);
        codeDefinition.setCodePrefix(ByteWriter.readStringAt(data.copy(), offset + 4));

        return codeDefinition;
    }

    WbsCodeDefinitionParser()
    {
    }
}
