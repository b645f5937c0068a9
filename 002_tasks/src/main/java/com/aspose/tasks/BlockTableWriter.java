/*
 * Serializes a dictionary of ByteBlocks into the block table layout that BlockTableReader parses.
 * toBytes in BlockWriterBase calls build only when a dictionary is set.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.GenericDictionary;

class BlockTableWriter extends BlockWriterBase {
    public BlockTableWriter(GenericDictionary<Integer, ByteBlock> dictionary) {
        setBlocks(dictionary);
    }

    @Override
    protected void build() {
        // The size is the 16-byte header, plus 12 bytes of size, key and type per entry, plus the
        // padded data. For example, blocks of 3 and 4 bytes give 16 + 8 + 24 = 48, and the header
        // stores 44 twice.
        setBuffer(new byte[16 + getTotalDataLength() + (getBlockCount() * 12)]);
        BinaryConverter.writeInt32(getBuffer().length - 4, getHeader(), 0);
        BinaryConverter.writeInt32(getBuffer().length - 4, getHeader(), 4);
        // The header is copied before the count is written, because the copy covers bytes 12-15
        // and would otherwise overwrite the count.
        BinaryConverter.copyBytes(getHeader(), getBuffer(), 0);
        BinaryConverter.writeInt16(getBlockCount(), getBuffer(), 12);
        int i = 16;
        Iterator<Integer> it = getBlocks().getKeys().iterator();
        try {
            while (it.hasNext()) {
                int intValue = TypeUtil.cast(it.next(), int.class).intValue();
                ByteBlock byteBlock = getBlocks().get_Item(Integer.valueOf(intValue));
                BinaryConverter.writeInt32(byteBlock.getLength(), getBuffer(), i);
                BinaryConverter.writeInt32(intValue, getBuffer(), i + 4);
                BinaryConverter.writeInt32(byteBlock.getType(), getBuffer(), i + 8);
                BinaryConverter.copyBytes(byteBlock.getData(), getBuffer(), i + 12);
                // odd-sized entries get one padding byte
                if (byteBlock.getLength() % 2 != 0) {
                    BinaryConverter.copyBytes(new byte[]{0}, getBuffer(), i + 12 + byteBlock.getLength());
                    // Skips the 12 bytes of fields, the data and the pad byte. In the 3-byte
                    // example the first entry starts at 16, its pad sits at 31 and the next entry
                    // starts at 32.
                    i += byteBlock.getLength() + 13;
                } else {
                    i += byteBlock.getLength() + 12;
                }
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }
    }
}
