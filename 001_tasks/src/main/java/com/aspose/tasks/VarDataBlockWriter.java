/*
 * Builds two byte arrays from key/value pairs. The block holds a 16-byte header and then one
 * itemSize record per item; the variable data holds the item values. The constructor sets itemSize
 * and fixedLength before setItems starts buildBlock, so both arrays are complete once construction
 * ends. getPrimaryBytes returns the variable data and getSecondaryBytes returns the block. A
 * non-negative fixedLength gives each value a slot of that size, while -1 packs the values back to
 * back.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

final class VarDataBlockWriter implements BlobSource
{
    /**
     Stores data header.
     */
    private static final byte[] HEADER_MAGIC = {
            (byte)-70, (byte)-83, (byte)-33, (byte)-6
    };
    /**
     Stores size of one item.
     */
    private int itemSize;
    /**
     Stores items count.
     */
    private int count;
    /**
     Stores collection of items.
     */
    private Collection2<KeyValuePair<byte[],byte[]>> items;
    /**
     Stores variable data.
     */
    private byte[] variableData = new byte[0];
    /**
     Stores data length
     */
    private final int fixedLength;
    /**
     Stores data block
     */
    private byte[] block = new byte[0];

    /**
     Construct a new instance.
     @param items Collection. See KeyValuePair<byte[], byte[]>
     @param itemSize Item size.
     @param dataLength Data length.
     */
    public VarDataBlockWriter(
            Collection2<KeyValuePair<byte[], byte[]>> items,
            int itemSize,
            int dataLength)
    {
        // The count field starts at 0 and only growVariableData raises it.
        this.setCount(0);
        this.setItemSize(itemSize);
        // Must be assigned before setItems, because buildBlock reads fixedLength.
        this.fixedLength = dataLength;
        this.setItems(items);
    }

    /**
     Sets collection of items.
     @param value Collection of items.
     */
    private void setItems(Collection2<KeyValuePair<byte[], byte[]>> value)
    {
        this.items = value;
        // Assigning the items is what fills both arrays.
        buildBlock();
    }

    /**
     Gets variable data.
     */
    @Override
    public final byte[] getPrimaryBytes()
    {
        // Stays empty when the items are null or the item size is 0.
        return this.variableData;
    }

    /**
     Gets data block.
     */
    @Override
    public final byte[] getSecondaryBytes()
    {
        return this.block;
    }

    /**
     Gets size of item.
     @return Item size.
     */
    public final int getItemSize()
    {
        return this.itemSize;
    }

    /**
     Sets size of item.
     @param value Item size.
     */
    private void setItemSize(int value)
    {
        this.itemSize = value;
    }

    /**
     Gets count of items.
     @return Count of items.
     */
    final int getCount()
    {
        return this.count;
    }

    /**
     Writes to count of items.
     @param value Count of items.
     */
    private void setCount(int value)
    {
        this.count = value;
    }

    /**
     Increments count and grows variable data by the given number of bytes.
     @param len Count of bytes to be added.
     */
    private void growVariableData(int len)
    {
        // ListUtils.resize works on a holder array, so the resized array is read back from the
        // holder.
        this.setCount(this.getCount() + 1);
        byte[][] varDataArr = new byte[][]{this.variableData};
        ListUtils.resize(varDataArr, this.variableData.length + len);
        this.variableData = varDataArr[0];
    }

    /**
     Builds data block.
     */
    private void buildBlock()
    {
        // With no items or a zero item size, both arrays stay empty.
        if (items == null)
            return;

        if (getItemSize() == 0)
            return;


        int varDataOffset = 0;
        int blockOffset = 0;

        int count = this.items.size();

        // For 3 items of size 20, the block is 16 + 60 = 76 bytes.
        int sizeOfBlock = 16 + count * getItemSize();

        this.block = new byte[sizeOfBlock];
        // Header layout: magic bytes at 0..3, the value 4 at 4..7, the item count at 8..11, and
        // the variable data length at 12..15.
        ByteWriter.copyBytes(HEADER_MAGIC, this.block, 0);
        blockOffset += HEADER_MAGIC.length;
        ByteWriter.writeInt32(4, this.block, blockOffset);
        blockOffset += 4;
        ByteWriter.writeInt32(count, this.block, blockOffset);
        // bytes 12..15 hold the variable data length, written after the items
        blockOffset += 8;

        if (this.fixedLength >= 0) {
            // Java zero-fills the new array, so a shorter value leaves zero padding in its slot
            // and a longer one is cut to fixedLength.
            this.variableData = new byte[fixedLength * count];

            Iterator iterator = this.items.iterator();
            try {
                while (iterator.hasNext()) {
                    KeyValuePair item = (KeyValuePair) iterator.next();
                    byte[] itemValue = (byte[]) item.getKey();
                    byte[] data = (byte[]) item.getValue();

                    // A null value leaves its slot all zeros.
                    if (data == null) {
                        data = ArrayUtils.emptyBytes();
                    }

                    // An item with a null key writes no record and uses no slot, so the rest of
                    // the block stays zero.
                    if (itemValue == null) {
                        continue;
                    }

                    // Record layout: key bytes 0..3, then the value's offset in place of key bytes
                    // 4..7, then key bytes 8 up to itemSize. The key therefore needs at least
                    // itemSize bytes.
                    ArrayHelper.copy(ArrayHelper.wrap(itemValue), 0, ArrayHelper.wrap(this.block), blockOffset, 4);
                    blockOffset += 4;
                    ByteWriter.writeInt32(varDataOffset, this.block, blockOffset);
                    blockOffset += 4;
                    ArrayHelper.copy(ArrayHelper.wrap(itemValue),
                            8,
                            ArrayHelper.wrap(this.block),
                            blockOffset,
                            this.getItemSize() - 8);
                    blockOffset += this.getItemSize() - 8;
                    ArrayHelper.copy(ArrayHelper.wrap(data),
                            0,
                            ArrayHelper.wrap(this.variableData),
                            varDataOffset,
                            Math.min(data.length, this.fixedLength));
                    // Offsets advance by fixedLength whatever the value length; with a fixedLength
                    // of 8 they are 0, 8 and 16.
                    varDataOffset += this.fixedLength;
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }


            // The recorded length counts only the slots actually written.
            ByteWriter.writeInt32(varDataOffset, this.block, 12);
            return;
        }

        // Any other negative length leaves a header-only block whose records and length stay zero,
        // and the variable data stays empty.
        if (this.fixedLength == -1) {

            int fullLength = 0;

            // This path reads every value's length, so values must be non-null here.
            for (int i = 0; i < this.items.size(); i++) {
                fullLength += items.get(i).Clone().getValue().length;
            }


            if (fullLength > 0) {
                // Grows the empty area by the total length in one step, which raises count once.
                growVariableData(fullLength);
            }

            for (int i = 0; i < this.items.size(); i++) {
                KeyValuePair<byte[], byte[]> item = this.items.get(i).Clone();
                byte[] itemValue = item.getKey();
                byte[] data = item.getValue();

                ArrayHelper.copy(ArrayHelper.wrap(itemValue), 0, ArrayHelper.wrap(this.block), blockOffset, 4);
                blockOffset += 4;
                ByteWriter.writeInt32(varDataOffset, this.block, blockOffset);
                blockOffset += 4;
                ArrayHelper.copy(ArrayHelper.wrap(itemValue),
                        8,
                        ArrayHelper.wrap(this.block),
                        blockOffset,
                        this.getItemSize() - 8);
                blockOffset += this.getItemSize() - 8;
                ArrayHelper.copy(ArrayHelper.wrap(data),
                        0,
                        ArrayHelper.wrap(this.variableData),
                        varDataOffset,
                        data.length);
                // Offsets accumulate: values of 3 and 5 bytes get offsets 0 and 3, and the header
                // length becomes 8.
                varDataOffset += data.length;
            }


            ByteWriter.writeInt32(varDataOffset, this.block, 12);
            return;
        }


    }
}
