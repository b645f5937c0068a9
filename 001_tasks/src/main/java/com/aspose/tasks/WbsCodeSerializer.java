/*
 * Packs a WBS code definition into a byte block: a 32-bit mask count, one 12-byte record per mask,
 * a 4-byte flag area and the UTF-16 prefix. With two masks and a prefix of p bytes, the size is 4
 * + 24 + 4 + p = 32 + p.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class WbsCodeSerializer
{
    final byte[] serialize(WBSCodeDefinition codeDefinition)
    {
        if (codeDefinition == null)
        {
            // A null definition becomes four zero bytes, which reads as a mask count of zero.
            return new byte[4];
        }
        
        byte[] prefix = ByteWriter.stringToUtf16Bytes(codeDefinition.getCodePrefix());
        if (prefix == null)
        {
            prefix = ArrayUtils.emptyBytes();
        }
        
        // mask count, 12 bytes per mask, 4 bytes of flags, then the prefix
        int size = 4 + codeDefinition.getCodeMaskCollection().size() * 12 + 4 + prefix.length;
        byte[] bytes = new byte[size];
        ByteWriter.writeInt32(codeDefinition.getCodeMaskCollection().size(), bytes, 0);
        int offset = 4;
        
        Iterator iterator = codeDefinition.getCodeMaskCollection().iterator();
        
        try
        {
            while (iterator.hasNext())
            {
                WBSCodeMask mask = (WBSCodeMask)iterator.next();
                // The cast to byte applies before the mask, so only the low 8 bits of the sequence
                // are stored. Bytes 9 to 11 of each record stay zero.
                ByteWriter.writeInt16((byte)mask.getSequence() & 255, bytes, offset);
                ByteWriter.writeInt16(mask.getLength() & 255, bytes, offset + 2);
                ByteWriter.writeString(mask.getSeparator(), bytes, offset + 4);
                bytes[offset + 8] = 1;
                offset += 12;
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator)iterator).dispose();
            }
        }
        
        // Bit 2 is always set in the first flag byte. Bit 1 is added when WBS codes are generated
        // and bit 4 when uniqueness is verified. For example, generate on and verify off gives 3.
        bytes[offset] = (byte)(bytes[offset] & 255 | 2);
        if (codeDefinition.getGenerateWBSCode())
        {
            bytes[offset] = (byte)(bytes[offset] & 255 | 1);
        }
        
        if (codeDefinition.getVerifyUniqueness())
        {
            bytes[offset] = (byte)(bytes[offset] & 255 | 4);
        }
        
        // The prefix starts after the 4-byte flag area, which fills the block exactly.
        ByteWriter.copyBytes(prefix, bytes, offset + 4);
        return bytes;
    }
}
