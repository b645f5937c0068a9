/*
 * Builds a binary index table from key/value pairs at construction time. The result is a header,
 * made of a 16-byte preamble and then one entry of count bytes per pair, plus a keys buffer that
 * packs the values back to back. Each header entry points into the keys buffer by offset. Values
 * are copied at a fixed length, or at their own lengths when the length is -1.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class PairTableWriter
{

    private KeyValuePair<byte[], byte[]>[] pairs;
    private int count;
    private byte[] keys = new byte[0];
    private byte[] header = new byte[0];

    private final int keyLength;

    /**
     * Counts how often the keys buffer has been grown; only the variable-length path increments
     * it.
     */
    private int recordIndex;

    public PairTableWriter(KeyValuePair<byte[], byte[]>[] pairs, int totalRecordLength, int keyLength)
    {

        // Record index, count and key length are set before setPairs, because setting the pairs
        // builds the table at once and reads all three.
        setRecordIndex(0);
        setCount(totalRecordLength);
        this.keyLength = keyLength;
        setPairs(pairs);
    }

    private void setPairs(KeyValuePair<byte[], byte[]>[] value)
    {
        pairs = value;

        buildTable();
    }

    public final byte[] getKeys()
    {
        return keys;
    }


    public final byte[] getHeader()
    {
        return header;
    }

    public final int getCount()
    {
        return count;
    }

    private void setCount(int value)
    {
        count = value;
    }

    final int getRecordIndex()
    {
        return recordIndex;
    }

    private void setRecordIndex(int value)
    {
        recordIndex = value;
    }

    private static final byte[] EMPTY = new byte[] {};

    private void growKeys(int byteCount)
    {
        setRecordIndex(getRecordIndex() + 1);
        byte[][] refKeys = new byte[][] { keys };
        ListUtils.resize(refKeys, refKeys[0].length + byteCount);

        keys = refKeys[0];
    }

    private void buildTable()
    {
        // With no pairs or a zero entry size, the header and the keys stay empty arrays.
        if ((pairs == null) || (getCount() == 0))
        {

            return;
        }
        int foffset = 0;
        int keyCount = pairs.length;
        header = new byte[16 + getCount() * keyCount];
        BinaryConverter.copyBytes(EMPTY, header, 0);
        // Preamble layout: offset 4 holds 4, offset 8 the pair count, and offset 12 the total
        // bytes written to keys.
        BinaryConverter.writeInt32(4, header, 4);
        BinaryConverter.writeInt32(keyCount, header, 8);
        int headerOffset = 16;
        // Negative lengths other than -1 take neither branch, so the entries and keys stay empty.
        if (keyLength >= 0)
        {
            keys = new byte[keyCount * keyLength];
            for (KeyValuePair<byte[], byte[]> pair : pairs)
            {
                byte[] key = pair.getKey();
                byte[] value = pair.getValue();
                if (value == null)
                {
                    value = new byte[0];
                }

                // A pair with a null key gets no entry and no value space, so later entries move
                // up and the trailing bytes stay zero.
                if (key != null)
                {
                    // Each entry holds the key's first 4 bytes, a 4-byte offset into keys, then
                    // key bytes 8 through count-1. Key bytes 4 to 7 are therefore replaced by the
                    // offset, and a key must be at least count bytes long.
                    ArrayHelper.copy(ArrayHelper.wrap(key), 0, ArrayHelper.wrap(header), headerOffset,
                                        4);
                    headerOffset += 4;
                    BinaryConverter.writeInt32(foffset, header, headerOffset);
                    headerOffset += 4;
                    ArrayHelper.copy(ArrayHelper.wrap(key), 8, ArrayHelper.wrap(header),
                            headerOffset, getCount() - 8);
                    headerOffset += getCount() - 8;
                    // With count 12, two pairs and keyLength 4, the entries sit at 16 and 28, the
                    // values land at offsets 0 and 4, and the header's offset 12 becomes 8.
                    ArrayHelper.copy(ArrayHelper.wrap(value), 0, ArrayHelper.wrap(keys),
                            foffset, keyLength);
                    foffset += keyLength;
                }

            }

            BinaryConverter.writeInt32(foffset, header, 12);
        } else if (keyLength == -1)
        {
            // variable-length values: size the key buffer to the sum of all value lengths
            int keyLengthCalc = 0;

            for (int i = 0; i < pairs.length; i++)
            {
                keyLengthCalc += pairs[i].Clone().getValue().length;
            }



            if (keyLengthCalc > 0)
            {
                // Keys starts empty here, so growing it by the sum sizes it exactly; values of 3
                // and 5 bytes give 8 bytes, with offsets 0 and 3.
                growKeys(keyLengthCalc);
            }

            for (int i = 0; i < pairs.length; i++)
            {
                KeyValuePair<byte[], byte[]> pair = pairs[i].Clone();
                byte[] key = pair.getKey();
                byte[] value = pair.getValue();
                ArrayHelper.copy(ArrayHelper.wrap(key), 0, ArrayHelper.wrap(header), headerOffset,
                                    4);
                headerOffset += 4;
                BinaryConverter.writeInt32(foffset, header, headerOffset);
                headerOffset += 4;
                ArrayHelper.copy(ArrayHelper.wrap(key), 8, ArrayHelper.wrap(header),
                        headerOffset, getCount() - 8);
                headerOffset += getCount() - 8;
                ArrayHelper.copy(ArrayHelper.wrap(value), 0, ArrayHelper.wrap(keys), foffset,
                        value.length);
                foffset += value.length;
            }


            BinaryConverter.writeInt32(foffset, header, 12);
        }

    }
}
