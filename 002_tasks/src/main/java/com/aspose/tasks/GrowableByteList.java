/*
 * Byte buffer whose used length is the inherited extent, while the array itself may be larger.
 * writeByte and writeBytes append bytes and grow the array by half plus one when needed. The
 * buffer can also be filled from a chain of sectors looked up in a table. getItems and
 * getItemCount split the used bytes into fixed-size chunks, and the last chunk is padded with
 * 0xFF.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class GrowableByteList extends AttributeBase implements ItemIndex {
    private byte[] data;

    public GrowableByteList() {
        this(10);
    }

    public GrowableByteList(int size, FatTable2 table, StreamReader compoundDocument) {
        // data is still null here, and loadFromRows handles that by allocating the array.
        loadFromRows(size, table, compoundDocument);
        setFlags((short) 2);
    }

    public GrowableByteList(int initCapacity) {
        data = new byte[initCapacity];
        setFlags((short) 2);
    }

    public final void writeByte(byte value) {
        // Capacity is ensured before the extent grows, so the index extent - 1 lies inside the
        // array.
        ensureCapacity(getExtent() + 1);
        setExtent(getExtent() + 1);
        data[getExtent() - 1] = value;
    }

    public final void writeBytes(byte[] buffer) {
        int l = buffer.length;
        ensureCapacity(getExtent() + l);
        // Copies the buffer after the last used byte; an empty buffer leaves the contents
        // unchanged.
        ArrayHelper.copy(ArrayHelper.wrap(buffer), 0, ArrayHelper.wrap(data), getExtent(), l);
        setExtent(getExtent() + l);
    }

    private void ensureCapacity(int capacity) {
        int currentCapacity = data.length;
        if (capacity > currentCapacity) {
            // Growth example: with 10 bytes of capacity and 11 needed, the new size is 3*10/2+1 =
            // 16. If even that is too small, the requested size is used instead. Only the old
            // array's bytes are copied over.
            int newCapacity = 3 * currentCapacity / 2 + 1;
            if (newCapacity < capacity) {
                newCapacity = capacity;
            }

            byte[] temp = new byte[newCapacity];
            ArrayHelper.copy(ArrayHelper.wrap(data), ArrayHelper.wrap(temp), data.length);
            data = temp;
        }
    }

    public final byte[] getData() {
        return data;
    }

    public final void setData(byte[] value) {
        // The whole array counts as used, so no spare capacity remains after this call.
        setExtent(value.length);
        this.data = value;
    }

    @Override
    public final ItemList<ByteArrayHolder> getItems(int size) {
        ItemList<ByteArrayHolder> list = new ItemList<ByteArrayHolder>();

        int offset = 0;

        // Splits the used bytes into chunks of the given size: extent 10 and size 4 give chunks of
        // 4, 4 and 2 bytes, the last padded with two 0xFF bytes. Because this is a do-while, an
        // extent of 0 still yields one chunk of all 0xFF.
        do {
            byte[] chunkCopy = new byte[size];
            java.util.Arrays.fill(chunkCopy, (byte) 0xFF);
            int l = (offset + size < getExtent()) ? size : (getExtent() - offset);

            ArrayHelper.copy(ArrayHelper.wrap(data), offset, ArrayHelper.wrap(chunkCopy), 0, l);
            list.addItem(new ByteArrayHolder(chunkCopy));

            offset += size;
        }
        while (offset < getExtent());

        return list;
    }

    public final void loadFromRows(int sectorId, FatTable2 sectorIdChain, StreamReader sheetItemContainer) {
        Collection2<Integer> chain = sectorIdChain.getChain(sectorId);
        int dataSectorSize = sheetItemContainer.getSector(0).getData().length;
        // The target length is the extent when set, otherwise chain length times sector size. When
        // it differs from the array, a new array of the full chain size is allocated. Example: 3
        // sectors of 512 bytes with no extent give 1536 bytes.
        int length = (getExtent() > 0) ? getExtent() : chain.size() * dataSectorSize;
        if ((data == null) || (length != data.length)) {
            data = new byte[chain.size() * dataSectorSize];
        }

        for (int i = 0; i < chain.size(); i++) {
            // Each sector is copied to its place in the chain order; the copy is cut short if the
            // array ends inside that sector.
            ArrayHelper.copy(ArrayHelper.wrap(sheetItemContainer.getSector(chain.get(i)).getData()), 0, ArrayHelper.wrap(data), i * dataSectorSize,
                    MathHelper.min(dataSectorSize, data.length - (i * dataSectorSize)));
        }
    }

    public final void loadFromList(int sectorId, ClusterTable sectorIdChain, Collection2<ByteArrayHolder> sectorList) {
        // A negative start sector loads nothing and leaves data unchanged.
        if (sectorId < 0) {
            return;
        }

        int[] chain = sectorIdChain.getChain(sectorId);
        // The first sector's length is used as the size of every position in the chain.
        int dataSectorSize = sectorList.get(0).getData().length;
        int length = (getExtent() > 0) ? getExtent() : chain.length * dataSectorSize;
        if ((data == null) || (length != data.length)) {
            data = new byte[chain.length * dataSectorSize];
        }

        for (int i = 0; i < chain.length; i++) {
            ArrayHelper.copy(ArrayHelper.wrap(sectorList.get(chain[i]).getData()), 0, ArrayHelper.wrap(data), i * dataSectorSize,
                    MathHelper.min(dataSectorSize, data.length - (i * dataSectorSize)));
        }
    }

    @Override
    public final int getItemCount(int size) {
        // Rounds up: extent 10 with size 4 gives 3, the same chunk count getItems produces for a
        // non-empty buffer.
        return TypeUtil.toInt(MathHelper.ceiling((double) getExtent() / size), 14);
    }
}
