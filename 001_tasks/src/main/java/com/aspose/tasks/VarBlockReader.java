/*
 * Builds, for each field id, a MaskedIdMap of byte slices taken from a variable-data byte array,
 * guided by entries read from the stream handed to ValueReaderBase. storeEntry reads triples of
 * field id, data offset and uid. Each accepted offset points at a 4-byte length followed by that
 * many bytes, which readBlock copies into the field's map under the uid. The last map used is
 * cached together with its field id, so consecutive entries for the same field skip the dictionary
 * lookup. findBlock returns the finished map for a field, or null if none was built.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.StringUtil;

final class VarBlockReader extends ValueReaderBase<MaskedIdMap<ByteSlice>>
{
    private final byte[] data;

    private final boolean strict;

    private final long length;

    /**
     * A value of -1 means no map is cached yet, until a field id of -1 is actually stored.
     */
    private int cachedKey = -1;

    private MaskedIdMap<ByteSlice> cachedBlock;

    public VarBlockReader(ResourceProvider vardata, boolean strict)
    {
        this(vardata.openStream(SqlFragments.SQL_FRAGMENT_28), vardata.readBytes(SqlFragments.SQL_FRAGMENT_27), strict);
    }

    public VarBlockReader(ResourceProvider vardata)
    {
        this(vardata.openStream(SqlFragments.SQL_FRAGMENT_28), vardata.readBytes(SqlFragments.SQL_FRAGMENT_27));
    }

    public VarBlockReader(InputStream2 vardec, byte[] vardata)
    {
        // Callers that do not pass a strict flag get non-strict maps.
        this(vardec, vardata, false);
    }

    private VarBlockReader(InputStream2 vardec, byte[] vardata, boolean strict)
    {
        super(vardec);
        this.strict = strict;
        data = vardata;
        length = vardata.length;
    }

    private void readBlock(int fieldName, int uid, int offset)
    {
        int blockSize = ByteWriter.readInt32FromBytes(data, offset);
        // A block that would run past the end of the data is dropped; for example, with length
        // 100, offset 90 and size 8, 90 + 8 + 4 = 102 exceeds 100, so it is skipped.
        if (length < offset + blockSize + 4)
        {
            return;
        }

        ByteSlice blockValue = new ByteSlice(data, offset + 4, blockSize);
        MaskedIdMap<ByteSlice> blockMap = getBlock(fieldName, uid);
        cachedBlock = blockMap;
        cachedKey = fieldName;
        // A value is stored only when isValidIndex reports false for this uid, so an existing
        // entry is not overwritten.
        if (!blockMap.isValidIndex(uid))
        {
            blockMap.setItem(uid, blockValue.copy());
        }
    }

    private MaskedIdMap<ByteSlice> getBlock(int key, int index)
    {
        // The cache matches on field id alone; the uid's prefix is checked only when a map is
        // fetched from the dictionary.
        if (cachedKey == key)
        {
            return cachedBlock;
        }

        MaskedIdMap<ByteSlice> retval = null;
        // Keeps the upper 16 bits of the uid as the map prefix; for example, uid 0x00030005 gives
        // 0x00030000.
        int expectedMask = (int) (index & 0xFFFF0000L & 0xFFFFFFFFL);

        MaskedIdMap[] found = { retval };
        boolean create = !getValues().tryGetValue(key, found);
        retval = found[0];
        if (create)
        {
            retval = new MaskedIdMap<ByteSlice>(ByteSlice.class, expectedMask, true, strict);
            getValues().addItem(key, retval);
        }
        else if (expectedMask != retval.getPrefix() && !strict)
        {
            throw new InvalidOperationException(StringUtil.concat(new String[] {}));
        }

        return retval;
    }

    final MaskedIdMap<ByteSlice> findBlock(int fieldName)
    {
        MaskedIdMap[] found = { null };
        return getValues().tryGetValue(fieldName, found) ? found[0] : null;
    }

    @Override
    protected void storeEntry(int size, int dataStart)
    {
        for (int i = 0; i < size; i++)
        {
            int fieldName = ByteWriter.readInt32(getReader());
            int dataOffset = ByteWriter.readInt32(getReader());
            int uid = ByteWriter.readInt32(getReader());

            // Offsets below zero, or beyond dataStart - 4, are skipped; for example, with
            // dataStart 200, offset 197 is ignored and 196 is read.
            if (dataOffset < 0 || dataOffset > dataStart - 4)
            {
                continue;
            }
            readBlock(fieldName, uid, dataOffset);
        }
    }
}
