/*
 * Parses a block table from a stream into a key-sorted dictionary of typed byte blocks, in the
 * layout that BlockTableWriter produces. The constructor takes the stream, creates the dictionary
 * and reads all entries at once, so getBlocks is filled as soon as construction ends. With a null
 * stream nothing is read and getBlocks returns null.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

final class BlockTableReader {

    private InputStream2 owner;

    private GenericDictionary<Integer, ByteBlock> blocks;

    public BlockTableReader(InputStream2 owner) {
        if (owner != null) {
            this.owner = owner;
            setBlocks(new SortedList());
            read();
        }
    }

    public final GenericDictionary<Integer, ByteBlock> getBlocks() {
        return this.blocks;
    }

    private void setBlocks(GenericDictionary<Integer, ByteBlock> dictionary) {
        this.blocks = dictionary;
    }

    /**
     * Layout: a 16-byte header whose bytes 12-13 hold the entry count, then for each entry a size,
     * a key and a type as 32-bit values, size data bytes, and one pad byte when size is odd.
     */
    private void read() {
        BinaryConverter.readBytes(this.owner, 12);
        // The mask reads the count as unsigned, so it ranges from 0 to 65535.
        int count = BinaryConverter.readUInt16Stream(this.owner) & 0xffff;
        BinaryConverter.readBytes(this.owner, 2);
        for (int i = 0; i < count; i++) {
            int size = BinaryConverter.readInt32(this.owner);
            int key = BinaryConverter.readInt32(this.owner);
            int type = BinaryConverter.readInt32(this.owner);
            byte[] data = BinaryConverter.readBytes(this.owner, size);
            getBlocks().addItem(Integer.valueOf(key), new ByteBlock(type, data));
            // odd-sized entries are followed by one padding byte
            if (data.length % 2 != 0) {
                BinaryConverter.readBytes(this.owner, 1);
            }
        }
    }
}
