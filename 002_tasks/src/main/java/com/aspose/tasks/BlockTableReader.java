package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;
import com.aspose.tasks.private_.Collections.Generic.SortedList;
import com.aspose.tasks.private_.io.Owner;

final class BlockTableReader {

    private Owner owner;

    private IGenericDictionary<Integer, ByteBlock> blocks;

    public BlockTableReader(Owner owner) {
        if (owner != null) {
            this.owner = owner;
            setBlocks(new SortedList());
            read();
        }
    }

    public final IGenericDictionary<Integer, ByteBlock> getBlocks() {
        return this.blocks;
    }

    private void setBlocks(IGenericDictionary<Integer, ByteBlock> dictionary) {
        this.blocks = dictionary;
    }

    private void read() {
        BinaryConverter.readBytes(this.owner, 12);
        int count = BinaryConverter.readInt16(this.owner) & 0xffff;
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
