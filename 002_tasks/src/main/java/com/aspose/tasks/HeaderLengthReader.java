/*
 * Extends GlyphTable by choosing the key read from each table entry. The constructor hands the
 * base class a size looked up in the source map and keeps the map, the minimum length and a flag.
 * getKey reads a 32-bit integer at offset 0. When that integer is not negative, it reads the key
 * again from one of two offsets taken from the map.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;

final class HeaderLengthReader extends GlyphTable 
{
    private final ItemValueMap source;
    private final int minLength;
    private final boolean useSecondaryOffset;

    public HeaderLengthReader(InputStream2 isProject0, InputStream2 taskType0, InputStream2 resourceType0, InputStream2 accrueType0, int nTables0, int hFieldOffset0, int maxIndex0, ItemValueMap sourceTable0, boolean isSuspect0)
    {
        super(isProject0, taskType0, resourceType0, accrueType0, nTables0, hFieldOffset0, maxIndex0, sourceTable0.getSize(188743766));
        source = sourceTable0;
        minLength = maxIndex0;
        useSecondaryOffset = isSuspect0;
    }

    @Override
    protected int getKey(byte[] table, byte[] header)
    {
        // An entry counts as suspect when the header matches the map's extra check for 12 or when
        // the table is shorter than minLength.
        final boolean isSuspect = !(!source.matchesExtra(12, new ByteSlice(header)) && table.length >= minLength);
        final int key = BinaryConverter.readInt32FromBytes(table, 0);
        // A negative value at offset 0 is returned unchanged as the key, and neither map offset is
        // read.
        if (key < 0)
            return key;
        // The secondary offset is used only when the entry is suspect and the constructor flag is
        // set.
        return isSuspect && useSecondaryOffset ? BinaryConverter.readInt32FromBytes(table, source.getSize(188743703)) : BinaryConverter.readInt32FromBytes(table, source.getSize(188743766));
    }
}
