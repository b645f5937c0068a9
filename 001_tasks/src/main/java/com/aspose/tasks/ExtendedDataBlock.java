/*
 * Serializes a dictionary of TaggedBytes entries into one length-prefixed byte block. toBytes
 * rebuilds the buffer on every call from the entries supplied to the constructor. buildData sizes
 * the buffer from computeDataLength and entryCount and writes a 16-byte header. Then, for each
 * entry, it writes a 12-byte entry header followed by the entry's bytes, padded to even length.
 * With null entries no buffer is ever built and toBytes returns null.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class ExtendedDataBlock {

    /**
     * Set only by buildData, so it holds the layout from the latest toBytes call.
     */
    private byte[] data;
    private GenericDictionary<Integer, TaggedBytes> entries;

    public ExtendedDataBlock(GenericDictionary<Integer, TaggedBytes> entries) {
        this.setEntries(entries);
    }

    private byte[] getData() {
        return data;
    }

    private void setData(byte[] value) {
        data = value;
    }

    public final byte[] toBytes() {
        // Rebuild the buffer from the current entries.
        if (this.getEntries() != null) {
            this.buildData();
        }

        return this.getData();
    }

    private int computeDataLength() {
        int dataLength = 0;

        Iterator iterator = this.getEntries().getValues().iterator();
        try {
            while (iterator.hasNext()) {
                TaggedBytes entry = (TaggedBytes) iterator.next();
                // Odd lengths are rounded up by one to match the padding byte buildData writes;
                // lengths 5 and 6 both count as 6.
                dataLength += entry.getLength() % 2 != 0 ? entry.getLength() + 1 : entry.getLength();
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return dataLength;
    }

    private int entryCount() {
        GenericDictionary<Integer, TaggedBytes> entries = this.getEntries();
        return entries != null ? entries.size() : 0;
    }

    private GenericDictionary<Integer, TaggedBytes> getEntries() {
        return entries;
    }

    private void setEntries(GenericDictionary<Integer, TaggedBytes> value) {
        entries = value;
    }

    private void buildData() {
        // Size is 16 header bytes, the padded payload and 12 bytes per entry; one entry of length
        // 5 gives 16 + 6 + 12 = 34.
        this.setData(new byte[16 + this.computeDataLength() + this.entryCount() * 12]);

        // Both leading words hold the total size minus 4 (30 for the 34-byte example); bytes 8 to
        // 11 stay zero and the entry count goes at 0x0C.
        ByteWriter.writeInt32(this.getData().length - 4, this.getData(), 0x00);
        ByteWriter.writeInt32(this.getData().length - 4, this.getData(), 0x04);
        ByteWriter.writeInt16(this.entryCount(), this.getData(), 0x0C);

        int offset = 0x10;
        // Entries are laid out in the dictionary's key iteration order, each header holding the
        // entry length, the field key and the kind.
        Iterator iterator = this.getEntries().getKeys().iterator();
        try {
            while (iterator.hasNext()) {
                int field = TypeUtil.cast(iterator.next(), int.class).intValue();
                TaggedBytes entry = this.getEntries().get_Item(field);

                ByteWriter.writeInt32(entry.getLength(), this.getData(), offset);
                ByteWriter.writeInt32(field, this.getData(), offset + 0x04);
                ByteWriter.writeInt32(entry.getKind(), this.getData(), offset + 0x08);
                ByteWriter.copyBytes(entry.getBytes(), this.getData(), offset + 0x0C);

                // Odd-length entries are padded to an even size.
                if (entry.getLength() % 2 != 0) {
                    ByteWriter.copyBytes(new byte[]{0x00}, this.getData(), offset + 0x0C + entry.getLength());
                    // An odd entry advances by its length plus 13 (12 header bytes and the pad),
                    // so a length-5 entry starting at 0x10 ends at 34, exactly the buffer size.
                    offset += entry.getLength() + 0x0D;
                } else {
                    offset += entry.getLength() + 0x0C;
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
