/*
 * Indexes slices of a data blob by global id and item id. readEntry reads (globalId, offset, id)
 * triples from the input stream and drops any entry whose offset or length falls outside the data.
 * It files each remaining slice in one MaskedIdMap per global id. A memo of the last global id and
 * its map skips the cache lookup when consecutive entries share a global id.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.io.InputStream2;

final class SegmentCache extends LazyLoadedCache<MaskedIdMap<ByteSlice>> {
    public SegmentCache(ResourceProvider root, boolean ignoreNullTask) {
        this(root.openStream(ConstantStrings.keyAC), root.readBytes(ConstantStrings.keyAB), ignoreNullTask);
    }

    public SegmentCache(ResourceProvider root) {
        this(root.openStream(ConstantStrings.keyAC), root.readBytes(ConstantStrings.keyAB));
    }

    public SegmentCache(InputStream2 storageStream, byte[] data) {
        this(storageStream, data, false);
    }

    private SegmentCache(InputStream2 storageStream, byte[] data, boolean ignoreNullTask) {
        super(storageStream);

        m_ignoreNullTask = ignoreNullTask;
        m_data = data;
        m_dataLength = m_data.length;
    }

    private void loadEntry(int globalId, int id, int offset) {
        // Each record is a 4-byte length followed by that many bytes.
        int size = ByteWriter.readInt32FromBytes(m_data, offset);

        // With 100 bytes of data, an offset of 90 and a size of 8 need 102 bytes, so the entry is
        // skipped.
        if (m_dataLength < offset + size + 4) {
            return;
        }

        ByteSlice value = new ByteSlice(m_data, offset + 4, size);

        MaskedIdMap<ByteSlice> uniqueIdMap = getOrCreateEntry(globalId, id);
        m_currentEntry = uniqueIdMap;
        m_currentKey = globalId;

        // Stores the slice only when isValidIndex reports false for this id.
        if (!uniqueIdMap.isValidIndex(id)) {
            uniqueIdMap.setItem(id, value.copy());
        }
    }

    @SuppressWarnings("unchecked")
    private MaskedIdMap<ByteSlice> getOrCreateEntry(int globalId, int id) {
        // Starts at -1 and is updated by loadEntry, so a run of entries with the same global id
        // skips the cache.
        if (m_currentKey == globalId) {
            return m_currentEntry;
        }

        // This one-element array receives the value from tryGetValue.
        MaskedIdMap<ByteSlice>[] uniqueIdMap = new MaskedIdMap[]{null};
        // the high 16 bits of the id form the base id
        int uid = id & 0xffff0000;
        /*Test for key exists*/
        boolean checkKey = !getCache().tryGetValue(globalId, uniqueIdMap);


        MaskedIdMap<ByteSlice> entry = uniqueIdMap[0];

        if (checkKey) {
            // A new map takes the prefix of the first id seen for it. For example, id 0x00030007
            // gives 0x00030000.
            entry = new MaskedIdMap<ByteSlice>(ByteSlice.class, uid, true, m_ignoreNullTask);
            getCache().addItem(globalId, entry);
        } else if (uid != entry.getPrefix() && !m_ignoreNullTask) {
            throw new InvalidOperationException(
                    StringUtil.concat(new String[]{}));
        }

        return entry;
    }

    @SuppressWarnings("unchecked")
    final MaskedIdMap<ByteSlice> findEntry(int globalId) {
        MaskedIdMap<ByteSlice>[] uniqueIdMap = new MaskedIdMap[]{null};
        /*Test for key exists*/
        boolean checkKey = !getCache().tryGetValue(globalId, uniqueIdMap);

        if (checkKey) {
            // Returns null for an unknown global id instead of creating a map.
            return null;
        }
        return uniqueIdMap[0];
    }

    @Override
    protected void readEntry(int lookupCount, int maxOffset) {
        for (int i = 0; i < lookupCount; i++) {
            int globalId = ByteWriter.readInt32(getInput());
            int offset = ByteWriter.readInt32(getInput());
            int id = ByteWriter.readInt32(getInput());

            // Keeps only offsets where the 4-byte length still fits below maxOffset.
            if (offset < 0 || offset > maxOffset - 4) {
                continue;
            }

            loadEntry(globalId, id, offset);
        }
    }

    private int m_currentKey = -1;

    private MaskedIdMap<ByteSlice> m_currentEntry;
    private final boolean m_ignoreNullTask;
    private final byte[] m_data;
    private final long m_dataLength;
}
